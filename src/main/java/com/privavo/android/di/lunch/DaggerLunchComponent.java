/*
 * Wires a LunchActivity to a LunchPresenter. The Builder gathers a LunchModule and an
 * AppComponent. initialize links AppComponent-backed providers for ApiSource and PreferenceSource
 * into a repertory provider and then a presenter provider. inject passes the activity to a members
 * injector built on that chain. The repertory and presenter providers are wrapped in DoubleCheck,
 * so each component builds at most one repertory and one presenter, both on first request. Because
 * the presenter factory consumes the repertory provider, the statements in initialize must keep
 * their order.
 */
package com.privavo.android.di.lunch;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.lunch.LunchRepertory;
import com.privavo.android.presenter.LunchPresenter;
import com.privavo.android.view.activity.LunchActivity;
import com.privavo.android.view.activity.LunchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLunchComponent implements LunchComponent {
  private MembersInjector<LunchActivity> lunchActivityMembersInjector;

  private Provider<LunchPresenter> provideLunchPresenterImplProvider;

  private Provider<LunchRepertory> provideLunchRepertoryProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private DaggerLunchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Lazy adapter over AppComponent.getApiSource; each get calls through again, without caching.
    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // Memoized so the presenter and any other consumer in this component share a single
    // LunchRepertory.
    this.provideLunchRepertoryProvider =
        DoubleCheck.provider(
            LunchModule_ProvideLunchRepertoryFactory.create(
                builder.lunchModule, getApiSourceProvider, getPreferenceSourceProvider));

    // Assigning the presenter provider inline keeps the field and the injector on the same cached
    // provider; nothing is constructed until its first get.
    this.lunchActivityMembersInjector =
        LunchActivity_MembersInjector.create(
                provideLunchPresenterImplProvider =
                    DoubleCheck.provider(
                        LunchModule_ProvideLunchPresenterImplFactory.create(
                            builder.lunchModule,
                            provideLunchRepertoryProvider,
                            getPreferenceSourceProvider)));
  }

  @Override
  public void inject(LunchActivity lunchActivity) {
    // Relies on the providers built in initialize, which always runs in the constructor, so any
    // instance returned by build is ready to inject.
    lunchActivityMembersInjector.injectMembers(lunchActivity);
  }

  public static final class Builder {
    private LunchModule lunchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing class if either setter was skipped.
     */
    public LunchComponent build() {
      if (lunchModule == null) {
        throw new IllegalStateException(LunchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLunchComponent(this);
    }

    public Builder lunchModule(LunchModule lunchModule) {
      // Null is refused here, so a built component never holds a null module.
      this.lunchModule = Preconditions.checkNotNull(lunchModule);
      return this;
    }

    /**
     * The AppComponent stays referenced by both adapter providers for the component's lifetime.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getApiSource
      implements Provider<ApiSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      // Converts a null ApiSource from the AppComponent into an immediate exception rather than
      // passing it on.
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      // Same guard for the preference source, which both the repertory and the presenter consume.
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
