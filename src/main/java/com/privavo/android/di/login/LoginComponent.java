/*
 * Declares the component that depends on AppComponent, uses LoginModule, and injects a
 * LoginActivity.
 */
package com.privavo.android.di.login;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.LoginActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = {LoginModule.class})
public interface LoginComponent {
  void inject(LoginActivity loginActivity);
}
