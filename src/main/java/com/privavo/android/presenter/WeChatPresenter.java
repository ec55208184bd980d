package com.privavo.android.presenter;

public interface WeChatPresenter {

    /**
     * Starts a WeChat login with the given appid, secret, code and grant_type.
     */
    void weChatLogin(String appid, String secret, String code, String grant_type);

}
