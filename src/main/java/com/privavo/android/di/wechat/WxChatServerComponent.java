/*
 * Declares the graph that injects WxCustomerServerActivity, drawing ApiSource and PreferenceSource
 * from AppComponent and the rest from WxChatServerModule.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.WxCustomerServerActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class,modules = WxChatServerModule.class)
public interface WxChatServerComponent {
    void inject(WxCustomerServerActivity wxCustomerServerActivity);
}
