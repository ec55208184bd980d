/*
 * Wires a LoginActivity to a LoginPresenter. The Builder collects a LoginModule and an
 * AppComponent. initialize turns them into a chain of providers, and inject hands the activity to
 * a members injector that draws on that chain. ApiSource and PreferenceSource are fetched from the
 * AppComponent each time they are requested. The repertory and presenter providers are wrapped in
 * DoubleCheck, so one component instance builds at most one of each. The repertory provider must
 * be created before the presenter factory, because that factory takes it as an input.
 */
package com.privavo.android.di.login;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.login.LoginRepertory;
import com.privavo.android.presenter.LoginPresenter;
import com.privavo.android.view.activity.LoginActivity;
import com.privavo.android.view.activity.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<LoginPresenter> provideLoginPresenterImplProvider;

  private Provider<LoginRepertory> provideLoginRepertoryProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts AppComponent.getApiSource to a Provider; nothing is fetched until get is called.
    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // Cached per component, so the presenter and any other consumer share one repertory, built on
    // the first get from the two AppComponent-backed providers.
    this.provideLoginRepertoryProvider = DoubleCheck.provider(LoginModule_ProvideLoginRepertoryFactory
            .create(builder.loginModule, getApiSourceProvider, getPreferenceSourceProvider));

    // The presenter provider is assigned inside the call, so the field and the injector hold the
    // same cached provider; the presenter itself is built lazily on its first get.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(
            provideLoginPresenterImplProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterImplFactory
                    .create(builder.loginModule, provideLoginRepertoryProvider, getPreferenceSourceProvider)));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Fills the activity's injected members from the providers set up in initialize, which the
    // private constructor runs before any component reaches a caller.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required, and a missing one fails here with IllegalStateException naming its
     * class, not later during injection.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Rejects null at once, so build's null check only catches a setter that was never called.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getApiSource implements Provider<ApiSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      // A null from the AppComponent becomes an immediate exception with this message, instead of
      // null reaching the repertory or presenter.
      return Preconditions.checkNotNull(
          appComponent.getApiSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      // Same null guard as the ApiSource adapter, applied to the preference source.
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
