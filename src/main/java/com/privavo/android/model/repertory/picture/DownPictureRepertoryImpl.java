/*
 * Supplies file downloads by forwarding a path to ApiMaterial.downloadFile, with both the request
 * and its delivery pinned to RxJava's io scheduler.
 */
package com.privavo.android.model.repertory.picture;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class DownPictureRepertoryImpl implements DownPictureRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public DownPictureRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<ResponseBody> downLoad(String path) {
        // The response is observed on io rather than the main thread, so a subscriber can write
        // the body to disk without blocking the UI. Any view update must be posted to the UI
        // thread separately.
        return this.apiMaterial.downloadFile(path).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
