/*
 * Holds app-wide constants (WeChat app id, API base address, agreement and privacy page addresses)
 * and mutable static fields that any class can read or change: the update flag, the WeChat API
 * handle, the first-launch flag and the current order id.
 */
package com.privavo.android.config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class Config {

    /**
     * 微信appid
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String BASE_URL = "http://api.browser.example/index/";
    /**
     * 用户协议地址
     */
    public static final String AGREEMENT_URL = "http://www.docs.example/asset/user-agreement.html";
    /**
     * 隐私政策地址
     */
    public static final String PRIVACY_URL = "http://www.docs.example/asset/privacy-policy.html";

    /**
     * 是否升级apk包
     */
    public static boolean UPDATE_APK = true;

    /**
     * 微信api
     */
    public static IWXAPI wx_api;
    /**
     * 是否第一次进入
     */
    public static boolean isFirstOpen = true;
    public static String ORDER_ID = "";

}
