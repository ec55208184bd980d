package com.privavo.android.presenter;

public interface WeChatPresenter {

    /**
     * Logs in with the code WeChat gave, the time and the sign made from them.
     */
    void weChatLogin(String code, String time, String sign, String clickId);

}
