/*
 * Declares six reactive data calls. Four of them return a result wrapped in BaseEntity, and two
 * (downloadFile and isLadder) return a raw okhttp ResponseBody.
 */
package com.privavo.android.model.repertory.main;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Implemented by MainRepertoryImpl, which forwards each call to an API object and sets the threads
 * that results arrive on.
 */
public interface MainRepertory {

    /**获取vip信息*/
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String authorization);

    /**获取链接*/
    Observable<BaseEntity<UrlEntity>> getUrl(String authorization, String content);

    /**获取版本更新信息*/
    Observable<BaseEntity<VersionEntity>> getVersion(String platform);

    /**下载文件*/
    Observable<ResponseBody> downloadFile(String url);

    /**检查梯子*/
    Observable<ResponseBody> isLadder(String url);

    /**获取内容*/
    Observable<BaseEntity<ContentInfoEntity>> getContent(String authorization, String url, String accessCode, String password);

}
