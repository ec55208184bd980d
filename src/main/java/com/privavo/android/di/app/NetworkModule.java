/*
 * Provides the app-wide HTTP stack as singletons. The shared OkHttpClient feeds the shared
 * Retrofit, which creates ApiSource. ApiMaterial is built from a second client through the same
 * private helper, so both point at the same base URL with the same Gson and RxJava setup and
 * differ only in timeouts.
 */
package com.privavo.android.di.app;

import com.privavo.android.config.Config;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;

import java.util.concurrent.TimeUnit;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend at Config.BASE_URL: replies are parsed with Gson into RxJava 2 Observables.
 * ApiMaterial has its own client with longer timeouts, since it fetches pages and large files.
 */
@dagger.Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Allows 15 s to connect and 30 s for each read and write; a stalled call fails with an
        // exception instead of waiting on.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return retrofit(okHttpClient);
    }

    @Provides
    @Singleton
    ApiSource provideApiSource(Retrofit retrofit) {
        return retrofit.create(ApiSource.class);
    }

    @Provides
    @Singleton
    ApiMaterial provideApiMaterial() {
        // This client is not a binding in the graph, so it is separate from the @Singleton
        // OkHttpClient and has its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return retrofit(client).create(ApiMaterial.class);
    }

    /**
     * Every Retrofit here is built through this helper, so a change to the base URL, converter or
     * call adapter reaches ApiSource and ApiMaterial alike.
     */
    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Config.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
