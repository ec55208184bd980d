/*
 * One created order as Gson reads it: the seven values WeChat Pay needs and the order number,
 * exposed only through getters.
 */
package com.privavo.android.model.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A created order: WeChat Pay's parameters for the app and the order number to check later.
 */
public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is "package", which is a Java keyword, so the field needs another name.
     */
    @SerializedName("package")
    private String wxpackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Read from "order_number"; CheckOrder sends it back under that same form field.
     */
    @SerializedName("order_number")
    private String orderNumber;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
