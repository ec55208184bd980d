/*
 * Turns WxChatServerModule.provideWxChatServerPresenterImpl into a Provider. Each get asks the
 * repertory provider and the preference provider for values and passes them to the module,
 * building a new presenter per call. When the repertory provider is the component's memoized one,
 * every presenter built this way shares one repertory.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertory;
import com.privavo.android.presenter.WxChatServerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WxChatServerModule_ProvideWxChatServerPresenterImplFactory
    implements Factory<WxChatServerPresenter> {
  private final WxChatServerModule module;

  private final Provider<WxChatServerRepertory> wxChatServerRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WxChatServerModule_ProvideWxChatServerPresenterImplFactory(
      WxChatServerModule module,
      Provider<WxChatServerRepertory> wxChatServerRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.wxChatServerRepertoryProvider = wxChatServerRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WxChatServerPresenter get() {
    // The repertory is fetched before the preference source, so a repertory provider that throws
    // stops the call before the preference source is read. A null presenter raises a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWxChatServerPresenterImpl(
            wxChatServerRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WxChatServerPresenter> create(
      WxChatServerModule module,
      Provider<WxChatServerRepertory> wxChatServerRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new WxChatServerModule_ProvideWxChatServerPresenterImplFactory(
        module, wxChatServerRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Calls the module directly, bypassing the providers and the null check.
   */
  public static WxChatServerPresenter proxyProvideWxChatServerPresenterImpl(
      WxChatServerModule instance,
      WxChatServerRepertory wxChatServerRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideWxChatServerPresenterImpl(wxChatServerRepertory, preferenceSource);
  }
}
