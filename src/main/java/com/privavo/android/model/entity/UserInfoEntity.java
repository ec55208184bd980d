package com.privavo.android.model.entity;

import java.io.Serializable;

/**
 * The logged-in user as the WeChat login returns it. Favor stores it serialized, so it is
 * Serializable.
 */
public class UserInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userid;
    private String nickname;
    private String avatarurl;
    /**
     * On login this is copied into the preference store's own token. Calls send that copy, not
     * this field.
     */
    private String token;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getToken() {
        return token;
    }
}
