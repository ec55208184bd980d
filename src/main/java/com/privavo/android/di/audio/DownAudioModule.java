/*
 * Supplies the audio screen's repository and presenter from the API and preference sources, and
 * binds the presenter to the AudioView given at construction.
 */
package com.privavo.android.di.audio;

import com.privavo.android.di.Fragment;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.audio.DownAudioRepertory;
import com.privavo.android.model.repertory.audio.DownAudioRepertoryImpl;
import com.privavo.android.presenter.AudioPresenter;
import com.privavo.android.presenter.AudioPresenterImpl;
import com.privavo.android.view.fragment.AudioView;

import dagger.Provides;

@dagger.Module
public class DownAudioModule {

    /**
     * Every presenter this module makes is bound to this one view, so a module instance belongs to
     * one screen.
     */
    private AudioView audioView;

    public DownAudioModule(AudioView audioView) {
        this.audioView = audioView;
    }

    @Fragment
    @Provides
    DownAudioRepertory provideDownAudioRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource, PreferenceSource preferenceSource) {
        return new DownAudioRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Fragment
    @Provides
    AudioPresenter provideAudioPresenterImpl(DownAudioRepertory downAudioRepertory, PreferenceSource preferenceSource) {
        return new AudioPresenterImpl(downAudioRepertory, preferenceSource, audioView);
    }
}
