/*
 * Turns WebModule.provideWebViewPresenterImpl into a Factory. get() takes a value from the
 * repertory provider and then from the preference provider and passes both to the module, which
 * adds its stored view. The static proxy lets a caller pass both values directly, bypassing the
 * providers and the null check.
 */
package com.privavo.android.di.web;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.web.WebRepertory;
import com.privavo.android.presenter.WebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideWebViewPresenterImplFactory implements Factory<WebViewPresenter> {
  private final WebModule module;

  private final Provider<WebRepertory> webRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public WebModule_ProvideWebViewPresenterImplFactory(
      WebModule module,
      Provider<WebRepertory> webRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.webRepertoryProvider = webRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public WebViewPresenter get() {
    // In DaggerWebComponent the repertory provider is the cached one, so repeated calls would
    // create new presenters around a single shared repertory. The component caches this factory
    // too, so it runs at most once there.
    return Preconditions.checkNotNull(
        module.provideWebViewPresenterImpl(
            webRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewPresenter> create(
      WebModule module,
      Provider<WebRepertory> webRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    // Providers are stored as given. A null provider is only noticed when get() calls it.
    return new WebModule_ProvideWebViewPresenterImplFactory(
        module, webRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link WebModule#provideWebViewPresenterImpl(WebRepertory, PreferenceSource)}. */
  public static WebViewPresenter proxyProvideWebViewPresenterImpl(
      WebModule instance, WebRepertory webRepertory, PreferenceSource preferenceSource) {
    return instance.provideWebViewPresenterImpl(webRepertory, preferenceSource);
  }
}
