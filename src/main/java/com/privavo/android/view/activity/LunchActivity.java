/*
 * Chooses at launch between the consent dialog and the main screen, going by the presenter's
 * first-open flag. The dialog's two document buttons open the privacy and agreement screens on
 * top; agreeing records the flag through the presenter and then leaves for MainActivity, while
 * refusing asks ActivityUtils to finish every activity it tracks.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.lunch.DaggerLunchComponent;
import com.privavo.android.di.lunch.LunchModule;
import com.privavo.android.presenter.LunchPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.view.dialog.PrivacyStateDialog;

import javax.inject.Inject;

/**
 * The app's start: on first open it asks for consent to the user agreement and the privacy
 * policy; once given, it goes straight to the main screen.
 */
public class LunchActivity extends BaseActivity {

    /**
     * Filled by the component's inject call; onCreate reads it right after super.onCreate, so
     * injection must already be done by then.
     */
    @Inject
    LunchPresenter lunchPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLunchComponent.builder()
                .appComponent(appComponent)
                .lunchModule(new LunchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        // 1 until the user has agreed once.
        if (lunchPresenter.isFirstOpen() == 1) {
            showPrivacyDialog();
        } else {
            startMainActivity();
        }
    }

    /**
     * Each of the four buttons gets its own listener on the builder before show is called.
     */
    private void showPrivacyDialog() {
        new PrivacyStateDialog.Builder(this)
                .setContent("欢迎使用素材浏览器！我们依据相关法律制定了《用户协议》和《隐私政策》，请你在使用前仔细阅读并充分理解。"
                        + "为了保存素材，我们需要使用手机存储；为了识别你复制的链接，我们会读取剪贴板中的内容。"
                        + "你同意后，我们才会开始为你提供服务。")
                .privacyButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(LunchActivity.this, PrivacyActivity.class));
                    }
                })
                .agreeButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(LunchActivity.this, AgreementActivity.class));
                    }
                })
                .sureButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recording consent first means the next launch takes the else branch in
                        // onCreate and goes straight to the main screen.
                        lunchPresenter.setFirstOpen();
                        startMainActivity();
                    }
                })
                .cancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without consent the app does not start.
                        ActivityUtils.getInstance().finishAllActivity();
                    }
                })
                .show();
    }

    /**
     * Starts the main screen first and only then asks ActivityUtils to finish this one; both the
     * consent path and the later-launch path end here.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        ActivityUtils.getInstance().finishActivity(this);
    }
}
