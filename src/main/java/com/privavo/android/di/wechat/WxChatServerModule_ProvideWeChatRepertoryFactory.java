/*
 * Turns WxChatServerModule.provideWeChatRepertory into a Provider. Each get pulls fresh ApiSource
 * and PreferenceSource values from its providers and calls the module, creating a new repertory
 * every time. Any reuse comes from the DoubleCheck wrapper the component puts around this factory.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WxChatServerModule_ProvideWeChatRepertoryFactory
    implements Factory<WxChatServerRepertory> {
  private final WxChatServerModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WxChatServerModule_ProvideWeChatRepertoryFactory(
      WxChatServerModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WxChatServerRepertory get() {
    // A module method that returns null fails here with a NullPointerException instead of passing
    // null on to consumers.
    return Preconditions.checkNotNull(
        module.provideWeChatRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component calls this to build its provider chain.
   */
  public static Factory<WxChatServerRepertory> create(
      WxChatServerModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new WxChatServerModule_ProvideWeChatRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module directly with values already in hand, skipping the providers and the null
   * check.
   */
  public static WxChatServerRepertory proxyProvideWeChatRepertory(
      WxChatServerModule instance,
      ApiSource apiSource,
      PreferenceSource preferenceSource) {
    return instance.provideWeChatRepertory(apiSource, preferenceSource);
  }
}
