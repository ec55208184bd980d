/*
 * Adapts DownVideoMoreModule.provideDownVideoRepertoryImpl to Dagger's Factory. It keeps the
 * module and three providers, and each get pulls one ApiMaterial, ApiSource and PreferenceSource
 * from them and asks the module for a new repository. It caches nothing itself;
 * DaggerDownVideoMoreComponent wraps it in DoubleCheck for that. create is the entry point the
 * component uses, while the static proxy calls the module method directly with ready-made values.
 */
package com.privavo.android.di.video;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownVideoMoreModule_ProvideDownVideoRepertoryImplFactory implements Factory<DownVideoRepertory> {
  private final DownVideoMoreModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownVideoMoreModule_ProvideDownVideoRepertoryImplFactory(
      DownVideoMoreModule module,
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
    // The three providers are queried on every call. A null returned by the module becomes a
    // NullPointerException with this message, so the component never receives a null repository.
    return Preconditions.checkNotNull(
        module.provideDownVideoRepertoryImpl(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownVideoRepertory> create(
      DownVideoMoreModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    // The arguments are stored exactly as given, with no null checks, so a null provider only
    // fails when get is first called.
    return new DownVideoMoreModule_ProvideDownVideoRepertoryImplFactory(module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link DownVideoMoreModule#provideDownVideoRepertoryImpl(ApiMaterial, ApiSource, PreferenceSource)}. */
  public static DownVideoRepertory proxyProvideDownVideoRepertoryImpl(
      DownVideoMoreModule instance, ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {  
    // Skips the providers and the null check, and returns whatever the module method gives back.
    return instance.provideDownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
