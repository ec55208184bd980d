/*
 * Declares four reactive calls, each wrapped in BaseEntity. They list products, create an order
 * that yields a WxPayBean, check an order's status, and read VIP info.
 */
package com.privavo.android.model.repertory.member;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;
import com.privavo.android.model.entity.ProductEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.entity.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * CheckOrder has the same signature as WeChatPayRepertory.CheckOrder, and getVipInfo has the same
 * signature as MainRepertory.getVipInfo.
 */
public interface MemberRepertory {

    /**获取Vip商品列表*/
    Observable<BaseEntity<List<ProductEntity>>> getProductList(String authorization, String platform);

    /**创建订单信息*/
    Observable<BaseEntity<WxPayBean>> createOrder(String authorization, String productId);

    /**查询微信订单状态*/
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String authorization, String orderNum);

    /**获取vip信息*/
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(String authorization);

}
