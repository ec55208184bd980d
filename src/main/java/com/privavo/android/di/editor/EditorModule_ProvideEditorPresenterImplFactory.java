/*
 * Adapts EditorModule's presenter method to the Provider interface. The get method fetches a
 * preference source from the given provider, calls the module, and rejects a null result with
 * checkNotNull.
 */
package com.privavo.android.di.editor;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.EditorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_ProvideEditorPresenterImplFactory
    implements Factory<EditorPresenter> {
  private final EditorModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public EditorModule_ProvideEditorPresenterImplFactory(
      EditorModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public EditorPresenter get() {
    return Preconditions.checkNotNull(
        module.provideEditorPresenterImpl(preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory requests nothing; the preference source is fetched only when get runs,
   * once per call.
   */
  public static Factory<EditorPresenter> create(
      EditorModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    return new EditorModule_ProvideEditorPresenterImplFactory(module, preferenceSourceProvider);
  }

  /** Proxies {@link EditorModule#provideEditorPresenterImpl(PreferenceSource)}. */
  public static EditorPresenter proxyProvideEditorPresenterImpl(
      EditorModule instance, PreferenceSource preferenceSource) {
    // Unlike get, this passes the module's result straight back without a null check and takes the
    // preference source directly rather than through a provider.
    return instance.provideEditorPresenterImpl(preferenceSource);
  }
}
