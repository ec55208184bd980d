/*
 * Declares the Activity-scoped component that draws shared sources from AppComponent and bindings
 * from WebModule in order to inject MyWebViewActivity.
 */
package com.privavo.android.di.web;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.MyWebViewActivity;

import dagger.Component;

@Activity
@Component(dependencies = {AppComponent.class}, modules = {WebModule.class})
public interface WebComponent {

    void inject(MyWebViewActivity webViewActivity);
}
