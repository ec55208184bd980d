/*
 * Answers the settings screen's login query from stored preferences; of the two fields, only
 * preferenceSource is read.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.view.activity.SetView;

/**
 * 设置界面
 */
public class SetPresenterImpl implements SetPresenter {
    private SetView setView;
    private PreferenceSource preferenceSource;

    public SetPresenterImpl(SetView setView, PreferenceSource preferenceSource) {
        this.setView = setView;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public boolean isLogin() {
        // Here, logged in means a stored user info entity exists; the token is not checked.
        if (preferenceSource.getUserInfoEntity() != null) {
            return true;
        }
        return false;
    }
}
