/*
 * Declares home presenter duties: a url lookup for content, config and entry loading, settings,
 * login state, user info, and getting or setting clip content.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.AccessEntry;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UserInfoEntity;

import java.util.List;

public interface HomePresenter {

    void getUrl(String content);

    void getConfig();

    List<AccessEntry> loadData();

    SetEntity getSetEntity();

    boolean isLogin();

    UserInfoEntity getUserInfoEntity();

    String  getClipContent();
    void setClipContent(String content);
}
