/*
 * Declares the home graph: AppComponent supplies shared API and preference objects, HomeModule
 * supplies the repertory and presenter, and HomeFragment receives them.
 */
package com.privavo.android.di.home;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.HomeFragment;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {
    void inject(HomeFragment homeFragment);
}
