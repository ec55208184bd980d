/*
 * Receives WeChat's callback after the app asked WeChat for login authorisation or for a share,
 * and acts on the result. onCreate hands the launch intent to the shared Config.wx_api, which
 * reports back through onResp on this activity. A successful login yields an auth code, which is
 * sent to the injected WeChatPresenter together with a millisecond timestamp and an MD5 signature.
 * A successful share shows a toast. The activity closes itself after every response.
 */
package com.privavo.android.wxapi;

import android.os.Bundle;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.privavo.android.config.Config;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.wechat.DaggerWeChatComponent;
import com.privavo.android.di.wechat.WeChatModule;
import com.privavo.android.presenter.WeChatPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Inject
    WeChatPresenter weChatPresenter;

    /**
     * Compared with resp.getType() in onResp to tell a login response from a share response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the SDK parse the intent WeChat started this activity with and deliver the result
        // to onReq or onResp on this handler.
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the WeChat component from the app-wide component and a module bound to this
        // activity, then fills weChatPresenter, which the login branch of onResp depends on.
        DaggerWeChatComponent.builder()
                .appComponent(appComponent)
                .weChatModule(new WeChatModule(this))
                .build().inject(this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://ERR_OK = 0(用户同意)
                switch (resp.getType()) {
                    // The cast below holds only because a type-1 response is a SendAuth.Resp; code
                    // is the one-time auth code WeChat returned.
                    case RETURN_MSG_TYPE_LOGIN:
                        //微信登录
                        String code = ((SendAuth.Resp) resp).code;
                        // The current time in milliseconds as a decimal string; the same string
                        // goes into the signature and to weChatLogin, so the two always match.
                        String time = String.valueOf(TimeUtils.date2Millis(TimeUtils.getNowDate()));
                        // 签名: 固定前缀 + 时间戳 + 盐值 的 MD5
                        String sign = EncryptUtils.encryptMD5ToString("sc-app-login" + time + "SIGN_SALT_PLACEHOLDER").toLowerCase();
                        // Sends code, timestamp and lower-case hex signature to the presenter; the
                        // fourth argument is always null here.
                        weChatPresenter.weChatLogin(code, time, sign, null);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        MToast.showImageSuccessToast(WXEntryActivity.this, "微信分享成功");
                        break;
                }
                break;
            // On cancel, only a share gets an error toast; a cancelled login just closes.
            case BaseResp.ErrCode.ERR_USER_CANCEL://ERR_USER_CANCEL = -2;//用户取消
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_SHARE:
                        MToast.showImageErrorToast(WXEntryActivity.this, "分享失败");
                        break;
                }
                ActivityUtils.getInstance().finishActivity(this);
                break;
        }
        // Reached for every error code, including ones not listed above, so no response leaves
        // this screen open.
        ActivityUtils.getInstance().finishActivity(this);
    }
}
