/*
 * Builds a VideoPresenter and injects it into a VideoOneFragment. The Builder takes a
 * DownVideoOneModule and an AppComponent, and build refuses to continue unless both are present.
 * initialize links the AppComponent's ApiMaterial, ApiSource and PreferenceSource to the module's
 * repository factory, and from there to its presenter factory. DoubleCheck memoizes the repository
 * and the presenter, so each component instance builds them once and then returns the cached
 * objects to every inject call.
 */
package com.privavo.android.di.video;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.presenter.VideoPresenter;
import com.privavo.android.view.fragment.VideoOneFragment;
import com.privavo.android.view.fragment.VideoOneFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownVideoOneComponent implements DownVideoOneComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  /**
   * Memoized by DoubleCheck, so the presenter built in this component always receives the same
   * repository object.
   */
  private Provider<DownVideoRepertory> provideDownVideoRepertoryImplProvider;

  /**
   * Memoized presenter: every VideoOneFragment injected through this component receives this same
   * instance, tied to the view given to the module.
   */
  private Provider<VideoPresenter> provideVideoPresenterImplProvider;

  private MembersInjector<VideoOneFragment> videoOneFragmentMembersInjector;

  private DaggerDownVideoOneComponent(Builder builder) {
    
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  
  /**
   * The order of assignments follows the dependencies. The adapter providers come first, then the
   * repository, then the presenter that takes the repository provider, then the injector. A
   * reversed pair would leave a factory holding a null provider.
   */
  private void initialize(final Builder builder) {

    this.getApiMaterialProvider = new ApiMaterialProvider(builder.appComponent);
    this.getApiSourceProvider = new ApiSourceProvider(builder.appComponent);
    this.getPreferenceSourceProvider = new PreferenceSourceProvider(builder.appComponent);
    // The first get calls the AppComponent for all three sources, builds the repository through
    // the module and caches it. Subsequent gets skip both steps.
    this.provideDownVideoRepertoryImplProvider = DoubleCheck.provider(DownVideoOneModule_ProvideDownVideoRepertoryImplFactory.create(builder.downVideoOneModule, getApiMaterialProvider, getApiSourceProvider, getPreferenceSourceProvider));
    this.provideVideoPresenterImplProvider = DoubleCheck.provider(DownVideoOneModule_ProvideVideoPresenterImplFactory.create(builder.downVideoOneModule, provideDownVideoRepertoryImplProvider, getPreferenceSourceProvider));
    this.videoOneFragmentMembersInjector = VideoOneFragment_MembersInjector.create(provideVideoPresenterImplProvider);
  }


  @Override
  public void inject(VideoOneFragment videoOneFragment) {
    // Sets the fragment's injectable members from the memoized presenter provider, so repeated
    // calls on one component deliver one presenter.
    videoOneFragmentMembersInjector.injectMembers(videoOneFragment);
  }

  public static final class Builder {
    private DownVideoOneModule downVideoOneModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both the module and the AppComponent must have been set. If either is missing, the call
     * stops with an IllegalStateException naming the missing class.
     */
    public DownVideoOneComponent build() {
      if (downVideoOneModule == null) {
        throw new IllegalStateException(DownVideoOneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownVideoOneComponent(this);
    }

    /**
     * Null is refused immediately with a NullPointerException. A second call overwrites the first
     * value, and the builder is returned for chaining.
     */
    public Builder downVideoOneModule(DownVideoOneModule downVideoOneModule) {
      this.downVideoOneModule = Preconditions.checkNotNull(downVideoOneModule);
      return this;
    }

    /**
     * Null is refused at once, and the latest non-null value is the one build uses.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.getApiMaterial into a Provider without caching. Every get asks the
   * component again, and a null answer becomes a NullPointerException with the message.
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
   * Same uncached adapter for getApiSource, with the same null check on every get.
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
   * Same adapter for getPreferenceSource. It is shared by the repository and presenter factories.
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
