package com.privavo.android.model.repertory.home;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Every call returns an Observable; the request starts only when someone subscribes.
 */
public interface HomeRepertory {
    //退出登录
    public Observable<BaseEntity<String>> wxChatLoginOut(String token);

    //查询vip信息
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String token);

    public Observable<BaseEntity<UrlEntity>> getUrl(String ul, String token);

    public Observable<BaseEntity<VersionEntity>> getVersion(String versionName);

    //下载文件
    public Observable<ResponseBody> downloadFile(String url);

    /**
     * p0 and p1 are passed through as given.
     */
    public Observable<BaseEntity<SetEntity>> getConfig(String p0, String p1);

    /**
     * Returns the raw body rather than a parsed entity.
     */
    public Observable<ResponseBody> isLadder(String url);

    /**
     * The four arguments go straight to the content request in the same order.
     */
    public Observable<BaseEntity<ContentInfoEntity>> getContent(String p0, String p1,String p2,String p3);
}
