/*
 * Turns the code from WeChat's login answer into a stored session. The repertory's reply is
 * checked for code 200, the returned user and its token are saved in the preferences, and a
 * success toast is shown. Any other code shows the server's message, and a failed request shows a
 * fixed connection error. The activity is held only to anchor the toasts.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WeChatRepertory;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.wxapi.WXEntryActivity;

import io.reactivex.functions.Consumer;

/**
 * Logs in with the code WeChat returned: on success the user and its token are stored, which is
 * what every other screen takes as logged in.
 */
public class WeChatPresenterImpl implements WeChatPresenter {

    private WXEntryActivity wxEntryActivity;
    private WeChatRepertory weChatRepertory;
    private PreferenceSource preferenceSource;

    public WeChatPresenterImpl(WXEntryActivity wxEntryActivity, WeChatRepertory weChatRepertory, PreferenceSource preferenceSource) {
        this.wxEntryActivity = wxEntryActivity;
        this.weChatRepertory = weChatRepertory;
        this.preferenceSource = preferenceSource;
    }

    /**
     * Sends WeChat's code, the time and the sign made from them.
     */
    @Override
    public void weChatLogin(String code, String time, String sign, String clickId) {
        weChatRepertory.wxChatLogin(code, time, sign, clickId).subscribe(new Consumer<BaseEntity<UserInfoEntity>>() {
            @Override
            public void accept(BaseEntity<UserInfoEntity> entity) throws Exception {
                if (entity.getCode() == 200) {
                    // The token is stored apart from the user because requests read it on its own,
                    // as WebViewPresenterImpl does through getToken.
                    preferenceSource.setUserInfoEntity(entity.getData());
                    // On a 200 reply the data must be present, since its token is read here.
                    preferenceSource.setToken(entity.getData().getToken());
                    MToast.showImageSuccessToast(wxEntryActivity, "登录成功");
                } else {
                    // Every code other than 200, 401 included, only shows the server's message
                    // here; unlike WebViewPresenterImpl, this branch does not clear a stored
                    // login.
                    MToast.showImageErrorToast(wxEntryActivity, entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any request failure, such as a timeout or an unreadable reply, shows this fixed
                // text instead of the throwable's message.
                MToast.showImageErrorToast(wxEntryActivity, "无法连接到服务器，请稍后再试");
            }
        });
    }
}
