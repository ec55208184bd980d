/*
 * Builds the object graph for MyWebViewActivity. The Builder requires a WebModule and an
 * AppComponent. initialize() adapts AppComponent's getters into providers, feeds them to the
 * repertory factory, then feeds the repertory to the presenter factory, and finally hands the
 * presenter provider to the activity's members injector. The repertory and presenter providers are
 * wrapped in DoubleCheck, so each component instance builds at most one of each and reuses it on
 * every inject() call.
 */
package com.privavo.android.di.web;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.web.WebRepertory;
import com.privavo.android.presenter.WebViewPresenter;
import com.privavo.android.view.activity.MyWebViewActivity;
import com.privavo.android.view.activity.MyWebViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebComponent implements WebComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<WebRepertory> provideWebRepertoryProvider;

  private Provider<WebViewPresenter> provideWebViewPresenterImplProvider;

  private MembersInjector<MyWebViewActivity> myWebViewActivityMembersInjector;

  private DaggerWebComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters, because each factory captures the current value of the
   * provider fields assigned above it. Moving the presenter before the repertory would hand a null
   * provider to the presenter factory.
   */
  private void initialize(final Builder builder) {

    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);

    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);

    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);

    // DoubleCheck keeps the first WebRepertoryImpl built, so the presenter and any later request
    // share one repertory per component.
    this.provideWebRepertoryProvider =
        DoubleCheck.provider(
            WebModule_ProvideWebRepertoryFactory.create(
                builder.webModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // The presenter gets the cached repertory plus a PreferenceSource fetched from AppComponent
    // when the factory runs. Because of DoubleCheck, that happens at most once.
    this.provideWebViewPresenterImplProvider =
    DoubleCheck.provider(
        WebModule_ProvideWebViewPresenterImplFactory.create(
            builder.webModule, provideWebRepertoryProvider, getPreferenceSourceProvider));

    this.myWebViewActivityMembersInjector =
        MyWebViewActivity_MembersInjector.create(provideWebViewPresenterImplProvider);
  }

  @Override
  public void inject(MyWebViewActivity myWebViewActivity) {
    // Whatever is injected comes from the shared cached presenter provider, so injecting twice
    // yields the same presenter instance.
    myWebViewActivityMembersInjector.injectMembers(myWebViewActivity);
  }

  public static final class Builder {
    private WebModule webModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory. A missing one fails here with an IllegalStateException that
     * names the class, instead of failing later during injection.
     */
    public WebComponent build() {
      if (webModule == null) {
        throw new IllegalStateException(WebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebComponent(this);
    }

    public Builder webModule(WebModule webModule) {
      // checkNotNull rejects a null argument right away, so build() only sees null when this
      // setter was never called.
      this.webModule = Preconditions.checkNotNull(webModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    ApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      // Asks AppComponent again on every call with no caching. A null from the parent component
      // becomes a NullPointerException here.
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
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
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
