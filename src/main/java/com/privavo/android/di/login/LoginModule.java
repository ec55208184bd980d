/*
 * Supplies the login repertory and presenter to the component. The repertory is made from the API
 * and preference sources. The presenter is made from that repertory, the same preference source,
 * and the LoginView given to the constructor. DaggerLoginComponent caches each result, so one
 * component holds one of each.
 */
package com.privavo.android.di.login;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.login.LoginRepertory;
import com.privavo.android.model.repertory.login.LoginRepertoryImpl;
import com.privavo.android.presenter.LoginPresenter;
import com.privavo.android.presenter.LoginPresenterImpl;
import com.privavo.android.view.activity.LoginView;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    /**
     * Passed unchanged to every presenter this module makes; the constructor does not check it.
     */
    private LoginView loginActivity;

    public LoginModule(LoginView loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Activity
    @Provides
    LoginRepertory provideLoginRepertory(ApiSource apiSource, PreferenceSource preferenceSource) {
        return new LoginRepertoryImpl(apiSource,preferenceSource);
    }

    @Activity
    @Provides
    LoginPresenter provideLoginPresenterImpl(LoginRepertory loginRepertory,PreferenceSource preferenceSource) {
        // The view is the first argument here, whereas the lunch presenter takes its activity
        // last.
        return new LoginPresenterImpl(loginActivity,loginRepertory,preferenceSource);
    }
}
