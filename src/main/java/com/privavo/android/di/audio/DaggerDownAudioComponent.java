/*
 * Builds the object graph that gives an AudioFragment its presenter. A Builder collects a
 * DownAudioModule and an AppComponent, and the constructor wires all providers once. Three
 * adapters pull ApiMaterial, ApiSource and PreferenceSource from the AppComponent. The module's
 * factories turn those into a DownAudioRepertory and an AudioPresenter, each cached by
 * DoubleCheck, so one component instance yields one repertory and one presenter. inject then
 * passes a fragment to a members injector bound to the presenter provider.
 */
package com.privavo.android.di.audio;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.api.ApiMaterial;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.audio.DownAudioRepertory;
import com.privavo.android.presenter.AudioPresenter;
import com.privavo.android.view.fragment.AudioFragment;
import com.privavo.android.view.fragment.AudioFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownAudioComponent implements DownAudioComponent {
  private Provider<ApiMaterial> getApiMaterialProvider;

  private Provider<ApiSource> getApiSourceProvider;

  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<DownAudioRepertory> provideDownAudioRepertoryImplProvider;

  private Provider<AudioPresenter> provideAudioPresenterImplProvider;

  private MembersInjector<AudioFragment> audioFragmentMembersInjector;

  private DaggerDownAudioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is passed into the next factory when that factory is
   * created, so assigning the presenter provider before the repertory provider, or the injector
   * before the presenter provider, would capture a null field. No repertory or presenter is built
   * at this point; the factories run only on the first get().
   */
  private void initialize(final Builder builder) {

    this.getApiMaterialProvider =
        new com_privavo_android_di_app_AppComponent_getApiMaterial(builder.appComponent);

    this.getApiSourceProvider =
        new com_privavo_android_di_app_AppComponent_getApiSource(builder.appComponent);

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    // DoubleCheck keeps the first result, so the repertory is built once per component and the
    // same instance reaches the presenter factory on every later request.
    this.provideDownAudioRepertoryImplProvider =
        DoubleCheck.provider(
            DownAudioModule_ProvideDownAudioRepertoryImplFactory.create(
                builder.downAudioModule,
                getApiMaterialProvider,
                getApiSourceProvider,
                getPreferenceSourceProvider));

    this.provideAudioPresenterImplProvider =
        DoubleCheck.provider(
            DownAudioModule_ProvideAudioPresenterImplFactory.create(
                builder.downAudioModule,
                provideDownAudioRepertoryImplProvider,
                getPreferenceSourceProvider));

    this.audioFragmentMembersInjector =
        AudioFragment_MembersInjector.create(provideAudioPresenterImplProvider);
  }

  @Override
  public void inject(AudioFragment fragment) {
    // The injector was built with the cached presenter provider, so any presenter it obtains from
    // one component is the same instance, tied to the module's single AudioView.
    audioFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DownAudioModule downAudioModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails here with IllegalStateException naming the
     * class, rather than later as a null deep in the graph.
     */
    public DownAudioComponent build() {
      if (downAudioModule == null) {
        throw new IllegalStateException(
            DownAudioModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownAudioComponent(this);
    }

    public Builder downAudioModule(DownAudioModule downAudioModule) {
      // Null is rejected at once with NullPointerException, so build() only has to catch setters
      // that were never called.
      this.downAudioModule = Preconditions.checkNotNull(downAudioModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider. Each get() calls the getter again without
   * caching, and a null return throws NullPointerException with the given message. The two
   * adapters below follow the same pattern.
   */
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

  private static class com_privavo_android_di_app_AppComponent_getApiMaterial
      implements Provider<ApiMaterial> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getApiMaterial(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMaterial get() {
      return Preconditions.checkNotNull(
          appComponent.getApiMaterial(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_privavo_android_di_app_AppComponent_getPreferenceSource
      implements Provider<PreferenceSource> {
    private final AppComponent appComponent;

    com_privavo_android_di_app_AppComponent_getPreferenceSource(AppComponent appComponent) {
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
