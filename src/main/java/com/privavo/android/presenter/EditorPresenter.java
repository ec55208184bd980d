/*
 * Declares a getter for the current user's stored info.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.UserInfoEntity;

public interface EditorPresenter {
    UserInfoEntity getUserInfoEntity();
}
