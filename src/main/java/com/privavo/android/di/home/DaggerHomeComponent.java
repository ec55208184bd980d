/*
 * Builds the home screen's object graph. A Builder collects a HomeModule and an AppComponent. The
 * initialize method wires three lookup providers that fetch the API material, API source and
 * preference source from the AppComponent, and feeds them into a cached repertory. That repertory
 * and the preference source then feed a cached presenter, which inject places into a HomeFragment.
 * Both module bindings are wrapped in DoubleCheck, so one component instance creates at most one
 * repertory and one presenter.
 */
package com.privavo.android.di.home;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.home.HomeRepertory;
import com.privavo.android.presenter.HomePresenter;
import com.privavo.android.view.fragment.HomeFragment;
import com.privavo.android.view.fragment.HomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Cached by DoubleCheck: the first get calls the module with fresh lookups of all three
   * AppComponent objects, and later calls reuse that repertory.
   */
  private Provider<HomeRepertory> provideHomeRepertoryProvider;

  /**
   * Also cached; its factory pulls the repertory from the cached provider above, so the presenter
   * receives this component's single repertory.
   */
  private Provider<HomePresenter> provideHomePresenterImplProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required. The repertory provider must exist before the presenter provider
   * is built from it, and the presenter provider before the members injector, or a null field
   * would be captured.
   */
  private void initialize(final Builder builder) {
    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    // Shared by both module factories, and each get asks the AppComponent again. Whether the
    // repertory and presenter see the same preference source therefore depends on what
    // AppComponent returns.
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    this.provideHomeRepertoryProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomeRepertoryFactory.create(
                builder.homeModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));
    this.provideHomePresenterImplProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterImplFactory.create(
                builder.homeModule, provideHomeRepertoryProvider, getPreferenceSourceProvider));
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(provideHomePresenterImplProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing class, checking the module before the
     * AppComponent.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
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
          appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Like the other two lookup classes, this forwards each get to the AppComponent and turns a null
   * result into a NullPointerException with the given message.
   */
  private static class ApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    ApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
