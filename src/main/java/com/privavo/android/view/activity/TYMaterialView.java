/*
 * Callbacks TYMaterialActivity implements for tab switching, fragment clearing and dialogs.
 */
package com.privavo.android.view.activity;

public interface TYMaterialView {
    void removeAllFragment();
    void showMenu(int menu);
    void showMemberDialog();
    void dismissDialogGetMaterial();
    void showDialogGetMaterial();
}
