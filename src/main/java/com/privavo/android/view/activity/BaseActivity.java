package com.privavo.android.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privavo.android.application.AppApplication;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.util.scutils.ActivityUtils;

/**
 * Every screen: it gets its presenter from its component before it is created, and stays on
 * ActivityUtils' stack while it lives. Each lays out its own title bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are set before any subclass
        // code or restored fragment can use them.
        setupActivityComponent(AppApplication.get(this).getAppComponent());
        super.onCreate(savedInstanceState);
        ActivityUtils.getInstance().addActivity(this);
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity leaves ActivityUtils' stack when destroyed, whichever way the screen
        // closed.
        ActivityUtils.getInstance().finishActivity(this);
    }
}
