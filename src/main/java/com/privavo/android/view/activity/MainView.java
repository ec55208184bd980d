/*
 * Callbacks that show, update and dismiss MainActivity's membership, clipboard paste,
 * material-loading and update-progress dialogs.
 */
package com.privavo.android.view.activity;

public interface MainView {

    void showMemberDialog();

    void showDialog();

    void showDownProgressDialog();

    void setNowProgress(int nowProgress);

    void hideDownProgressDialog();

    void dismissDialogGetMaterial();

    void showDialogGetMaterial();
}
