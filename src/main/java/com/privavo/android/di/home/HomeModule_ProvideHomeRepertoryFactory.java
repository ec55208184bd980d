/*
 * Turns HomeModule's repertory method into a Provider. The get method resolves the API material,
 * API source and preference source in argument order, hands them to the module, and rejects a null
 * result with checkNotNull. Nothing is cached here, so every get builds a new repertory and makes
 * three fresh lookups. Caching comes only from the DoubleCheck wrapper that DaggerHomeComponent
 * puts around this factory.
 */
package com.privavo.android.di.home;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.home.HomeRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeRepertoryFactory implements Factory<HomeRepertory> {
  private final HomeModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public HomeModule_ProvideHomeRepertoryFactory(
      HomeModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public HomeRepertory get() {
    return Preconditions.checkNotNull(
        module.provideHomeRepertory(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers, so a provider that throws fails on the first get, not
   * here.
   */
  public static Factory<HomeRepertory> create(
      HomeModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new HomeModule_ProvideHomeRepertoryFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link HomeModule#provideHomeRepertory(ApiMaterial, ApiSource, PreferenceSource)}. */
  public static HomeRepertory proxyProvideHomeRepertory(
      HomeModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    // Calls the module directly with the given objects, skipping the providers and the null check
    // that get applies.
    return instance.provideHomeRepertory(apiMaterial, apiSource, preferenceSource);
  }
}
