/*
 * Turns WeChatModule.provideWeChatRepertory into a Factory. It keeps the module plus one provider
 * per argument, and each get() reads the API source and then the preference source before calling
 * the module. DaggerWeChatComponent builds it through create(). The static proxy accepts the two
 * values directly and skips the null check.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WeChatRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatModule_ProvideWeChatRepertoryFactory implements Factory<WeChatRepertory> {
  private final WeChatModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WeChatModule_ProvideWeChatRepertoryFactory(
      WeChatModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WeChatRepertory get() {
    // Every call builds a new WeChatRepertoryImpl. Sharing comes only from the DoubleCheck wrapper
    // the component adds, and a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWeChatRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeChatRepertory> create(
      WeChatModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    // Stores the providers unchecked, so a null provider fails later, inside get().
    return new WeChatModule_ProvideWeChatRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /** Proxies {@link WeChatModule#provideWeChatRepertory(ApiSource, PreferenceSource)}. */
  public static WeChatRepertory proxyProvideWeChatRepertory(
      WeChatModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    return instance.provideWeChatRepertory(apiSource, preferenceSource);
  }
}
