/*
 * Declares the injection entry point for TYMaterialActivity, scoped by Activity and fed by
 * TiYanModule plus AppComponent.
 */
package com.privavo.android.di.tiyan;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.TYMaterialActivity;

import dagger.Component;

@Activity
@Component( modules = TiYanModule.class , dependencies = AppComponent.class )
public interface TiYanComponent {

	void inject(TYMaterialActivity tyMaterialActivity);

}
