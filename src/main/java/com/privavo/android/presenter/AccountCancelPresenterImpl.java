/*
 * Signs the user out by wiping the stored session data through PreferenceSource, then asking the
 * view to open the main screen.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.view.activity.AccountCancelView;

public class AccountCancelPresenterImpl implements  AccountCancelPresenter {
    private PreferenceSource preferenceSource;
    private AccountCancelView accountCancelView;

    public AccountCancelPresenterImpl(AccountCancelView accountCancelView,PreferenceSource preferenceSource) {
        this.preferenceSource = preferenceSource;
        this.accountCancelView = accountCancelView;
    }

    @Override
    public void loginOut() {
        // Both values are cleared before navigating, so the next screen already reads no user and
        // an empty token.
        preferenceSource.setUserInfoEntity(null);
        preferenceSource.setToken("");
        accountCancelView.startMainActivity();
    }
}
