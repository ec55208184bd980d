/*
 * Profile screen actions: read the stored user, log out, get the share link.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.UserInfoEntity;

public interface MinePresenter {
    UserInfoEntity getUserInfoEntity();
    void loginOut();
    String shareUrl();
}
