/*
 * Builds a LoginPresenter on demand. It pulls a repertory and a preference source from their
 * providers and passes them to LoginModule.provideLoginPresenterImpl. Every get call asks the
 * module again, so caching is left to the caller, and DaggerLoginComponent wraps this factory in
 * DoubleCheck. create is the entry point used for wiring. The static proxy calls the module
 * directly with values already in hand.
 */
package com.privavo.android.di.login;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.login.LoginRepertory;
import com.privavo.android.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterImplFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginRepertory> loginRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public LoginModule_ProvideLoginPresenterImplFactory(
      LoginModule module,
      Provider<LoginRepertory> loginRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.loginRepertoryProvider = loginRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are resolved before the module runs; a null result is turned into an
    // exception with this message, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.provideLoginPresenterImpl(
            loginRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginModule module,
      Provider<LoginRepertory> loginRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new LoginModule_ProvideLoginPresenterImplFactory(
        module, loginRepertoryProvider, preferenceSourceProvider);
  }

  public static LoginPresenter proxyProvideLoginPresenterImpl(
      LoginModule instance, LoginRepertory loginRepertory, PreferenceSource preferenceSource) {
    // Bypasses the providers and the null check, returning whatever the module returns.
    return instance.provideLoginPresenterImpl(loginRepertory, preferenceSource);
  }
}
