/*
 * Dagger factory that turns AccountModule's presenter method into a Provider. Each get pulls a
 * PreferenceSource from the given provider and calls the module, and the factory keeps nothing
 * between calls.
 */
package com.privavo.android.di.account;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.AccountCancelPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountCancelPresenterImplFactory implements Factory<AccountCancelPresenter> {
  private final AccountModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public AccountModule_ProvideAccountCancelPresenterImplFactory(AccountModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public AccountCancelPresenter get() {
    // A null from the module method is rejected here with a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideAccountCancelPresenterImpl(preferenceSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountCancelPresenter> create(AccountModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    return new AccountModule_ProvideAccountCancelPresenterImplFactory(module, preferenceSourceProvider);
  }

  /** Proxies {@link AccountModule#provideAccountCancelPresenterImpl(PreferenceSource)}. */
  public static AccountCancelPresenter proxyProvideAccountCancelPresenterImpl(AccountModule instance, PreferenceSource preferenceSource) {
    // Calls the module directly with a given PreferenceSource, skipping both the provider and the
    // null check.
    return instance.provideAccountCancelPresenterImpl(preferenceSource);
  }
}
