/*
 * View callback that VideoMoreFragment implements to close its download dialog.
 */
package com.privavo.android.view.fragment;

public interface VideoMoreView {

    void dismissDialogGetVideoMaterial();
}
