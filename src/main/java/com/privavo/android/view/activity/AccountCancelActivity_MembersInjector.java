/*
 * Performs field injection for AccountCancelActivity. An instance wraps the presenter provider,
 * and injectMembers writes one provider.get() result into the activity. The static inject method
 * does the same write without the null check.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.AccountCancelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AccountCancelActivity.accountCancelPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class AccountCancelActivity_MembersInjector implements MembersInjector<AccountCancelActivity> {
  private final Provider<AccountCancelPresenter> accountCancelPresenterProvider;

  public AccountCancelActivity_MembersInjector(Provider<AccountCancelPresenter> accountCancelPresenterProvider) {
    this.accountCancelPresenterProvider = accountCancelPresenterProvider;
  }

  public static MembersInjector<AccountCancelActivity> create(
      Provider<AccountCancelPresenter> accountCancelPresenterProvider) {
    return new AccountCancelActivity_MembersInjector(accountCancelPresenterProvider);
  }

  @Override
  public void injectMembers(AccountCancelActivity instance) {
    // A null target fails at once with an explicit message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountCancelPresenter = accountCancelPresenterProvider.get();
  }

  public static void injectAccountCancelPresenter(
      AccountCancelActivity instance, Provider<AccountCancelPresenter> accountCancelPresenterProvider) {
    // No null check here, so a null instance throws only when the field is written.
    instance.accountCancelPresenter = accountCancelPresenterProvider.get();
  }
}
