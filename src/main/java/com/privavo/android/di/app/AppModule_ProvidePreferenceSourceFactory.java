/*
 * Dagger factory that builds a PreferenceSource by handing the Application from its provider to
 * AppModule.providePreferenceSource. It does not cache, so each get creates a new adapter unless
 * it is wrapped, as DaggerAppComponent wraps it with DoubleCheck.
 */
package com.privavo.android.di.app;

import android.app.Application;

import com.privavo.android.model.preference.PreferenceSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceSourceFactory implements Factory<PreferenceSource> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePreferenceSourceFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferenceSource get() {
    // The Application is fetched before the module call, so with the provider DaggerAppComponent
    // supplies, a null Application fails inside that provider before it reaches the module.
    return Preconditions.checkNotNull(
        module.providePreferenceSource(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceSource> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidePreferenceSourceFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#providePreferenceSource(Application)}. */
  public static PreferenceSource proxyProvidePreferenceSource(AppModule instance, Application application) {
    return instance.providePreferenceSource(application);
  }
}
