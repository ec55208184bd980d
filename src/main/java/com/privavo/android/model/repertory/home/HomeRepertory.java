/*
 * Lists the home screen's server calls as Observables. Most results come wrapped in BaseEntity,
 * while downloadFile and isLadder hand back the raw response body for the caller to read.
 */
package com.privavo.android.model.repertory.home;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface HomeRepertory {
    //退出登录
    public Observable<BaseEntity<String>> wxChatLoginOut(String token);

    //查询vip信息
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);

    /**
     * Sends the token together with the given content and returns the resolved URL data.
     */
    public Observable<BaseEntity<UrlEntity>> getUrl(String token, String content);

    public Observable<BaseEntity<VersionEntity>> getVersion(String platform);

    //下载文件
    public Observable<ResponseBody> downloadFile(String url);

    /**
     * The version name and the platform are passed through as given.
     */
    public Observable<BaseEntity<SetEntity>> getConfig(String versionName, String platform);

    /**
     * This returns the bare ResponseBody, not a BaseEntity, so the caller reads and interprets the
     * body itself.
     */
    public Observable<ResponseBody> isLadder(String url);

    /**
     * All four arguments go through as given, and the result arrives as ContentInfoEntity inside
     * BaseEntity.
     */
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String token, String url, String accessCode, String password);
}
