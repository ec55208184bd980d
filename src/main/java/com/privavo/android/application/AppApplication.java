package com.privavo.android.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import com.privavo.android.config.Config;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.di.app.AppModule;
import com.privavo.android.di.app.DaggerAppComponent;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the one app-wide component (network, preferences), sets up the utility library that the
 * screens check the network and permissions with, and registers the app with WeChat, whose answers
 * may start the wxapi screens before any other.
 */
public class AppApplication extends Application {

    private AppComponent appComponent;

    /**
     * The cast holds only because the manifest makes this class the application; any context of
     * this app returns it.
     */
    public static AppApplication get(Context context) {
        return (AppApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the utility library has the app context before any screen checks the
        // network or permissions.
        Utils.init(this);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Set on the static field before registerApp, so a wxapi screen started first by WeChat
        // finds it ready.
        Config.wx_api = WXAPIFactory.createWXAPI(this, Config.APP_ID, true);
        Config.wx_api.registerApp(Config.APP_ID);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
