/*
 * Supplies the web screen's two bindings. The repertory is built from the API material, the API
 * source and the preference source. The presenter combines that repertory, the preference source
 * and the MyWebView held since construction.
 */
package com.privavo.android.di.web;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.web.WebRepertory;
import com.privavo.android.model.repertory.web.WebRepertoryImpl;
import com.privavo.android.presenter.WebViewPresenter;
import com.privavo.android.presenter.WebViewPresenterImpl;
import com.privavo.android.view.activity.MyWebView;

import dagger.Provides;

@dagger.Module
public class WebModule {
    /**
     * Typed as MyWebView rather than the activity class, so the presenter only sees the view
     * passed in here.
     */
    private MyWebView webViewActivity;

    public WebModule(MyWebView webViewActivity){
        this.webViewActivity = webViewActivity;
    }

    @Activity
    @Provides
    WebRepertory provideWebRepertory(ApiMaterial material, ApiSource apiSource, PreferenceSource preferenceSource){
        // A new WebRepertoryImpl is built on each call. Reuse comes only from the DoubleCheck
        // wrapper in the component.
        return new WebRepertoryImpl(material, apiSource, preferenceSource);
    }

    @Activity
    @Provides
    WebViewPresenter provideWebViewPresenterImpl(WebRepertory repertory, PreferenceSource preferenceSource){
        return new WebViewPresenterImpl(repertory, preferenceSource, webViewActivity);
    }
}
