/*
 * Preview screen action: save the single picture shown, by its source.
 */
package com.privavo.android.presenter;

public interface PicturePreviewPresenter {
    void downLoadOne(String src);
}
