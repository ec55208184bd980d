/*
 * Callbacks AudioFragment implements to close its loading dialog and to show, update and hide
 * download progress.
 */
package com.privavo.android.view.fragment;

public interface AudioView {


    void dismissDialogGetAudioMaterial();
    void showDownProgressDialog();
    void setNowProgress(int progress);
    void hideDownProgressDialog();
}
