/*
 * Adapts MainModule.provideMainPresenterImpl to a Provider: get pulls a repertory and a preference
 * source from the supplied providers, passes them to the module and rejects a null result. The
 * component wraps the created factory in DoubleCheck, so caching lives there, not here.
 */
package com.privavo.android.di.main;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.main.MainRepertory;
import com.privavo.android.presenter.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterImplFactory
    implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<MainRepertory> mainRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MainModule_ProvideMainPresenterImplFactory(
      MainModule module,
      Provider<MainRepertory> mainRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.mainRepertoryProvider = mainRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  /**
   * Each call invokes both input providers and the module again, so without the outer DoubleCheck
   * every get would build a new presenter.
   */
  @Override
  public MainPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMainPresenterImpl(
            mainRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(
      MainModule module,
      Provider<MainRepertory> mainRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MainModule_ProvideMainPresenterImplFactory(
        module, mainRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MainModule#provideMainPresenterImpl(MainRepertory, PreferenceSource)}. */
  public static MainPresenter proxyProvideMainPresenterImpl(
      MainModule instance, MainRepertory mainRepertory, PreferenceSource preferenceSource) {
    // Calls the module directly with ready-made arguments, skipping the providers and the null
    // check.
    return instance.provideMainPresenterImpl(mainRepertory, preferenceSource);
  }
}
