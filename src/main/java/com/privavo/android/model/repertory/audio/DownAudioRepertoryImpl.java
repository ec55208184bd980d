/*
 * Implements the download by forwarding to apiMaterial. Both subscription and delivery stay on the
 * io scheduler, so the subscriber gets the body on a background thread.
 */
package com.privavo.android.model.repertory.audio;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class DownAudioRepertoryImpl implements DownAudioRepertory{
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;
    public DownAudioRepertoryImpl(ApiMaterial apiMaterial,ApiSource apiSource,PreferenceSource preferenceSource) {
        this.apiMaterial=apiMaterial;
        this.apiSource=apiSource;
        this.preferenceSource=preferenceSource;
    }
    @Override
    public Observable<ResponseBody> downloadAudioFile(String url, String referer) {
        // The url and referer are passed unchanged to apiMaterial.downloadVideoFile. Observing on
        // io rather than the main thread keeps the reading of the streamed body off the UI thread.
        return apiMaterial.downloadVideoFile(url,referer)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

}
