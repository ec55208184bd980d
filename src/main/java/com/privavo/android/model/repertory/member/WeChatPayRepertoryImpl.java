/*
 * Forwards the order-status query to ApiSource, running it on the RxJava io scheduler and
 * delivering the result on the Android main thread. It behaves the same as
 * MemberRepertoryImpl.CheckOrder.
 */
package com.privavo.android.model.repertory.member;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatPayRepertoryImpl implements WeChatPayRepertory{

    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public WeChatPayRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Both arguments pass to the API unchanged, and an error from the request reaches the
     * subscriber's onError on the main thread.
     */
    @Override
    public Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String authorization, String orderNum) {
        return apiSource.CheckOrder(authorization, orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
