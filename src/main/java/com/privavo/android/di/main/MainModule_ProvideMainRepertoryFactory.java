/*
 * Adapts MainModule.provideMainRepertory to a Provider, drawing an ApiMaterial, an ApiSource and a
 * PreferenceSource from its three input providers on each get. Caching is left to the caller,
 * since DaggerMainComponent wraps the instance from create in DoubleCheck.
 */
package com.privavo.android.di.main;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.main.MainRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainRepertoryFactory
    implements Factory<MainRepertory> {
  private final MainModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MainModule_ProvideMainRepertoryFactory(
      MainModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  /**
   * Inputs are fetched in argument order: material, then the api source, then preferences. A null
   * from the module throws NullPointerException with the message below instead of being returned.
   */
  @Override
  public MainRepertory get() {
    return Preconditions.checkNotNull(
        module.provideMainRepertory(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the references, and nothing is fetched until get, so the providers passed here may
   * not be called until much later.
   */
  public static Factory<MainRepertory> create(
      MainModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MainModule_ProvideMainRepertoryFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Proxies {@link
   * MainModule#provideMainRepertory(ApiMaterial, ApiSource, PreferenceSource)}.
   */
  public static MainRepertory proxyProvideMainRepertory(
      MainModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    // Direct call with no providers and no null check.
    return instance.provideMainRepertory(apiMaterial, apiSource, preferenceSource);
  }
}
