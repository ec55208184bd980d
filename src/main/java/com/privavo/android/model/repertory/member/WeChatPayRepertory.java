/*
 * Declares one order-status query that returns a CheckOrderEntity wrapped in BaseEntity, with the
 * same signature as MemberRepertory.CheckOrder.
 */
package com.privavo.android.model.repertory.member;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;

import io.reactivex.Observable;

public interface WeChatPayRepertory {

    /**查询微信订单状态*/
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(String authorization, String orderNum);

}
