/*
 * Contract for the login presenter: one call that starts WeChat sign-in.
 */
package com.privavo.android.presenter;

public interface LoginPresenter {
    void wxLogin();
}
