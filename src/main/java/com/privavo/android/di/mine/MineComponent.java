/*
 * Dagger component for the 'mine' fragment, taking ApiSource and PreferenceSource from
 * AppComponent and its bindings from MineModule.
 */
package com.privavo.android.di.mine;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.MineFragment;

import dagger.Component;

/**
 * function：我的 component
 */

@Activity
@Component(dependencies = AppComponent.class, modules = MineModule.class)
public interface MineComponent {

    void inject(MineFragment mineFragment);
}
