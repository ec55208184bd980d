/*
 * Contract for saving one video, whole or as separate video and audio.
 */
package com.privavo.android.presenter;

public interface VideoPresenter {

    void downLoadVideoAudioOne(String url, String Referer);

    void downLoadVideoNoAudioOne(String url, String Referer, String AudioUrl);

    void downloadAudio(String Referer, String audioUrl);

}
