/*
 * Supplies the 'mine' repertory and presenter to Dagger. The repertory is built from the API and
 * preference sources. The presenter combines that repertory with the view passed to the
 * constructor.
 */
package com.privavo.android.di.mine;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.mine.MineRepertory;
import com.privavo.android.model.repertory.mine.MineRepertoryImpl;
import com.privavo.android.presenter.MinePresenter;
import com.privavo.android.presenter.MinePresenterImpl;
import com.privavo.android.view.fragment.MineView;

import dagger.Module;
import dagger.Provides;

/**
 * function：我的 module
 */

@Module
public class MineModule {

    /**
     * The view handed to every presenter this module builds. It is fixed at construction, so each
     * view instance needs its own module.
     */
    private MineView mineFragment;

    public MineModule(MineView mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Activity
    @Provides
    MineRepertory provideMineRepertory(ApiSource apiSource, PreferenceSource preferenceSource){
        return new MineRepertoryImpl(apiSource, preferenceSource);
    }

    @Activity
    @Provides
    MinePresenter provideMinePresenterImpl(MineRepertory repertory, PreferenceSource preferenceSource){
        return new MinePresenterImpl(mineFragment, repertory, preferenceSource);
    }
}
