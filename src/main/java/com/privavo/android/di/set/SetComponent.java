/*
 * Declares the injection entry point for SetActivity, scoped by Activity and fed by SetModule plus
 * AppComponent.
 */
package com.privavo.android.di.set;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.SetActivity;

import dagger.Component;

@Activity
@Component( modules = SetModule.class , dependencies = AppComponent.class )
public interface SetComponent {

	void inject(SetActivity setActivity);

}
