/*
 * Builds the object graph for WXPayEntryActivity from a WeChatPayModule and a parent AppComponent.
 * Two forwarding providers expose the api source and the preference source, and they feed a
 * DoubleCheck-wrapped repertory provider. The repertory plus the preference source then feed a
 * DoubleCheck-wrapped presenter provider. Nothing is constructed in initialize: the first inject
 * triggers creation along that chain, and later requests on the same component reuse both objects.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.WeChatPayRepertory;
import com.privavo.android.presenter.WeChatPayPresenter;
import com.privavo.android.wxapi.WXPayEntryActivity;
import com.privavo.android.wxapi.WXPayEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeChatPayComponent implements WeChatPayComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<WeChatPayRepertory> provideWeChatPayRepertoryProvider;

  private Provider<WeChatPayPresenter> provideWeChatPayPresenterImplProvider;

  private MembersInjector<WXPayEntryActivity> wXPayEntryActivityMembersInjector;

  private DaggerWeChatPayComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field order follows dependency order: each create call stores the provider references it
   * receives, so an input left unassigned would be captured as null.
   */
  private void initialize(final Builder builder) {

    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    this.provideWeChatPayRepertoryProvider =
        DoubleCheck.provider(
            WeChatPayModule_ProvideWeChatPayRepertoryFactory.create(
                builder.weChatPayModule, getApiSourceProvider, getPreferenceSourceProvider));

    // Takes the memoized repertory provider rather than a new factory, so the presenter is given
    // the one repertory this component holds.
    this.provideWeChatPayPresenterImplProvider =
        DoubleCheck.provider(
            WeChatPayModule_ProvideWeChatPayPresenterImplFactory.create(
                builder.weChatPayModule,
                provideWeChatPayRepertoryProvider,
                getPreferenceSourceProvider));

    this.wXPayEntryActivityMembersInjector =
        WXPayEntryActivity_MembersInjector.create(provideWeChatPayPresenterImplProvider);
  }

  /**
   * Injecting twice through the same component yields one shared presenter because of DoubleCheck.
   */
  @Override
  public void inject(WXPayEntryActivity wXPayEntryActivity) {
    wXPayEntryActivityMembersInjector.injectMembers(wXPayEntryActivity);
  }

  public static final class Builder {
    private WeChatPayModule weChatPayModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and AppComponent are required, and each missing one raises
     * IllegalStateException with its canonical class name.
     */
    public WeChatPayComponent build() {
      if (weChatPayModule == null) {
        throw new IllegalStateException(
            WeChatPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeChatPayComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build can only hit its null checks when a setter was
     * never called.
     */
    public Builder weChatPayModule(WeChatPayModule weChatPayModule) {
      this.weChatPayModule = Preconditions.checkNotNull(weChatPayModule);
      return this;
    }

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

    /**
     * No caching here; each get calls AppComponent and fails with NullPointerException if it
     * returns null.
     */
    @Override
    public ApiSource get() {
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

    /**
     * Shared by the repertory and presenter factories, so AppComponent is asked for the preference
     * source once for each when they first build.
     */
    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
