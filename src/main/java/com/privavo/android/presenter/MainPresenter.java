package com.privavo.android.presenter;

import com.privavo.android.model.entity.UserInfoEntity;

/**
 * Main screen contract. Several methods mirror HomePresenter, such as isLogin, getUrl and clip
 * content.
 */
public interface MainPresenter {
    int isFirstOpen();

    void setFirstOpen();

    boolean isLogin();

    UserInfoEntity getUserInfoEntity();

    void getVersion(String version);

    void getUrl(String demoFlag);

    String getClipContent();

    /**
     * The parameter is stored as clip content, despite its name.
     */
    void setClipContent(String token);

    //联系客服
    void contactUs();
}
