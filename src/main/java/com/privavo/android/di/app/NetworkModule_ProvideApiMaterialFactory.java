/*
 * Dagger factory that wraps NetworkModule.provideApiMaterial as a Provider. It takes no
 * dependencies, calls the module on every get without caching, and turns a null result into a
 * NullPointerException; proxyProvideApiMaterial calls the module directly without that check.
 */
package com.privavo.android.di.app;

import com.privavo.android.model.api.ApiMaterial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideApiMaterialFactory implements Factory<ApiMaterial> {
  private final NetworkModule module;

  public NetworkModule_ProvideApiMaterialFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiMaterial get() {
    return Preconditions.checkNotNull(
        module.provideApiMaterial(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiMaterial> create(NetworkModule module) {
    return new NetworkModule_ProvideApiMaterialFactory(module);
  }

  /** Proxies {@link NetworkModule#provideApiMaterial()}. */
  public static ApiMaterial proxyProvideApiMaterial(NetworkModule instance) {
    return instance.provideApiMaterial();
  }
}
