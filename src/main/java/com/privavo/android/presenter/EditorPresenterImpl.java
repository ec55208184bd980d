/*
 * Serves the user info held in PreferenceSource to the editor view.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.view.fragment.EditorView;

public class EditorPresenterImpl implements EditorPresenter{
    private EditorView editorFragment;
    private UserInfoEntity userInfoEntity;
    private PreferenceSource preferenceSource;

    public EditorPresenterImpl(EditorView editorFragment, PreferenceSource preferenceSource) {
        this.editorFragment = editorFragment;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public UserInfoEntity getUserInfoEntity() {
        // Re-read on every call, so a sign-out through AccountCancelPresenterImpl, which stores
        // null, shows up on the next call. The field only keeps the last value read.
        userInfoEntity = preferenceSource.getUserInfoEntity();
        return userInfoEntity;
    }
}
