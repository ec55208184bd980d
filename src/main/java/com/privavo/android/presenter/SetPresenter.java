/*
 * Settings-screen contract that only reports whether a user is logged in.
 */
package com.privavo.android.presenter;

/**
 * 设置界面
 */
public interface SetPresenter {
    boolean isLogin();
}
