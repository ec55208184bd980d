/*
 * Shows the privacy policy page in a WebView. initView configures the WebView and loads a fixed
 * HTTPS address, and tapping the back row closes the screen through the ActivityUtils helper.
 */
package com.privavo.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privavo.android.R;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.util.scutils.ActivityUtils;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private WebView web_privacy;
    private ImageView iv_back;
    private RelativeLayout rl_back;

    /**
     * Left empty because this screen has no injected members.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_privacy);
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        web_privacy = findViewById(R.id.web_privacy);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        // Renders on a hardware layer. JavaScript, pinch zoom and the built-in zoom controls are
        // turned on, and database storage and geolocation are turned off.
        web_privacy.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        web_privacy.getSettings().setDatabaseEnabled(false);
        web_privacy.getSettings().setDomStorageEnabled(false);
        web_privacy.getSettings().setGeolocationEnabled(false);
        web_privacy.getSettings().setJavaScriptEnabled(true);
        web_privacy.getSettings().setSupportZoom(true);
        web_privacy.getSettings().setBuiltInZoomControls(true);
        web_privacy.getSettings().setDomStorageEnabled(true);
        //关闭插件
        web_privacy.getSettings().setPluginState(WebSettings.PluginState.OFF);

        // Also lets the page's scripts open windows without a user gesture.
        web_privacy.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String url="https://www.policy-host.example/asset/privacy-policy.html";
        web_privacy.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                // Closes through the ActivityUtils helper instead of calling finish() directly.
                ActivityUtils.getInstance().finishActivity(this);
                break;
            default:
                break;
        }
    }
}
