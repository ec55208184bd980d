/*
 * Adapts DownVideoOneModule.provideDownVideoRepertoryImpl to Dagger's Factory. It holds the module
 * and three providers, and on each get it fetches one ApiMaterial, ApiSource and PreferenceSource
 * and lets the module build a repository. It does no caching of its own;
 * DaggerDownVideoOneComponent adds that by wrapping it in DoubleCheck. create is what the
 * component calls, while the static proxy bypasses the providers.
 */
package com.privavo.android.di.video;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownVideoOneModule_ProvideDownVideoRepertoryImplFactory implements Factory<DownVideoRepertory> {
  private final DownVideoOneModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownVideoOneModule_ProvideDownVideoRepertoryImplFactory(
      DownVideoOneModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public DownVideoRepertory get() {  
    // The providers are queried in argument order on every call. A null from the module is
    // reported as a NullPointerException with this message rather than passed on.
    return Preconditions.checkNotNull(
        module.provideDownVideoRepertoryImpl(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownVideoRepertory> create(
      DownVideoOneModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    // No null checks are made here. A null provider is stored as given and only fails once get
    // runs.
    return new DownVideoOneModule_ProvideDownVideoRepertoryImplFactory(module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link DownVideoOneModule#provideDownVideoRepertoryImpl(ApiMaterial, ApiSource, PreferenceSource)}. */
  public static DownVideoRepertory proxyProvideDownVideoRepertoryImpl(
      DownVideoOneModule instance, ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {  
    // Calls the module with values the caller already holds, without the null check that get
    // applies.
    return instance.provideDownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
