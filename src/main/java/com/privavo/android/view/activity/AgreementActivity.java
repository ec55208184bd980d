/*
 * Shows a titled web page in a WebView with JavaScript and DOM storage turned on. The title and
 * the address come from two overridable hooks, so a subclass reuses the layout, the back button
 * and the WebView settings.
 */
package com.privavo.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privavo.android.R;
import com.privavo.android.config.Config;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.util.scutils.ActivityUtils;

/**
 * Shows the user agreement page, as PrivacyActivity shows the privacy policy.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_privacy);
        ((TextView) findViewById(R.id.tv_title)).setText(pageTitle());
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.getInstance().finishActivity(AgreementActivity.this);
            }
        });
        WebView webView = findViewById(R.id.web_privacy);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // pageUrl is called inside onCreate, so an override can read the intent but nothing set up
        // after onCreate.
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return "用户协议";
    }

    protected String pageUrl() {
        return Config.AGREEMENT_URL;
    }
}
