/*
 * Forwards each material-contract call to an API object, subscribing on the RxJava io scheduler
 * and delivering results on the Android main thread. getUrl and isLadder go through ApiSource, and
 * getContent goes through ApiMaterial. The bodies duplicate MainRepertoryImpl's, so a threading or
 * routing change made in one is not picked up by the other.
 */
package com.privavo.android.model.repertory.material;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MaterialRepertoryImpl implements MaterialRepertory{

    /**
     * Backs getContent only.
     */
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MaterialRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Results and errors reach the subscriber on the main thread.
     */
    @Override
    public Observable<BaseEntity<UrlEntity>> getUrl(String authorization, String content) {
        return apiSource.getUrl(authorization, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The raw body arrives on the main thread, unlike MainRepertoryImpl.downloadFile, which stays
     * on io.
     */
    @Override
    public Observable<ResponseBody> isLadder(String url) {
        return apiSource.isLadder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments pass through unchanged; this method adds no checks, so input handling rests
     * with apiMaterial.
     */
    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String authorization, String url, String accessCode, String password) {
        return apiMaterial.getContent(authorization, url, accessCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
