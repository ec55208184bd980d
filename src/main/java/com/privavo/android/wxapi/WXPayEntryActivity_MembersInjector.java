/*
 * Dagger MembersInjector that sets WXPayEntryActivity.weChatPayPresenter from a Provider, calling
 * get() on each injection.
 */
package com.privavo.android.wxapi;

import com.privavo.android.presenter.WeChatPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXPayEntryActivity_MembersInjector implements MembersInjector<WXPayEntryActivity> {
  private final Provider<WeChatPayPresenter> weChatPayPresenterProvider;

  public WXPayEntryActivity_MembersInjector(
      Provider<WeChatPayPresenter> weChatPayPresenterProvider) {
    this.weChatPayPresenterProvider = weChatPayPresenterProvider;
  }

  public static MembersInjector<WXPayEntryActivity> create(
      Provider<WeChatPayPresenter> weChatPayPresenterProvider) {
    return new WXPayEntryActivity_MembersInjector(weChatPayPresenterProvider);
  }

  @Override
  public void injectMembers(WXPayEntryActivity instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.weChatPayPresenter = weChatPayPresenterProvider.get();
  }

  /**
   * Static form that takes the provider per call and, unlike injectMembers, performs no null check
   * on instance.
   */
  public static void injectWeChatPayPresenter(
      WXPayEntryActivity instance, Provider<WeChatPayPresenter> weChatPayPresenterProvider) {
    instance.weChatPayPresenter = weChatPayPresenterProvider.get();
  }
}
