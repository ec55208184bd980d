/*
 * Declares an audio download from a url with a referer.
 */
package com.privavo.android.presenter;

public interface AudioPresenter {
    void downLoadAudio(String url, String referer);
}
