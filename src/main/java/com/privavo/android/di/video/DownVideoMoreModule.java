/*
 * Supplies the two objects for the VideoMoreFragment component. The repository is built from
 * ApiMaterial, ApiSource and PreferenceSource. The presenter combines that repository with the
 * PreferenceSource and the view passed to the constructor. Both methods carry the Fragment scope.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Fragment;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.model.repertory.video.DownVideoRepertoryImpl;
import com.privavo.android.presenter.VideoMorePresenter;
import com.privavo.android.presenter.VideoMorePresenterImpl;
import com.privavo.android.view.fragment.VideoMoreView;

import dagger.Module;
import dagger.Provides;

@Module
public class DownVideoMoreModule {

    /**
     * The view handed to every presenter this module builds. It is fixed when the module is
     * constructed.
     */
    private VideoMoreView videoMoreFragment;

    public DownVideoMoreModule(VideoMoreView videoMoreFragment) {
        this.videoMoreFragment = videoMoreFragment;
    }

    @Fragment
    @Provides
    DownVideoRepertory provideDownVideoRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource,
                                                     PreferenceSource preferenceSource) {
        return new DownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Fragment
    @Provides
    VideoMorePresenter provideVideoMorePresenterImpl(DownVideoRepertory downVideoRepertory,
                                        PreferenceSource preferenceSource) {
        return new VideoMorePresenterImpl(downVideoRepertory, preferenceSource, videoMoreFragment);
    }

}
