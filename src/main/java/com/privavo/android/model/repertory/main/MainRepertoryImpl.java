/*
 * Forwards each main-contract call to one of two API objects and sets its threading. Work is
 * subscribed on the RxJava io scheduler, and results are delivered on the Android main thread. The
 * exception is downloadFile, which stays on io. getContent goes through ApiMaterial, and the other
 * five calls go through ApiSource.
 */
package com.privavo.android.model.repertory.main;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MainRepertoryImpl implements MainRepertory{

    /**
     * Backs getContent only; every other method here uses apiSource.
     */
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MainRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * The request runs on the io pool, and emissions switch to the main thread so subscribers can
     * update views directly in onNext.
     */
    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String authorization) {
        return apiSource.getVipInfo(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<BaseEntity<UrlEntity>> getUrl(String authorization, String content) {
        return apiSource.getUrl(authorization, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String platform) {
        return apiSource.getVersion(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both subscribe and observe stay on io, so subscribers get the body off the main thread and
     * can read or write its stream without blocking the UI. Touching views from there needs an
     * explicit switch to the main thread.
     */
    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return apiSource.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Unlike downloadFile, this raw body is delivered on the main thread.
     */
    @Override
    public Observable<ResponseBody> isLadder(String url) {
        return apiSource.isLadder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only call routed through apiMaterial instead of apiSource; all four arguments are passed
     * through unchanged.
     */
    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String authorization, String url, String accessCode, String password) {
        return apiMaterial.getContent(authorization, url, accessCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
