/*
 * Assembles the object graph for WxCustomerServerActivity. The builder collects a
 * WxChatServerModule and an AppComponent. initialize then chains providers from the AppComponent's
 * ApiSource and PreferenceSource through the module's repertory and presenter factories. inject
 * hands the value of the resulting presenter provider to the activity. The repertory and presenter
 * are memoized, so one component instance yields at most one of each however often inject runs,
 * and build must succeed with both parts set before inject can be reached.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertory;
import com.privavo.android.presenter.WxChatServerPresenter;
import com.privavo.android.view.activity.WxCustomerServerActivity;
import com.privavo.android.view.activity.WxCustomerServerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWxChatServerComponent implements WxChatServerComponent {
  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<WxChatServerRepertory> provideWeChatRepertoryProvider;

  private Provider<WxChatServerPresenter> provideWxChatServerPresenterImplProvider;

  private MembersInjector<WxCustomerServerActivity> wxCustomerServerActivityMembersInjector;

  private DaggerWxChatServerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiSourceProvider = new AppComponentApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider =
        new AppComponentPreferenceSourceProvider(builder.appComponent);
    // DoubleCheck wraps the factory so its first get() builds the repertory and later calls return
    // that same instance, thread-safely.
    this.provideWeChatRepertoryProvider =
        DoubleCheck.provider(
            WxChatServerModule_ProvideWeChatRepertoryFactory.create(
                builder.wxChatServerModule,
                getApiSourceProvider,
                getPreferenceSourceProvider));
    this.provideWxChatServerPresenterImplProvider =
        DoubleCheck.provider(
            WxChatServerModule_ProvideWxChatServerPresenterImplFactory.create(
                builder.wxChatServerModule,
                provideWeChatRepertoryProvider,
                getPreferenceSourceProvider));
    this.wxCustomerServerActivityMembersInjector =
        WxCustomerServerActivity_MembersInjector.create(provideWxChatServerPresenterImplProvider);
  }

  @Override
  public void inject(WxCustomerServerActivity activity) {
    wxCustomerServerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private WxChatServerModule wxChatServerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are mandatory; a missing one fails here with an IllegalStateException naming the
     * absent type, rather than later during injection.
     */
    public WxChatServerComponent build() {
      if (wxChatServerModule == null) {
        throw new IllegalStateException(
            WxChatServerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWxChatServerComponent(this);
    }

    /**
     * Passing null throws a NullPointerException at once, so a field that has been set is never
     * null.
     */
    public Builder wxChatServerModule(WxChatServerModule wxChatServerModule) {
      this.wxChatServerModule = Preconditions.checkNotNull(wxChatServerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the ApiSource from the AppComponent on every get(), with no caching of its own; a null
   * result becomes a NullPointerException carrying the message below.
   */
  private static class AppComponentApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    AppComponentApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(
          appComponent.getApiSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentPreferenceSourceProvider
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    AppComponentPreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
