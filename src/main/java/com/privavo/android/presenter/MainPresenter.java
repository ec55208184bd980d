/*
 * Contract for the main screen presenter: first-open flag, login state, user info, version check,
 * link resolving, saved clip content and contacting support.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.UserInfoEntity;

public interface MainPresenter {
    int isFirstOpen();

    void setFirstOpen();

    boolean isLogin();

    UserInfoEntity getUserInfoEntity();

    void getVersion(String platform);

    void getUrl(String url);

    String getClipContent();

    void setClipContent(String content);

    //联系客服
    void contactUs();
}
