/*
 * Creates a LunchRepertory on each get by passing an ApiSource and a PreferenceSource from its
 * providers to LunchModule.provideLunchRepertory. Repeated calls build new repertories, so the
 * single-instance behaviour in DaggerLunchComponent comes only from its DoubleCheck wrapper. The
 * static proxy lets a caller that already has both sources invoke the module method directly.
 */
package com.privavo.android.di.lunch;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.lunch.LunchRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LunchModule_ProvideLunchRepertoryFactory implements Factory<LunchRepertory> {
  private final LunchModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public LunchModule_ProvideLunchRepertoryFactory(
      LunchModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public LunchRepertory get() {
    // In the component, both providers fetch from the AppComponent at this point; a null result is
    // turned into an exception with this message.
    return Preconditions.checkNotNull(
        module.provideLunchRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LunchRepertory> create(
      LunchModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new LunchModule_ProvideLunchRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  public static LunchRepertory proxyProvideLunchRepertory(
      LunchModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    // Returns the module's result as is, without the null check that get applies.
    return instance.provideLunchRepertory(apiSource, preferenceSource);
  }
}
