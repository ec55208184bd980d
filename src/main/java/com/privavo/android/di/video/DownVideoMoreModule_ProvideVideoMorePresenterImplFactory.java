/*
 * Adapts DownVideoMoreModule.provideVideoMorePresenterImpl to Dagger's Factory. Each get takes a
 * repository and a PreferenceSource from the stored providers and asks the module for a presenter.
 * The component passes in its memoized repository provider and then memoizes this factory too, so
 * in practice the module method runs once per component.
 */
package com.privavo.android.di.video;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.video.DownVideoRepertory;
import com.privavo.android.presenter.VideoMorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownVideoMoreModule_ProvideVideoMorePresenterImplFactory implements Factory<VideoMorePresenter> {
  private final DownVideoMoreModule module;

  private final Provider<DownVideoRepertory> downVideoRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownVideoMoreModule_ProvideVideoMorePresenterImplFactory(
      DownVideoMoreModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    this.module = module;
    this.downVideoRepertoryProvider = downVideoRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public VideoMorePresenter get() {  
    // The repository provider is queried first, then the PreferenceSource provider. A null
    // presenter is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideVideoMorePresenterImpl(
            downVideoRepertoryProvider.get(), preferenceSourceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoMorePresenter> create(
      DownVideoMoreModule module,
      Provider<DownVideoRepertory> downVideoRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {  
    // Stores the module and providers unchecked, so a null provider only shows up as an error when
    // get runs.
    return new DownVideoMoreModule_ProvideVideoMorePresenterImplFactory(module, downVideoRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link DownVideoMoreModule#provideVideoMorePresenterImpl(DownVideoRepertory, PreferenceSource)}. */
  public static VideoMorePresenter proxyProvideVideoMorePresenterImpl(
      DownVideoMoreModule instance, DownVideoRepertory downVideoRepertory, PreferenceSource preferenceSource) {  
    // Calls the module directly with caller-supplied values, bypassing the providers and the null
    // check.
    return instance.provideVideoMorePresenterImpl(downVideoRepertory, preferenceSource);
  }
}
