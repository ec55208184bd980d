/*
 * Implements HomeRepertory by forwarding each call's arguments unchanged to apiSource, or to
 * apiMaterial for getContent, and attaching schedulers. Each request is subscribed on the io pool.
 * Every result except downloadFile's is delivered on the Android main thread, so subscribers can
 * touch views directly, while downloadFile stays on io so the body can be read without blocking
 * the UI. The class only composes Observables and holds no state of its own beyond the three
 * injected sources.
 */
package com.privavo.android.model.repertory.home;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class HomeRepertoryImpl implements HomeRepertory{
    private ApiMaterial apiMaterial;
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;
    /**
     * All three sources come from the caller, so this class never builds its own clients.
     */
    public HomeRepertoryImpl(ApiMaterial apiMaterial,ApiSource apiSource,PreferenceSource preferenceSource) {
        this.apiMaterial=apiMaterial;
        this.apiSource=apiSource;
        this.preferenceSource=preferenceSource;
    }

    @Override
    public Observable<BaseEntity<String>> wxChatLoginOut(String token) {
        // subscribeOn(io) moves the network call off the caller's thread, and
        // observeOn(mainThread) returns the result to the UI thread. The other BaseEntity methods
        // below use the same pair.
        return apiSource.wxChatLoginOut(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token) {
        return apiSource.getVipInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<UrlEntity>> getUrl(String token, String content) {
        return apiSource.getUrl(token, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VersionEntity>> getVersion(String platform) {
        return apiSource.getVersion(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        // Delivery stays on io because reading a ResponseBody streams from the network, and
        // Android forbids network I/O on the main thread.
        return apiSource.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseEntity<SetEntity>> getConfig(String versionName, String platform) {
        return apiSource.getConfig(versionName, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> isLadder(String url) {
        // Unlike downloadFile, this raw body is delivered to the main thread, so the subscriber
        // receives it there.
        return apiSource.isLadder(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String url, String accessCode, String password) {
        // getContent is the one method in this class routed through apiMaterial, and every other
        // method uses apiSource.
        return apiMaterial.getContent(token, url, accessCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
