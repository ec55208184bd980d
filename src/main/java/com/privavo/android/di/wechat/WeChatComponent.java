/*
 * Declares the Activity-scoped component that takes shared sources from AppComponent and bindings
 * from WeChatModule in order to inject WXEntryActivity.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.wxapi.WXEntryActivity;

import dagger.Component;

@Activity
@Component(dependencies = {AppComponent.class}, modules = {WeChatModule.class})
public interface WeChatComponent {

    void inject(WXEntryActivity wechatActivity);
}
