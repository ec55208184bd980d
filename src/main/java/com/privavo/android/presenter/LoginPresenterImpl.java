/*
 * Starts WeChat authorization from the login screen: it checks through the shared Config.wx_api
 * that the WeChat app is installed, toasting and returning if not, then sends an auth request.
 */
package com.privavo.android.presenter;

import com.privavo.android.config.Config;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.login.LoginRepertory;
import com.privavo.android.util.scutils.MToast;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.LoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Cast to LoginActivity for the toast, so the view must be that activity.
     */
    private LoginView loginActivity;

    private LoginRepertory loginRepertory;
    private PreferenceSource preferenceSource;

    public LoginPresenterImpl(LoginView loginActivity, LoginRepertory loginRepertory, PreferenceSource preferenceSource) {
        this.loginActivity = loginActivity;
        this.loginRepertory = loginRepertory;
        this.preferenceSource = preferenceSource;
    }

    @Override
    public void wxLogin() {
        if (!Config.wx_api .isWXAppInstalled()) {
            MToast.showImageErrorToast(((LoginActivity) loginActivity), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests access to the user's profile; state is echoed back with the
        // response, so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "com.privavo.android";
        Config.wx_api.sendReq(req);
    }


}
