/*
 * Dagger factory that produces an ApiSource by passing the Retrofit from its provider to
 * NetworkModule.provideApiSource. It caches nothing itself, so any reuse comes from the
 * DoubleCheck wrapper that DaggerAppComponent puts around it.
 */
package com.privavo.android.di.app;

import com.privavo.android.model.api.ApiSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiSourceFactory implements Factory<ApiSource> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiSource get() {
    // With the providers from DaggerAppComponent, fetching Retrofit here is what builds
    // OkHttpClient and Retrofit on first use.
    return Preconditions.checkNotNull(
        module.provideApiSource(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiSource> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiSourceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideApiSource(Retrofit)}. */
  public static ApiSource proxyProvideApiSource(NetworkModule instance, Retrofit retrofit) {
    return instance.provideApiSource(retrofit);
  }
}
