/*
 * Creates a LunchPresenter on each get. It resolves a repertory and a preference source from its
 * providers and hands them to LunchModule.provideLunchPresenterImpl. No caching happens here;
 * DaggerLunchComponent adds it with DoubleCheck. The static create method is used for wiring. The
 * proxy method makes the same module call directly when the caller already holds both values.
 */
package com.privavo.android.di.lunch;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.lunch.LunchRepertory;
import com.privavo.android.presenter.LunchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LunchModule_ProvideLunchPresenterImplFactory implements Factory<LunchPresenter> {
  private final LunchModule module;

  private final Provider<LunchRepertory> lunchRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public LunchModule_ProvideLunchPresenterImplFactory(
      LunchModule module,
      Provider<LunchRepertory> lunchRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.lunchRepertoryProvider = lunchRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public LunchPresenter get() {
    // Providers are resolved before the module call; a null presenter is rejected with this
    // message, so get never returns null.
    return Preconditions.checkNotNull(
        module.provideLunchPresenterImpl(
            lunchRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LunchPresenter> create(
      LunchModule module,
      Provider<LunchRepertory> lunchRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new LunchModule_ProvideLunchPresenterImplFactory(
        module, lunchRepertoryProvider, preferenceSourceProvider);
  }

  public static LunchPresenter proxyProvideLunchPresenterImpl(
      LunchModule instance, LunchRepertory lunchRepertory, PreferenceSource preferenceSource) {
    // Direct module call with no null check and no providers involved.
    return instance.provideLunchPresenterImpl(lunchRepertory, preferenceSource);
  }
}
