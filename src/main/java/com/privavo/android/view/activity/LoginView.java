package com.privavo.android.view.activity;

/**
 * The login screen, as its presenter knows it.
 */
public interface LoginView {
}
