/*
 * Dagger factory for the 'mine' repertory. get() resolves the API and preference sources from
 * their providers and passes them to the module method, returning whatever it builds. The
 * component supplies both providers as adapters over AppComponent getters and caches this
 * factory's output through DoubleCheck.
 */
package com.privavo.android.di.mine;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.mine.MineRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMineRepertoryFactory implements Factory<MineRepertory> {
  private final MineModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MineModule_ProvideMineRepertoryFactory(
      MineModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MineRepertory get() {
    // A null result from the module throws NullPointerException here, so the presenter factory
    // never receives a null repertory through this path.
    return Preconditions.checkNotNull(
        module.provideMineRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineRepertory> create(
      MineModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MineModule_ProvideMineRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Bypasses the providers and the null check, calling the module directly.
   */
  public static MineRepertory proxyProvideMineRepertory(
      MineModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideMineRepertory(apiSource, preferenceSource);
  }
}
