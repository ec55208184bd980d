/*
 * Dagger factory that produces the WeChat-pay presenter on demand. Each get() first resolves the
 * repertory and preference source from their providers, then delegates to the module method and
 * rejects a null result. It does no caching of its own, so each get() builds a new presenter
 * unless something wraps this factory.
 */
package com.privavo.android.di.member;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.WeChatPayRepertory;
import com.privavo.android.presenter.WeChatPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatPayModule_ProvideWeChatPayPresenterImplFactory implements Factory<WeChatPayPresenter> {
  private final WeChatPayModule module;

  private final Provider<WeChatPayRepertory> weChatPayRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WeChatPayModule_ProvideWeChatPayPresenterImplFactory(
      WeChatPayModule module,
      Provider<WeChatPayRepertory> weChatPayRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.weChatPayRepertoryProvider = weChatPayRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WeChatPayPresenter get() {
    // Both providers are resolved before the module call, in argument order. A null from the
    // module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWeChatPayPresenterImpl(
            weChatPayRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeChatPayPresenter> create(
      WeChatPayModule module,
      Provider<WeChatPayRepertory> weChatPayRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new WeChatPayModule_ProvideWeChatPayPresenterImplFactory(
        module, weChatPayRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module method directly with dependencies the caller has already resolved, skipping
   * the providers and the null check.
   */
  public static WeChatPayPresenter proxyProvideWeChatPayPresenterImpl(
      WeChatPayModule instance,
      WeChatPayRepertory weChatPayRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideWeChatPayPresenterImpl(weChatPayRepertory, preferenceSource);
  }
}
