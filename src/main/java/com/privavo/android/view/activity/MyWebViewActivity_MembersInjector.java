/*
 * Dagger members injector for MyWebViewActivity. It keeps a provider of WebViewPresenter and, when
 * asked to inject, assigns a presenter from that provider to the activity's webViewPresenter
 * field.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.WebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWebViewActivity_MembersInjector implements MembersInjector<MyWebViewActivity> {
  private final Provider<WebViewPresenter> webViewPresenterProvider;

  public MyWebViewActivity_MembersInjector(Provider<WebViewPresenter> webViewPresenterProvider) {
    this.webViewPresenterProvider = webViewPresenterProvider;
  }

  public static MembersInjector<MyWebViewActivity> create(
      Provider<WebViewPresenter> webViewPresenterProvider) {
    return new MyWebViewActivity_MembersInjector(webViewPresenterProvider);
  }

  @Override
  public void injectMembers(MyWebViewActivity instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so whether presenters are shared depends on how
    // the binding is scoped.
    instance.webViewPresenter = webViewPresenterProvider.get();
  }

  /**
   * The static variant makes the same assignment, but without the null check.
   */
  public static void injectWebViewPresenter(MyWebViewActivity instance,
      Provider<WebViewPresenter> webViewPresenterProvider) {
    instance.webViewPresenter = webViewPresenterProvider.get();
  }
}
