/*
 * Dagger module that keeps the Application given at construction and provides it, plus a
 * PreferenceSource that FavorAdapter creates from that Application; both bindings are singletons
 * within AppComponent.
 */
package com.privavo.android.di.app;

import android.app.Application;

import com.cocosw.favor.FavorAdapter;
import com.privavo.android.model.preference.PreferenceSource;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application ProvideAppApplication() {
        return this.application;
    }

    @Provides
    @Singleton
    PreferenceSource providePreferenceSource(Application application) {
        return new FavorAdapter.Builder(application).build().create(PreferenceSource.class);
    }
}
