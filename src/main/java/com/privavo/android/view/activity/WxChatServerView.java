package com.privavo.android.view.activity;

/**
 * The WeChat customer-service screen, as its presenter knows it.
 */
public interface WxChatServerView {
}
