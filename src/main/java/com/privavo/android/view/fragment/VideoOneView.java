/*
 * Contract that VideoOneFragment hands to DownVideoOneModule, with one call that closes its
 * material-loading dialog.
 */
package com.privavo.android.view.fragment;

public interface VideoOneView {
    void dismissDialogGetVideoMaterial();
}
