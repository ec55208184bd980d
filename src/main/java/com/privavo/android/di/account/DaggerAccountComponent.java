/*
 * Dagger's implementation of AccountComponent. Builder collects an AccountModule and an
 * AppComponent, and build checks that both are present. initialize then wires a chain from
 * AppComponent's PreferenceSource through the presenter factory to the members injector, and
 * inject fills AccountCancelActivity's fields from that chain.
 */
package com.privavo.android.di.account;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.AccountCancelPresenter;
import com.privavo.android.view.activity.AccountCancelActivity;
import com.privavo.android.view.activity.AccountCancelActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<AccountCancelPresenter> provideAccountCancelPresenterImplProvider;

  private MembersInjector<AccountCancelActivity> accountCancelActivityMembersInjector;

  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Adapter that asks AppComponent for its PreferenceSource on every get; any caching happens
    // inside AppComponent.
    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);
    // DoubleCheck makes the presenter one per component: the first get builds it, and later gets
    // and inject calls on this component reuse it, so two activities injected by the same
    // component share one presenter.
    this.provideAccountCancelPresenterImplProvider = DoubleCheck.provider(
        AccountModule_ProvideAccountCancelPresenterImplFactory.create(
            builder.accountModule, getPreferenceSourceProvider));
    // Must come after the presenter provider, because create captures that provider object, and a
    // still-null field would be passed instead.
    this.accountCancelActivityMembersInjector =
        AccountCancelActivity_MembersInjector.create(provideAccountCancelPresenterImplProvider);
  }

  @Override
  public void inject(AccountCancelActivity activity) {
    accountCancelActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AccountModule accountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Neither part has a default, so a missing one fails here with IllegalStateException rather
     * than later during injection.
     */
    public AccountComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(AccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }

    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reports a null PreferenceSource from AppComponent as a NullPointerException instead of passing
   * it on.
   */
  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
