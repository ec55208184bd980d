/*
 * Injects EditorVideoActivity's presenter. An instance keeps the provider and, in injectMembers,
 * assigns one provider.get() result after null-checking the activity. The static helper assigns
 * directly.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.EditorVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EditorVideoActivity.editorVideoPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class EditorVideoActivity_MembersInjector implements MembersInjector<EditorVideoActivity> {
  private final Provider<EditorVideoPresenter> editorVideoPresenterProvider;

  public EditorVideoActivity_MembersInjector(Provider<EditorVideoPresenter> editorVideoPresenterProvider) {
    this.editorVideoPresenterProvider = editorVideoPresenterProvider;
  }

  public static MembersInjector<EditorVideoActivity> create(
      Provider<EditorVideoPresenter> editorVideoPresenterProvider) {
    return new EditorVideoActivity_MembersInjector(editorVideoPresenterProvider);
  }

  @Override
  public void injectMembers(EditorVideoActivity instance) {
    // A null activity fails at once with an explicit message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.editorVideoPresenter = editorVideoPresenterProvider.get();
  }

  public static void injectEditorVideoPresenter(
      EditorVideoActivity instance, Provider<EditorVideoPresenter> editorVideoPresenterProvider) {
    // No null check here; each call asks the provider afresh, and a null instance throws on the
    // assignment.
    instance.editorVideoPresenter = editorVideoPresenterProvider.get();
  }
}
