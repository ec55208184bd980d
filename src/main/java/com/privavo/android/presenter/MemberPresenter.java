/*
 * Declares a membership screen's presenter: VIP state, settings, user info, product and VIP
 * loading, order creation by list position, checking and WeChat payment.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.bean.WxPayBean;

public interface MemberPresenter {

    int getVip();

    SetEntity getSetEntity();

    UserInfoEntity getUserInfoEntity();

    void getProductList();

    void getVipInfo();

    void createOrder(int position);

    void checkOrder();

    void startWeChatPay(WxPayBean wxPayBean);
}
