/*
 * Declares the network calls behind the web screens. Some return typed BaseEntity results and
 * others return raw ResponseBody streams that the caller parses. WebRepertoryImpl fixes, per
 * method, whether results arrive on the io scheduler or on the Android main thread, so callers
 * must check which before touching views.
 */
package com.privavo.android.model.repertory.web;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface WebRepertory {
    Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String url, String accessCode, String password);

    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);

    Observable<ResponseBody> getHtml(String key, String libCharset, String url);

    Observable<BaseEntity<UrlEntity>> getUrl(String token, String content);

    Observable<ResponseBody> getIns(String key, String query);

    /**
     * The three strings are sent as the imei, sim_plat and code fields.
     */
    Observable<BaseEntity<String>> clientInfo(String imei, String simPlat, String code);

    Observable<ResponseBody> isLadder(String url);

    Observable<ResponseBody> getBZhanXuJi(String key, String libCharset);
}
