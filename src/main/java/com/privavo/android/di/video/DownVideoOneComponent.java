/*
 * Declares the Fragment-scoped component that injects a VideoOneFragment, using DownVideoOneModule
 * plus the sources exposed by AppComponent.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Fragment;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.VideoOneFragment;

import dagger.Component;

@Fragment
@Component(modules = DownVideoOneModule.class, dependencies = AppComponent.class)
public interface DownVideoOneComponent {

    void inject(VideoOneFragment videoOneFragment);

}
