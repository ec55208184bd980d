/*
 * Dagger members injector for WxCustomerServerActivity: it stores a provider of the
 * customer-service presenter, and injectMembers or the static injectWxChatServerPresenter writes
 * provider.get() into the activity's field. Each call does its own get, so whether two screens
 * share a presenter depends on the provider's scope, not on this class.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.WxChatServerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills WxCustomerServerActivity.wxChatServerPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class WxCustomerServerActivity_MembersInjector implements MembersInjector<WxCustomerServerActivity> {
  private final Provider<WxChatServerPresenter> wxChatServerPresenterProvider;

  public WxCustomerServerActivity_MembersInjector(Provider<WxChatServerPresenter> wxChatServerPresenterProvider) {
    this.wxChatServerPresenterProvider = wxChatServerPresenterProvider;
  }

  public static MembersInjector<WxCustomerServerActivity> create(
      Provider<WxChatServerPresenter> wxChatServerPresenterProvider) {
    return new WxCustomerServerActivity_MembersInjector(wxChatServerPresenterProvider);
  }

  @Override
  public void injectMembers(WxCustomerServerActivity instance) {
    // A null activity is refused with a message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.wxChatServerPresenter = wxChatServerPresenterProvider.get();
  }

  /**
   * Static path with the same single assignment as injectMembers, taking the provider as a
   * parameter instead of a field.
   */
  public static void injectWxChatServerPresenter(
      WxCustomerServerActivity instance, Provider<WxChatServerPresenter> wxChatServerPresenterProvider) {
    instance.wxChatServerPresenter = wxChatServerPresenterProvider.get();
  }
}
