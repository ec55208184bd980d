/*
 * Adapts DownAudioModule.provideDownAudioRepertoryImpl to Dagger's Factory interface. It holds the
 * module and three providers, and on each get() it resolves ApiMaterial, ApiSource and
 * PreferenceSource and hands them to the module. Every call builds a new repository.
 * Single-instance behaviour comes only from the DoubleCheck wrapper the component puts around this
 * factory. The static proxy skips the providers and takes the three values directly.
 */
package com.privavo.android.di.audio;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.audio.DownAudioRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownAudioModule_ProvideDownAudioRepertoryImplFactory
    implements Factory<DownAudioRepertory> {
  private final DownAudioModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownAudioModule_ProvideDownAudioRepertoryImplFactory(
      DownAudioModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public DownAudioRepertory get() {
    // Arguments are resolved left to right: ApiMaterial, then ApiSource, then PreferenceSource. In
    // the audio component each of these calls goes back to the AppComponent. A null result from
    // the module throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideDownAudioRepertoryImpl(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownAudioRepertory> create(
      DownAudioModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new DownAudioModule_ProvideDownAudioRepertoryImplFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  public static DownAudioRepertory proxyProvideDownAudioRepertoryImpl(
      DownAudioModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideDownAudioRepertoryImpl(apiMaterial, apiSource, preferenceSource);
  }
}
