/*
 * Dagger module that keeps the AccountCancelView passed in by its creator and builds an
 * AccountCancelPresenterImpl from that view and the PreferenceSource the component supplies.
 */
package com.privavo.android.di.account;

import com.privavo.android.di.Activity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.AccountCancelPresenter;
import com.privavo.android.presenter.AccountCancelPresenterImpl;
import com.privavo.android.view.activity.AccountCancelView;

import dagger.Provides;

@dagger.Module
public class AccountModule {

    /**
     * Set once in the constructor, so every presenter this module builds gets this same view.
     */
    private AccountCancelView accountCancelView;

    public AccountModule(AccountCancelView accountCancelView) {
        this.accountCancelView = accountCancelView;
    }

    @Activity
    @Provides
    AccountCancelPresenter provideAccountCancelPresenterImpl(PreferenceSource preferenceSource) {
        return new AccountCancelPresenterImpl(accountCancelView, preferenceSource);
    }
}
