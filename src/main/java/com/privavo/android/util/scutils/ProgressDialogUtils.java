/*
 * Keeps at most one download progress dialog, in the shared instance's field. Showing always
 * dismisses the previous dialog before building a new one on the given Context. The setters only
 * touch a dialog that is still showing. Hiding clears the field in every case, so setter calls
 * made after a hide are ignored.
 */
package com.privavo.android.util.scutils;

import android.content.Context;

import com.privavo.android.view.dialog.DownLoadProgressDialog;

/**
 * The one download progress dialog on screen: each show makes a new one on the given screen.
 */
public final class ProgressDialogUtils {

    private static final ProgressDialogUtils INSTANCE = new ProgressDialogUtils();

    private DownLoadProgressDialog dialog;

    private ProgressDialogUtils() {
    }

    public static ProgressDialogUtils getInstance() {
        return INSTANCE;
    }

    public void showDownProgressDialog(Context context) {
        hideDownProgressDialog();
        dialog = new DownLoadProgressDialog(context);
        dialog.show();
    }

    public void setNowTitle(String title) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
        }
    }

    public void setNowProgress(int progress) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setProgress(progress);
        }
    }

    public void hideDownProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            // The field below is cleared even when dismiss throws, so the next show starts fresh.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // Its screen is gone already.
            }
        }
        dialog = null;
    }
}
