/*
 * Declares the Fragment-scoped component that injects a VideoMoreFragment, drawing on
 * DownVideoMoreModule and the sources exposed by AppComponent.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Fragment;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.VideoMoreFragment;

import dagger.Component;

@Fragment
@Component(modules = DownVideoMoreModule.class, dependencies = AppComponent.class)
public interface DownVideoMoreComponent {

    void inject(VideoMoreFragment fragment);

}
