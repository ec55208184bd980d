/*
 * Declares one download of a URL, sent with a referer, as a raw body stream.
 */
package com.privavo.android.model.repertory.audio;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface DownAudioRepertory {
    public Observable<ResponseBody> downloadAudioFile(String url, String referer);
}
