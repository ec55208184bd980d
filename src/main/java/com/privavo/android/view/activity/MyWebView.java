/*
 * View contract for a web-view screen: showing the membership offer, swapping in a fragment with
 * URL, text and material-list data, showing a menu by kind, and toggling the material-loading
 * dialog.
 */
package com.privavo.android.view.activity;

import androidx.fragment.app.Fragment;

import com.privavo.android.model.entity.MaterialEntity;

import java.util.List;

public interface MyWebView {

    void showMemberDialog();

    void showHideFragment(Fragment fragment, String url, String copy, List<MaterialEntity> materialList,
                          String compile, List<MaterialEntity> materialLists, String leftRight);

    void showMenu(int kind);

    void showDialogGetMaterial();

    void dismissDialogGetMaterial();
}
