package com.privavo.android.model.repertory.video;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Contract for fetching video data as raw response bodies.
 */
public interface DownVideoRepertory {
    Observable<ResponseBody> downLoad(String path);

    /**
     * The implementation names these parameters path and url and passes them on in this order.
     */
    Observable<ResponseBody> downloadVideoFile(String url, String query);
}
