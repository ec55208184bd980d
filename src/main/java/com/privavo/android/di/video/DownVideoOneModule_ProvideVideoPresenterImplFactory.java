/*
 * Adapts DownVideoOneModule.provideVideoPresenterImpl to Dagger's Factory. Each get pulls a
 * repository and a PreferenceSource from the stored providers and asks the module for a
 * VideoPresenter. The component supplies its memoized repository provider and memoizes this
 * factory in turn, so within one component the module method runs once.
 */
package com.privavo.android.di.video;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.presenter.VideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownVideoOneModule_ProvideVideoPresenterImplFactory implements Factory<VideoPresenter> {
  private final DownVideoOneModule module;

  private final Provider<DownVideoRepertory> downVideoRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownVideoOneModule_ProvideVideoPresenterImplFactory(
      DownVideoOneModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    this.module = module;
    this.downVideoRepertoryProvider = downVideoRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public VideoPresenter get() {  
    // Reads the repository provider first, then the PreferenceSource provider. A null presenter
    // fails here with this message instead of reaching the fragment.
    return Preconditions.checkNotNull(
        module.provideVideoPresenterImpl(
            downVideoRepertoryProvider.get(), preferenceSourceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoPresenter> create(
      DownVideoOneModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    // Keeps the references unchecked, so a null provider only surfaces as an error on get.
    return new DownVideoOneModule_ProvideVideoPresenterImplFactory(module, downVideoRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link DownVideoOneModule#provideVideoPresenterImpl(DownVideoRepertory, PreferenceSource)}. */
  public static VideoPresenter proxyProvideVideoPresenterImpl(
      DownVideoOneModule instance, DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource) {  
    // Delegates straight to the module with caller-supplied values, with no provider lookups and
    // no null check.
    return instance.provideVideoPresenterImpl(downVideoRepertory, preferenceSource);
  }
}
