/*
 * Declares the component that depends on AppComponent, uses LunchModule, and injects a
 * LunchActivity.
 */
package com.privavo.android.di.lunch;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.LunchActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = {LunchModule.class})
public interface LunchComponent {
  void inject(LunchActivity lunchActivity);
}
