/*
 * Performs login through ApiSource.wxChatLogin, passing code, time, sign and click id unchanged.
 * The request runs on io and the wrapped user info is delivered on the Android main thread.
 */
package com.privavo.android.model.repertory.wechat;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatRepertoryImpl  implements  WeChatRepertory{
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public WeChatRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<BaseEntity<UserInfoEntity>> wxChatLogin(String code, String time, String sign, String clickId) {
        // This method neither reads nor writes PreferenceSource; it only emits the BaseEntity.
        return apiSource.wxChatLogin(code,time,sign,clickId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
