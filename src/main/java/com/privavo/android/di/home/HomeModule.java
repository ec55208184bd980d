/*
 * Supplies the home repertory, built from two API objects and a preference source. Also supplies
 * the home presenter, built from the constructor's view, that repertory and a preference source.
 */
package com.privavo.android.di.home;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.home.HomeRepertory;
import com.privavo.android.model.repertory.home.HomeRepertoryImpl;
import com.privavo.android.presenter.HomePresenter;
import com.privavo.android.presenter.HomePresenterImpl;
import com.privavo.android.view.fragment.HomeView;

import dagger.Provides;

@dagger.Module
public class HomeModule {

    private HomeView homeFragment;

    public HomeModule(HomeView homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Each call builds a new HomeRepertoryImpl; DaggerHomeComponent wraps this binding in
     * DoubleCheck, so it runs once per component.
     */
    @Activity
    @Provides
    HomeRepertory provideHomeRepertory(ApiMaterial apiMaterial,
                                       ApiSource apiSource,
                                       PreferenceSource preferenceSource) {
        return new HomeRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    /**
     * The repertory argument comes from the binding above, so a repertory is always built before
     * this method runs.
     */
    @Activity
    @Provides
    HomePresenter provideHomePresenterImpl(HomeRepertory homeRepertory,
                                           PreferenceSource preferenceSource) {
        return new HomePresenterImpl(homeFragment, homeRepertory, preferenceSource);
    }
}
