/*
 * Builds a VideoMorePresenter and injects it into a VideoMoreFragment. The Builder collects a
 * DownVideoMoreModule and an AppComponent. build checks that both are set and then runs
 * initialize. initialize chains the ApiMaterial, ApiSource and PreferenceSource from the
 * AppComponent into the module's repository factory, and feeds that into its presenter factory.
 * The repository and presenter providers are wrapped in DoubleCheck, so one component instance
 * creates each of them at most once and reuses it for every later request.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.presenter.VideoMorePresenter;
import com.privavo.android.view.fragment.VideoMoreFragment;
import com.privavo.android.view.fragment.VideoMoreFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownVideoMoreComponent implements DownVideoMoreComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized by DoubleCheck, so the presenter provider and any later request in this component
   * receive the same repository object.
   */
  private Provider<DownVideoRepertory> provideDownVideoRepertoryImplProvider;

  /**
   * Memoized as well: if two fragments are injected through one component, both get the same
   * presenter, which is bound to the view held by this component's module.
   */
  private Provider<VideoMorePresenter> provideVideoMorePresenterImplProvider;

  private MembersInjector<VideoMoreFragment> videoMoreFragmentMembersInjector;

  private DaggerDownVideoMoreComponent(Builder builder) {
    
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  
  /**
   * Each provider is created before the factory that takes it, because create stores the reference
   * it is handed. If the presenter line ran before the repository line, the presenter factory
   * would keep a null provider and fail on its first get.
   */
  private void initialize(final Builder builder) {

    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // On the first get, this calls the three AppComponent getters, has the module build the
    // repository and caches the result. Later gets return the cached object without calling the
    // getters again.
    this.provideDownVideoRepertoryImplProvider = DoubleCheck.provider(DownVideoMoreModule_ProvideDownVideoRepertoryImplFactory.create(builder.downVideoMoreModule, getApiMaterialProvider, getApiSourceProvider, getPreferenceSourceProvider));
    this.provideVideoMorePresenterImplProvider = DoubleCheck.provider(DownVideoMoreModule_ProvideVideoMorePresenterImplFactory.create(builder.downVideoMoreModule, provideDownVideoRepertoryImplProvider, getPreferenceSourceProvider));
    this.videoMoreFragmentMembersInjector = VideoMoreFragment_MembersInjector.create(provideVideoMorePresenterImplProvider);
  }


  @Override
  public void inject(VideoMoreFragment videoMoreFragment) {
    // The members injector sets the fragment's injectable members from the memoized presenter
    // provider, so calling inject twice on one component hands over the same presenter both times.
    videoMoreFragmentMembersInjector.injectMembers(videoMoreFragment);
  }

  public static final class Builder {
    private DownVideoMoreModule downVideoMoreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are mandatory. A missing one fails here with an IllegalStateException
     * naming its class, instead of failing later as a null inside a provider.
     */
    public DownVideoMoreComponent build() {
      if (downVideoMoreModule == null) {
        throw new IllegalStateException(DownVideoMoreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownVideoMoreComponent(this);
    }

    /**
     * A null module is rejected immediately with a NullPointerException. Calling this again
     * replaces the earlier module, and the builder is returned so calls can be chained.
     */
    public Builder downVideoMoreModule(DownVideoMoreModule downVideoMoreModule) {
      this.downVideoMoreModule = Preconditions.checkNotNull(downVideoMoreModule);
      return this;
    }

    /**
     * Same contract as the module setter: null is rejected at once, and the last value set wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiMaterial to a Provider. It caches nothing, so each get asks the
   * component again, and a null result becomes a NullPointerException carrying the message.
   */
  private static class ApiMaterialProvider implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    ApiMaterialProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(appComponent.getApiMaterial(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getApiSource, with no caching and the same null check on each get.
   */
  private static class ApiSourceProvider implements Provider<ApiSource> {
    private final AppComponent appComponent;

    ApiSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiSource get() {
      return Preconditions.checkNotNull(appComponent.getApiSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getPreferenceSource. Both the repository factory and the presenter factory
   * draw from this one provider.
   */
  private static class PreferenceSourceProvider implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    PreferenceSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceSource get() {
      return Preconditions.checkNotNull(appComponent.getPreferenceSource(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
