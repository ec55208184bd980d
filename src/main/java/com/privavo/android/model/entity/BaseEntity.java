package com.privavo.android.model.entity;

/**
 * The backend's reply {code, msg, data}; the app branches on code (200, 401, 10003).
 */
public class BaseEntity<T> {

    /**
     * 200 means success, 401 an expired login and 10003 a request that needs membership.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
