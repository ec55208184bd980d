/*
 * Declares one login call that sends a code, time, sign and click id and emits the user info
 * wrapped in BaseEntity.
 */
package com.privavo.android.model.repertory.wechat;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.UserInfoEntity;

import io.reactivex.Observable;

public interface WeChatRepertory {
    Observable<BaseEntity<UserInfoEntity>> wxChatLogin(String code,
                                                       String time,
                                                       String sign,
                                                       String clickId);
}
