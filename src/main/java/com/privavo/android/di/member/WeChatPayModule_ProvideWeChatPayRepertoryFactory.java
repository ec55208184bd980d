/*
 * Dagger factory for the WeChat-pay repertory. get() pulls the API source and preference source
 * from their providers and hands them to the module's provide method, which returns a fresh
 * repertory on each call. create() and the constructor only store the module and providers, so
 * nothing is resolved until get() runs.
 */
package com.privavo.android.di.member;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.WeChatPayRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatPayModule_ProvideWeChatPayRepertoryFactory implements Factory<WeChatPayRepertory> {
  private final WeChatPayModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WeChatPayModule_ProvideWeChatPayRepertoryFactory(
      WeChatPayModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WeChatPayRepertory get() {
    // A null from the module method fails here with NullPointerException, before the repertory can
    // reach the presenter factory that consumes it.
    return Preconditions.checkNotNull(
        module.provideWeChatPayRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeChatPayRepertory> create(
      WeChatPayModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new WeChatPayModule_ProvideWeChatPayRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Static entry point that bypasses the providers and the null check.
   */
  public static WeChatPayRepertory proxyProvideWeChatPayRepertory(
      WeChatPayModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideWeChatPayRepertory(apiSource, preferenceSource);
  }
}
