/*
 * Dagger factory that calls the module's provideOkHttpClient on every get(). It keeps no instance,
 * so holding a single client is left to the component's @Singleton scoping.
 */
package com.privavo.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Produces the shared OkHttpClient straight from the module with no other inputs.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null from the module throws a NullPointerException with this message instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient()}. */
  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance) {
    // Unlike get(), this call returns the module's result without the null check.
    return instance.provideOkHttpClient();
  }
}
