package com.privavo.android.model.repertory.web;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Network calls used by the web screens; each method returns a cold Observable that does nothing
 * until subscribed.
 */
public interface WebRepertory {
    Observable<BaseEntity<ContentInfoEntity>> getContent(String url, String platform, String max_cursor, String refer);

    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);

    /**
     * Returns the raw body rather than a parsed entity, so the caller reads and closes it.
     */
    Observable<ResponseBody> getHtml(String tok, String token, String query);

    Observable<BaseEntity<UrlEntity>> getUrl(String token, String content);

    Observable<ResponseBody> getIns(String tok, String token);

    /**
     * The implementation passes these three strings positionally as imei, simPlat and code.
     */
    Observable<BaseEntity<String>> clientInfo(String token, String clientId, String simPlatName);

    Observable<ResponseBody> isLadder(String token);

    Observable<ResponseBody> getBZhanXuJi(String tok, String token);
}
