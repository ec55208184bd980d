package com.privavo.android.view.activity;

/**
 * Called once the account's session is cleared.
 */
public interface AccountCancelView {
    /**
     * Implementers move on to the main screen here.
     */
    void startMainActivity();
}
