/*
 * Application-wide singleton Dagger component built from AppModule and NetworkModule; it exposes
 * the Application, the API services and preferences so that dependent components such as
 * AccountComponent can draw on them.
 */
package com.privavo.android.di.app;

import android.app.Application;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    Application getApplication();

    ApiSource getApiSource();

    PreferenceSource getPreferenceSource();

    ApiMaterial getApiMaterial();

}
