/*
 * Turns WeChatModule.provideWeChatPresenterImpl into a Factory. Each get() takes the repertory and
 * then the preference source from their providers and passes them to the module, which adds the
 * stored activity. The static proxy takes both values from the caller, skipping the providers and
 * the null check.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WeChatRepertory;
import com.privavo.android.presenter.WeChatPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatModule_ProvideWeChatPresenterImplFactory implements Factory<WeChatPresenter> {
  private final WeChatModule module;

  private final Provider<WeChatRepertory> weChatRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WeChatModule_ProvideWeChatPresenterImplFactory(
      WeChatModule module,
      Provider<WeChatRepertory> weChatRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.weChatRepertoryProvider = weChatRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WeChatPresenter get() {
    // This factory does no caching of its own. Under DaggerWeChatComponent it is wrapped in
    // DoubleCheck, so it runs at most once and receives the cached repertory. A null result raises
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWeChatPresenterImpl(
            weChatRepertoryProvider.get(), preferenceSourceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeChatPresenter> create(
      WeChatModule module,
      Provider<WeChatRepertory> weChatRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    // Same as the constructor. Arguments are not checked, so a null provider surfaces only when
    // get() is called.
    return new WeChatModule_ProvideWeChatPresenterImplFactory(
        module, weChatRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link WeChatModule#provideWeChatPresenterImpl(WeChatRepertory, PreferenceSource)}. */
  public static WeChatPresenter proxyProvideWeChatPresenterImpl(
      WeChatModule instance,
      WeChatRepertory weChatRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideWeChatPresenterImpl(weChatRepertory, preferenceSource);
  }
}
