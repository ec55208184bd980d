/*
 * Dagger members injector that sets EditorFragment's editorPresenter field from a Provider. Each
 * injection calls get() on the provider, so the provider's scope decides whether fragments share
 * one presenter or each get a new one.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.presenter.EditorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorFragment_MembersInjector implements MembersInjector<EditorFragment> {
  private final Provider<EditorPresenter> editorPresenterProvider;

  public EditorFragment_MembersInjector(Provider<EditorPresenter> editorPresenterProvider) {
    this.editorPresenterProvider = editorPresenterProvider;
  }

  public static MembersInjector<EditorFragment> create(
      Provider<EditorPresenter> editorPresenterProvider) {
    return new EditorFragment_MembersInjector(editorPresenterProvider);
  }

  @Override
  public void injectMembers(EditorFragment instance) {
    // Rejects a null target with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.editorPresenter = editorPresenterProvider.get();
  }

  /**
   * Static variant that does the same assignment without the null check.
   */
  public static void injectEditorPresenter(
      EditorFragment instance, Provider<EditorPresenter> editorPresenterProvider) {
    instance.editorPresenter = editorPresenterProvider.get();
  }
}
