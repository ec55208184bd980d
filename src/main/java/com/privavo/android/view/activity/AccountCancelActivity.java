/*
 * The account is cancelled only after the user confirms in a CancellationDialog, which then calls
 * the injected presenter's loginOut. The presenter field is filled by setupActivityComponent.
 * BaseActivity runs that before super.onCreate, so the field is set before any click can arrive.
 * The view callback startMainActivity opens MainActivity and then finishes this screen through
 * ActivityUtils.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privavo.android.R;
import com.privavo.android.di.account.AccountModule;
import com.privavo.android.di.account.DaggerAccountComponent;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.presenter.AccountCancelPresenter;
import com.privavo.android.util.scutils.ActivityUtils;
import com.privavo.android.view.dialog.CancellationDialog;

import javax.inject.Inject;

/**
 * Cancels the account after the user confirms it, then returns to the main screen.
 */
public class AccountCancelActivity extends BaseActivity implements AccountCancelView, View.OnClickListener {

    @Inject
    AccountCancelPresenter accountCancelPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds a component from the app-wide one plus an AccountModule that holds this activity,
        // then fills the @Inject field.
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText("注销账号");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_account_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityUtils.getInstance().finishActivity(this);
                break;
            case R.id.btn_account_cancel:
                new CancellationDialog.Builder(this)
                        .setContent("确定要注销账号吗？")
                        .setBtnSureText("注销")
                        .setBtnCancelText("再想想")
                        .sureButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this confirm listener reaches the presenter; the cancel
                                // listener below is empty, so declining leaves the account
                                // untouched.
                                accountCancelPresenter.loginOut();
                            }
                        })
                        .cancelButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void startMainActivity() {
        // MainActivity is started first; then this screen is finished through ActivityUtils, so it
        // also leaves that activity stack.
        startActivity(new Intent(this, MainActivity.class));
        ActivityUtils.getInstance().finishActivity(this);
    }
}
