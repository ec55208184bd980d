/*
 * Dagger factory that exposes AppModule's stored Application as a Provider. get calls the module
 * every time and throws NullPointerException if it returns null, which happens when AppModule was
 * built with a null Application.
 */
package com.privavo.android.di.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideAppApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.ProvideAppApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideAppApplicationFactory(module);
  }

  /** Proxies {@link AppModule#ProvideAppApplication()}. */
  public static Application proxyProvideAppApplication(AppModule instance) {
    return instance.ProvideAppApplication();
  }
}
