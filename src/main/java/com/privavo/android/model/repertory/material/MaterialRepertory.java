/*
 * Declares three reactive calls. Two return a result wrapped in BaseEntity, and isLadder returns a
 * raw okhttp ResponseBody.
 */
package com.privavo.android.model.repertory.material;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.UrlEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Each signature matches the same-named method of MainRepertory.
 */
public interface MaterialRepertory {

    /**获取链接*/
    Observable<BaseEntity<UrlEntity>> getUrl(String authorization, String content);

    /**检查梯子*/
    Observable<ResponseBody> isLadder(String url);

    /**获取内容*/
    Observable<BaseEntity<ContentInfoEntity>> getContent(String authorization, String url, String accessCode, String password);

}
