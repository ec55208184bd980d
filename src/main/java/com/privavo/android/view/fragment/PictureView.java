/*
 * View callback that PictureFragment implements to close its save-progress dialog.
 */
package com.privavo.android.view.fragment;

public interface PictureView {
    void dismissDialogGetPictureMaterial();
}
