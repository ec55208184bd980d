/*
 * Shows a QR code image that Glide loads from whatever the presenter's getWxCustomer returns, and
 * saves it through the presenter once storage permissions are granted. This activity only runs the
 * permission request; the saving itself happens in saveWxImage.
 */
package com.privavo.android.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.wechat.DaggerWxChatServerComponent;
import com.privavo.android.di.wechat.WxChatServerModule;
import com.privavo.android.presenter.WxChatServerPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.util.scutils.MToast;

import javax.inject.Inject;

/**
 * The WeChat customer-service QR code, which the user can save to the phone's pictures.
 */
public class WxCustomerServerActivity extends BaseActivity implements WxChatServerView, View.OnClickListener {

    /**
     * Filled by the component's inject call; onCreate reads it for the image source right away.
     */
    @Inject
    WxChatServerPresenter wxChatServerPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWxChatServerComponent.builder()
                .appComponent(appComponent)
                .wxChatServerModule(new WxChatServerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_customer);
        ((TextView) findViewById(R.id.tv_title)).setText("微信客服");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_save_qr_code).setOnClickListener(this);
        // Glide loads in the background into the ImageView, tied to this activity's lifecycle, so
        // the image can appear after the screen does.
        Glide.with(this).load(wxChatServerPresenter.getWxCustomer()).into((ImageView) findViewById(R.id.iv_qr_code));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityUtils.getInstance().finishActivity(this);
                break;
            case R.id.btn_save_qr_code:
                // Read and write storage are requested together; onGranted runs only when all of
                // them are granted, otherwise onDenied shows a toast and nothing is saved.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                wxChatServerPresenter.saveWxImage();
                            }

                            @Override
                            public void onDenied() {
                                MToast.showImageErrorToast(WxCustomerServerActivity.this, "手机存储权限没有开启，请开启权限");
                            }
                        })
                        .request();
                break;
        }
    }
}
