/*
 * Forwards all four member calls unchanged to ApiSource, subscribing on the RxJava io scheduler
 * and delivering results on the Android main thread. The methods are independent of one another.
 * The class imposes no call order, so any sequence, such as creating an order before checking it,
 * is left to the caller.
 */
package com.privavo.android.model.repertory.member;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;
import com.privavo.android.model.entity.ProductEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.entity.bean.WxPayBean;
import com.privavo.android.model.preference.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberRepertoryImpl implements MemberRepertory{

    /**
     * The single backend for every method in this class.
     */
    private ApiSource apiSource;
    private PreferenceSource preferenceSource;

    public MemberRepertoryImpl(ApiSource apiSource, PreferenceSource preferenceSource) {
        this.apiSource = apiSource;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Emits on the main thread, so the caller can update views from onNext.
     */
    @Override
    public Observable<BaseEntity<WxPayBean>> createOrder(String authorization, String productId) {
        return apiSource.createOrder(authorization, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The platform string goes to the API unchanged; this class does not check it.
     */
    @Override
    public Observable<BaseEntity<List<ProductEntity>>> getProductList(String authorization, String platform) {
        return apiSource.getProductList(authorization, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseEntity<VipInfoEntity>> getVipInfo(String authorization) {
        return apiSource.getVipInfo(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same forwarding and threading as WeChatPayRepertoryImpl.CheckOrder.
     */
    @Override
    public Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String authorization, String orderNum) {
        return apiSource.CheckOrder(authorization, orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
