/*
 * Builds the object graph for WXEntryActivity. The Builder requires a WeChatModule and an
 * AppComponent. initialize() adapts AppComponent's API source and preference source into
 * providers, passes them to the repertory factory, then passes the repertory to the presenter
 * factory, and hands that to the activity's members injector. The repertory and presenter are
 * wrapped in DoubleCheck, so one component builds each at most once. Unlike the web component, no
 * ApiMaterial is involved.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WeChatRepertory;
import com.privavo.android.presenter.WeChatPresenter;
import com.privavo.android.wxapi.WXEntryActivity;
import com.privavo.android.wxapi.WXEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWeChatComponent implements WeChatComponent {

  /**
   * The declaration order differs from the assignment order; only the sequence in initialize()
   * decides how providers depend on each other.
   */
  private Provider<WeChatPresenter> provideWeChatPresenterImplProvider;
  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;
  private Provider<ApiSource> getApiSourceProvider;
  private Provider<PreferenceSource> getPreferenceSourceProvider;
  private Provider<WeChatRepertory> provideWeChatRepertoryProvider;

  private DaggerWeChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sources must be assigned before the repertory, and the repertory before the presenter, because
   * each factory captures the field values present at that moment. Reordering would pass a null
   * provider downstream.
   */
  private void initialize(final Builder builder) {

    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);

    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);

    this.provideWeChatRepertoryProvider =
        DoubleCheck.provider(
            WeChatModule_ProvideWeChatRepertoryFactory.create(
                builder.weChatModule, getApiSourceProvider, getPreferenceSourceProvider));

    // The presenter shares the cached repertory but receives its PreferenceSource straight from
    // AppComponent, not through the repertory.
    this.provideWeChatPresenterImplProvider =
        DoubleCheck.provider(
            WeChatModule_ProvideWeChatPresenterImplFactory.create(
                builder.weChatModule, provideWeChatRepertoryProvider, getPreferenceSourceProvider));

    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(provideWeChatPresenterImplProvider);
  }

  @Override
  public void inject(WXEntryActivity wXEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wXEntryActivity);
  }

  public static final class Builder {
    private WeChatModule weChatModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException when either setter was skipped. The setters reject
     * null, so null here means the setter was never called.
     */
    public WeChatComponent build() {
      if (weChatModule == null) {
        throw new IllegalStateException(WeChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeChatComponent(this);
    }

    public Builder weChatModule(WeChatModule weChatModule) {
      this.weChatModule = Preconditions.checkNotNull(weChatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      // Calls AppComponent on every get() without caching and turns a null into a
      // NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceSourceProvider implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    PreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      // Same pattern as the API source adapter: no caching, and null is rejected.
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
