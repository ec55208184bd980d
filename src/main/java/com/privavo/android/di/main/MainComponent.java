/*
 * Dagger component contract that injects a MainActivity using MainModule bindings and sources
 * exported by AppComponent, under the @Activity scope.
 */
package com.privavo.android.di.main;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.MainActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = MainModule.class)

public interface MainComponent {

    void inject(MainActivity mainActivity);
}
