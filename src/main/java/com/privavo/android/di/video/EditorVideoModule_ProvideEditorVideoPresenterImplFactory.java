/*
 * Adapts EditorVideoModule's presenter method to the Factory interface. get() calls the module on
 * each request, create() wraps a module instance, and the static proxy calls the module method
 * directly without the null check.
 */
package com.privavo.android.di.video;

import com.privavo.android.presenter.EditorVideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorVideoModule_ProvideEditorVideoPresenterImplFactory implements Factory<EditorVideoPresenter> {
  private final EditorVideoModule module;

  public EditorVideoModule_ProvideEditorVideoPresenterImplFactory(EditorVideoModule module) {
    this.module = module;
  }

  @Override
  public EditorVideoPresenter get() {
    // Nothing is cached here, so each get() builds a new presenter; a null from the module raises
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEditorVideoPresenterImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditorVideoPresenter> create(EditorVideoModule module) {
    return new EditorVideoModule_ProvideEditorVideoPresenterImplFactory(module);
  }

  /** Proxies {@link EditorVideoModule#provideEditorVideoPresenterImpl()}. */
  public static EditorVideoPresenter proxyProvideEditorVideoPresenterImpl(EditorVideoModule instance) {
    return instance.provideEditorVideoPresenterImpl();
  }
}
