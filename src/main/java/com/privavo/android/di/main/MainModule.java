/*
 * Dagger module that creates the main repertory from three sources and the main presenter from
 * that repertory, carrying the MainView given at construction so the presenter can be bound to it.
 */
package com.privavo.android.di.main;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.main.MainRepertory;
import com.privavo.android.model.repertory.main.MainRepertoryImpl;
import com.privavo.android.presenter.MainPresenter;
import com.privavo.android.presenter.MainPresenterImpl;
import com.privavo.android.view.activity.MainView;

import dagger.Provides;

@dagger.Module
public class MainModule {

    /**
     * Set once in the constructor and handed to every presenter this module creates.
     */
    private MainView mainActivity;

    public MainModule(MainView view) {

        mainActivity = view;
    }

    @Activity
    @Provides
    MainRepertory provideMainRepertory(ApiMaterial apiMaterial
            , ApiSource apiSource, PreferenceSource preferenceSource) {

        return new MainRepertoryImpl(apiMaterial, apiSource, preferenceSource);
    }

    /**
     * The view is passed first here, ahead of the repertory and the preference source.
     */
    @Activity
    @Provides
    MainPresenter provideMainPresenterImpl(MainRepertory mainRepertory, PreferenceSource preferenceSource) {

        return new MainPresenterImpl(mainActivity, mainRepertory, preferenceSource);
    }
}
