/*
 * Builds the object graph for MainActivity from a MainModule and a parent AppComponent. The
 * builder checks that both are set, then initialize wires the providers in dependency order. Three
 * wrappers forward to AppComponent, a repertory provider is fed by all three, and a presenter
 * provider is fed by the repertory and the preference source. Both module-backed providers are
 * wrapped in DoubleCheck, so each component instance builds at most one repertory and one
 * presenter, and only when first requested. inject hands the activity to a members injector built
 * on the presenter provider.
 */
package com.privavo.android.di.main;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.main.MainRepertory;
import com.privavo.android.presenter.MainPresenter;
import com.privavo.android.view.activity.MainActivity;
import com.privavo.android.view.activity.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized by DoubleCheck: the first get builds a MainRepertory through MainModule, and later
   * calls return that same object for the life of this component.
   */
  private Provider<MainRepertory> provideMainRepertoryProvider;

  private Provider<MainPresenter> provideMainPresenterImplProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures the provider references it is given at create
   * time, so a provider used as an input must already be assigned, or the factory would hold null
   * and fail on its first get.
   */
  private void initialize(final Builder builder) {

    this.getApiMaterialProvider =
        new com_privavo_android_di_app_AppComponent_getApiMaterial(builder.appComponent);

    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    this.provideMainRepertoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainRepertoryFactory.create(
                builder.mainModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    // Takes the memoized repertory provider rather than a fresh factory, so the presenter is given
    // the single repertory this component keeps.
    this.provideMainPresenterImplProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainPresenterImplFactory.create(
                builder.mainModule, provideMainRepertoryProvider, getPreferenceSourceProvider));

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(provideMainPresenterImplProvider);
  }

  /**
   * Calling inject twice on one component yields the same presenter both times because of
   * DoubleCheck; building again produces a new component with its own presenter.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both modules are required, and a missing one throws IllegalStateException naming its class,
     * while passing null to a setter fails earlier in checkNotNull.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getApiMaterial
      implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiMaterial(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls AppComponent on every get with no caching here; a null result becomes a
     * NullPointerException carrying the message below instead of flowing into the repertory.
     */
    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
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
     * Read by both factories, so AppComponent.getPreferenceSource runs once when the repertory is
     * first built and once when the presenter is.
     */
    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(
          appComponent.getPreferenceSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
