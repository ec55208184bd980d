/*
 * Dagger component contract that injects a WXPayEntryActivity using WeChatPayModule bindings and
 * sources exported by AppComponent, under the @Activity scope.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.wxapi.WXPayEntryActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = WeChatPayModule.class)

public interface WeChatPayComponent {

    void inject(WXPayEntryActivity weChatPayActivity);
}
