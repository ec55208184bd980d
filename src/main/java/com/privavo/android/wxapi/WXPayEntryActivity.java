/*
 * Receives the WeChat Pay result and closes the screen once it arrives. onCreate and onNewIntent
 * both pass the current intent to Config.wx_api, which reports back through onResp. Only pay-type
 * responses finish the activity; any other response type leaves it open.
 */
package com.privavo.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.privavo.android.config.Config;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.member.DaggerWeChatPayComponent;
import com.privavo.android.di.member.WeChatPayModule;
import com.privavo.android.presenter.WeChatPayPresenter;
import com.privavo.android.view.activity.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Inject
    WeChatPayPresenter weChatPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below returns the new one; without it the SDK
        // would parse the original launch intent again.
        this.setIntent(intent);
        Config.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the pay component from the app-wide component and a module bound to this
        // activity, then fills weChatPayPresenter.
        DaggerWeChatPayComponent.builder().appComponent(appComponent).weChatPayModule(new WeChatPayModule(this)).build().inject(this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only COMMAND_PAY_BY_WX responses are handled.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = resp.errCode;
            finish();
        }
    }
}
