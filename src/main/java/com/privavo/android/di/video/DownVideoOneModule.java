/*
 * Supplies the repository and presenter for the VideoOneFragment component. The repository is
 * built from ApiMaterial, ApiSource and PreferenceSource. The VideoPresenterImpl receives that
 * repository, the PreferenceSource and the view given to the constructor. Both providers carry the
 * Fragment scope.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.Fragment;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.model.repertory.video.DownVideoRepertoryImpl;
import com.privavo.android.presenter.VideoPresenter;
import com.privavo.android.presenter.VideoPresenterImpl;
import com.privavo.android.view.fragment.VideoOneView;

import dagger.Module;
import dagger.Provides;

@Module
public class DownVideoOneModule {

    /**
     * Every presenter this module creates reports to this single view, which is set when the
     * module is constructed.
     */
    private VideoOneView videoOneView;

    public DownVideoOneModule(VideoOneView videoOneView) {
        this.videoOneView = videoOneView;
    }

    @Fragment
    @Provides
    DownVideoRepertory provideDownVideoRepertoryImpl(ApiMaterial apiMaterial, ApiSource apiSource,
                                                     PreferenceSource preferenceSource) {
        return new DownVideoRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    @Fragment
    @Provides
    VideoPresenter provideVideoPresenterImpl(DownVideoRepertory downVideoRepertory,
                                               PreferenceSource preferenceSource) {
        return new VideoPresenterImpl(downVideoRepertory, preferenceSource, videoOneView);
    }

}
