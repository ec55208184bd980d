/*
 * Runs the customer-service screen: it injects a ContactUsPresenter through its component and
 * loads the intent's url extra into a WebView. One onClick switch serves three views. The QQ
 * button delegates to the presenter's contactUs, the WeChat button opens WxCustomerServerActivity,
 * and back removes the screen through ActivityUtils.
 */
package com.privavo.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.contact.ContactUSModule;
import com.privavo.android.di.contact.DaggerContactUsComponent;
import com.privavo.android.presenter.ContactUsPresenter;
import com.privavo.android.util.scutils.ActivityUtils;

import javax.inject.Inject;

/**
 * Customer service: the service page at the "url" extra, a QQ chat with the service account, and
 * the way to the WeChat customer-service QR code.
 */
public class ContactUsActivity extends BaseActivity implements ContactUsView, View.OnClickListener {

    @Inject
    ContactUsPresenter contactUsPresenter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Runs from BaseActivity.onCreate before super.onCreate, so contactUsPresenter is set
        // before any button can be clicked.
        DaggerContactUsComponent.builder()
                .appComponent(appComponent)
                .contactUSModule(new ContactUSModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_qq).setOnClickListener(this);
        findViewById(R.id.btn_wx_customer).setOnClickListener(this);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps pages the site navigates to inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // This activity is the listener for all three views, and they are told apart by id.
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityUtils.getInstance().finishActivity(this);
                break;
            case R.id.btn_qq:
                contactUsPresenter.contactUs();
                break;
            case R.id.btn_wx_customer:
                startActivity(new Intent(this, WxCustomerServerActivity.class));
                break;
        }
    }
}
