/*
 * Turns WebModule.provideWebRepertory into a Factory. It stores the module and one provider per
 * argument. Each get() pulls fresh values from the providers in the order material, API source,
 * preferences before calling the module. DaggerWebComponent builds it through create(). The static
 * proxy takes the three values from the caller, skipping both the providers and the null check.
 */
package com.privavo.android.di.web;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.web.WebRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideWebRepertoryFactory implements Factory<WebRepertory> {
  private final WebModule module;

  private final Provider<ApiMaterial> apiMaterialProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WebModule_ProvideWebRepertoryFactory(
      WebModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiMaterialProvider = apiMaterialProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WebRepertory get() {
    // No caching happens at this level, so every get() builds a new repertory; DaggerWebComponent
    // wraps this factory in DoubleCheck to keep one. A null from the module raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWebRepertory(
            apiMaterialProvider.get(), apiSourceProvider.get(), preferenceSourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebRepertory> create(
      WebModule module,
      Provider<ApiMaterial> apiMaterialProvider,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    // Same as the constructor. Providers are stored without null checks, so a null provider only
    // fails once get() runs.
    return new WebModule_ProvideWebRepertoryFactory(
        module, apiMaterialProvider, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link WebModule#provideWebRepertory(ApiMaterial, ApiSource, PreferenceSource)}. */
  public static WebRepertory proxyProvideWebRepertory(
      WebModule instance,
      ApiMaterial apiMaterial,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideWebRepertory(apiMaterial, apiSource, preferenceSource);
  }
}
