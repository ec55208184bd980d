/*
 * Declares a Dagger component that draws on AppComponent and DownAudioModule, and whose only
 * method injects an AudioFragment.
 */
package com.privavo.android.di.audio;

import com.privavo.android.di.Fragment;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.fragment.AudioFragment;

import dagger.Component;

@Fragment
@Component(
        dependencies = AppComponent.class,
        modules = DownAudioModule.class
)
public interface DownAudioComponent {

    void inject(AudioFragment audioFragment);
}
