/*
 * Dagger's implementation of AppComponent. Builder takes a required AppModule and an optional
 * NetworkModule, and initialize builds one DoubleCheck-wrapped provider per binding, so each
 * getter returns the same instance for the life of this component. The network chain runs from
 * OkHttpClient to Retrofit to ApiSource, and each link is created only when the first getApiSource
 * call asks for it.
 */
package com.privavo.android.di.app;

import android.app.Application;

import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> ProvideAppApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiSource> provideApiSourceProvider;

  private Provider<PreferenceSource> providePreferenceSourceProvider;

  private Provider<ApiMaterial> provideApiMaterialProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.ProvideAppApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideAppApplicationFactory.create(builder.appModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    // Each provider is assigned after the ones it is given, because create captures the provider
    // object at that moment; moving this above the OkHttpClient line would hand it a null field,
    // which fails with NullPointerException on the first get.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideOkHttpClientProvider));
    this.provideApiSourceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiSourceFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // Shares the cached Application provider with getApplication, so preferences and callers see
    // the same Application.
    this.providePreferenceSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferenceSourceFactory.create(
                builder.appModule, ProvideAppApplicationProvider));
    // Needs no other binding, so its position in this sequence does not matter.
    this.provideApiMaterialProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiMaterialFactory.create(builder.networkModule));
  }

  @Override
  public Application getApplication() {
    return ProvideAppApplicationProvider.get();
  }

  @Override
  public ApiSource getApiSource() {
    return provideApiSourceProvider.get();
  }

  @Override
  public PreferenceSource getPreferenceSource() {
    return providePreferenceSourceProvider.get();
  }

  @Override
  public ApiMaterial getApiMaterial() {
    return provideApiMaterialProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule is created with its no-argument constructor when none was supplied, while
      // AppModule has no default since its only constructor takes an Application.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
