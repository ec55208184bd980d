/*
 * Dagger MembersInjector that sets WXEntryActivity.weChatPresenter from a Provider, calling get()
 * on each injection.
 */
package com.privavo.android.wxapi;

import com.privavo.android.presenter.WeChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<WeChatPresenter> weChatPresenterProvider;

  public WXEntryActivity_MembersInjector(Provider<WeChatPresenter> weChatPresenterProvider) {
    this.weChatPresenterProvider = weChatPresenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<WeChatPresenter> weChatPresenterProvider) {
    return new WXEntryActivity_MembersInjector(weChatPresenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.weChatPresenter = weChatPresenterProvider.get();
  }

  /**
   * Static form that takes the provider per call and, unlike injectMembers, performs no null check
   * on instance.
   */
  public static void injectWeChatPresenter(
      WXEntryActivity instance, Provider<WeChatPresenter> weChatPresenterProvider) {
    instance.weChatPresenter = weChatPresenterProvider.get();
  }
}
