/*
 * Activity-scoped Dagger component that takes its PreferenceSource from AppComponent and its
 * presenter from AccountModule, and injects them into AccountCancelActivity.
 */
package com.privavo.android.di.account;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.AccountCancelActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = AccountModule.class)
public interface AccountComponent {

    void inject(AccountCancelActivity activity);

}
