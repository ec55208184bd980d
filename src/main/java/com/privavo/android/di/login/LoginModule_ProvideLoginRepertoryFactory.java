/*
 * Builds a LoginRepertory on demand. It pulls an ApiSource and a PreferenceSource from their
 * providers and hands them to LoginModule.provideLoginRepertory. Each get makes a fresh repertory,
 * so the one-per-component rule depends on the DoubleCheck wrapper applied in
 * DaggerLoginComponent. The static proxy performs the same module call for callers that already
 * hold both sources.
 */
package com.privavo.android.di.login;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.login.LoginRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginRepertoryFactory implements Factory<LoginRepertory> {
  private final LoginModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public LoginModule_ProvideLoginRepertoryFactory(
      LoginModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public LoginRepertory get() {
    // In the component, both providers reach back to the AppComponent on this call; a null
    // repertory from the module raises an exception with this message.
    return Preconditions.checkNotNull(
        module.provideLoginRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginRepertory> create(
      LoginModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new LoginModule_ProvideLoginRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  public static LoginRepertory proxyProvideLoginRepertory(
      LoginModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    // No null check here, unlike get.
    return instance.provideLoginRepertory(apiSource, preferenceSource);
  }
}
