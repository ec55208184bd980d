/*
 * Declares the single action that signs the user out.
 */
package com.privavo.android.presenter;

public interface AccountCancelPresenter {
    void  loginOut();
}
