/*
 * Supplies the lunch repertory and presenter to the component. The repertory is built from the API
 * and preference sources. The presenter is built from that repertory, the preference source, and
 * the LunchActivity stored at construction. DaggerLunchComponent caches both, so a component
 * creates each only once.
 */
package com.privavo.android.di.lunch;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.lunch.LunchRepertory;
import com.privavo.android.model.repertory.lunch.LunchRepertoryImpl;
import com.privavo.android.presenter.LunchPresenter;
import com.privavo.android.presenter.LunchPresenterImpl;
import com.privavo.android.view.activity.LunchActivity;

import dagger.Provides;

@dagger.Module
public class LunchModule {

    /**
     * Kept as the concrete activity type and handed to every presenter this module creates.
     */
    private LunchActivity lunchActivity;

    public LunchModule(LunchActivity lunchActivity) {
        this.lunchActivity = lunchActivity;
    }

    @Activity
    @Provides
    LunchRepertory provideLunchRepertory(ApiSource apiSource, PreferenceSource preferenceSource) {
        return new LunchRepertoryImpl(apiSource,preferenceSource);
    }

    @Activity
    @Provides
    LunchPresenter provideLunchPresenterImpl(LunchRepertory lunchRepertory,PreferenceSource preferenceSource) {
        // The activity is the last argument here, unlike the login presenter, which takes its view
        // first.
        return new LunchPresenterImpl(lunchRepertory,preferenceSource,lunchActivity);
    }
}
