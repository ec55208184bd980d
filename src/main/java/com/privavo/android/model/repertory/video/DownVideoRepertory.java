package com.privavo.android.model.repertory.video;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Contract for fetching video data as raw response bodies.
 */
public interface DownVideoRepertory {
    Observable<ResponseBody> downLoad(String path);

    /**
     * The referer is sent as the request's Referer header.
     */
    Observable<ResponseBody> downloadVideoFile(String url, String referer);
}
