/*
 * Declares one action that takes the Uri of a video to process.
 */
package com.privavo.android.presenter;

import android.net.Uri;

public interface EditorVideoPresenter {
    void modifyVideoMD5(Uri uri);
}
