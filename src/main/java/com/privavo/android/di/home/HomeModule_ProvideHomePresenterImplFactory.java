/*
 * Turns HomeModule's presenter method into a Provider. The get method resolves the repertory, then
 * the preference source, passes both to the module, and rejects a null result with checkNotNull.
 * Called directly, each get builds a new presenter; only the DoubleCheck wrapper in
 * DaggerHomeComponent limits it to one.
 */
package com.privavo.android.di.home;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.home.HomeRepertory;
import com.privavo.android.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomePresenterImplFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<HomeRepertory> homeRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public HomeModule_ProvideHomePresenterImplFactory(
      HomeModule module,
      Provider<HomeRepertory> homeRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.homeRepertoryProvider = homeRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public HomePresenter get() {
    return Preconditions.checkNotNull(
        module.provideHomePresenterImpl(
            homeRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Construction only stores the arguments; no dependency is resolved until get is called.
   */
  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<HomeRepertory> homeRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new HomeModule_ProvideHomePresenterImplFactory(
        module, homeRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link HomeModule#provideHomePresenterImpl(HomeRepertory, PreferenceSource)}. */
  public static HomePresenter proxyProvideHomePresenterImpl(
      HomeModule instance, HomeRepertory homeRepertory, PreferenceSource preferenceSource) {
    // Bypasses the providers and the null check, passing caller-supplied objects straight to the
    // module.
    return instance.provideHomePresenterImpl(homeRepertory, preferenceSource);
  }
}
