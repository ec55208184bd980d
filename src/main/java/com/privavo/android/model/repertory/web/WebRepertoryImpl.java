/*
 * Implements WebRepertory by forwarding each call unchanged to ApiMaterial or ApiSource and
 * attaching schedulers. Every request is subscribed on io. getHtml and getIns emit on io, while
 * getContent, getVipInfo, getUrl, clientInfo, isLadder and getBZhanXuJi emit on the main thread.
 * No call caches, retries or maps its result.
 */
package com.privavo.android.model.repertory.web;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class WebRepertoryImpl implements WebRepertory {
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public WebRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiMaterial = apiMaterial;
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String url, String accessCode, String password) {
        // Typed results are observed on the main thread, so subscribers may update views directly;
        // only the request itself runs on io.
        return this.apiMaterial.getContent(token, url, accessCode, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> getHtml(String key, String libCharset, String url) {
        // This stays on io because a ResponseBody is read lazily from the connection. Consuming it
        // in the subscriber therefore does network I/O, which must stay off the main thread.
        return this.apiMaterial.getHtml(key, libCharset, url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token) {
        // This is one of three calls, with getUrl and isLadder, routed through ApiSource; the
        // others go through ApiMaterial.
        return this.apiSource.getVipInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<UrlEntity>> getUrl(String token, String content) {
        return this.apiSource.getUrl(token, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> getIns(String key, String query) {
        return this.apiMaterial.getIns(key, query).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseEntity<String>> clientInfo(String imei, String simPlat, String code) {
        return this.apiMaterial.clientInfo(imei, simPlat, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> isLadder(String url) {
        // Unlike getHtml and getIns, this raw body and the one from getBZhanXuJi reach the
        // subscriber on the main thread.
        return this.apiSource.isLadder(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> getBZhanXuJi(String key, String libCharset) {
        return this.apiMaterial.getBZhanXuJi(key, libCharset).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
