/*
 * Delegates downloads to ApiSource and fixes the threading. The request is subscribed on the io
 * scheduler and results are delivered on it too, so subscribers must move to the main thread
 * before touching views.
 */
package com.privavo.android.model.repertory.wechat;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class WxChatServerRepertoryImpl implements WxChatServerRepertory {
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public WxChatServerRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return apiSource.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
