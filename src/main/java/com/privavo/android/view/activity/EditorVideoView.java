package com.privavo.android.view.activity;

/**
 * Calls the video MD5 presenter makes back into its screen while it re-saves the video.
 */
public interface EditorVideoView {
    /**
     * Shown while the video is being re-saved.
     */
    void showEditorDialog();

    /**
     * Called when the re-save ends; a show call must come first.
     */
    void dismissEditorDialog();
}
