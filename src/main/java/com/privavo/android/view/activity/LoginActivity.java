/*
 * Builds this screen's Dagger component so the presenter gets injected, then hands the WeChat
 * button to that presenter. On every resume it checks the stored preferences and closes itself
 * once a user entity is present, so returning from the WeChat flow ends the screen without the
 * presenter having to call back.
 */
package com.privavo.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privavo.android.R;
import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.login.DaggerLoginComponent;
import com.privavo.android.di.login.LoginModule;
import com.privavo.android.presenter.LoginPresenter;
import com.privavo.android.util.scutils.ActivityUtils;

import javax.inject.Inject;

/**
 * Login with WeChat. WeChat's answer is handled by WXEntryActivity; once it has stored a user,
 * this screen closes when it shows again.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    /**
     * Set by the component's inject call in setupActivityComponent; the login button depends on
     * it.
     */
    @Inject
    LoginPresenter loginPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module is built with this activity, which is also the LoginView the presenter works
        // with.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_wx_login).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null stored user counts as logged in; because this runs on every resume, including
        // the first, an already logged-in user sees the screen close at once.
        if (AppApplication.get(this).getAppComponent().getPreferenceSource().getUserInfoEntity() != null) {
            ActivityUtils.getInstance().finishActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row and the WeChat button have this listener, so no other id reaches the
        // switch.
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityUtils.getInstance().finishActivity(this);
                break;
            case R.id.btn_wx_login:
                loginPresenter.wxLogin();
                break;
        }
    }
}
