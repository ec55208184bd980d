/*
 * Wraps ApiMaterial's two download calls: a plain path download and a video download that carries
 * a referer. Callers get back Observables already scheduled on RxJava's io threads.
 */
package com.privavo.android.model.repertory.video;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class DownVideoRepertoryImpl implements DownVideoRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public DownVideoRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<ResponseBody> downLoad(String path) {
        return this.apiMaterial.downloadFile(path).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    @Override
    public Observable<ResponseBody> downloadVideoFile(String url, String referer) {
        // Subscription and emission both stay on io, so the subscriber gets the ResponseBody off
        // the main thread and can stream it to a file. Touching views from the callback needs a
        // hop to the UI thread.
        return this.apiMaterial.downloadVideoFile(url, referer).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
