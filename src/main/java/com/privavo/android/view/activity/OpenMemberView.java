package com.privavo.android.view.activity;

import com.privavo.android.model.entity.ProductEntity;

import java.util.List;

/**
 * Callbacks the presenter uses to fill the membership screen.
 */
public interface OpenMemberView {

    /**
     * Products are read by index 0, 1 and 2 as one, six and twelve month packages.
     */
    void initData(List<ProductEntity> list);

    /**
     * 用户信息
     * @param times 到期时间
     * @param vip 状态
     * @param remainTimes 剩余次数
     */
    void initUserData(String times,int vip,int remainTimes);
}
