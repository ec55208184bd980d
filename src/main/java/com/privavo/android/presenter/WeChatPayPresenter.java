/*
 * Presenter contract for WeChat pay, with no methods declared.
 */
package com.privavo.android.presenter;

public interface WeChatPayPresenter {
}
