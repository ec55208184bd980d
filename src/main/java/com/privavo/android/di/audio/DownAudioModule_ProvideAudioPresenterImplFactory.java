/*
 * Adapts DownAudioModule.provideAudioPresenterImpl to Dagger's Factory interface. It keeps the
 * module plus providers for the repository and the preference source. On each get() it pulls
 * values from those providers and calls the module. It caches nothing itself; the component wraps
 * it in DoubleCheck for that. The static proxy calls the module method directly with ready-made
 * arguments.
 */
package com.privavo.android.di.audio;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.audio.DownAudioRepertory;
import com.privavo.android.presenter.AudioPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownAudioModule_ProvideAudioPresenterImplFactory
    implements Factory<AudioPresenter> {
  private final DownAudioModule module;

  private final Provider<DownAudioRepertory> downAudioRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public DownAudioModule_ProvideAudioPresenterImplFactory(
      DownAudioModule module,
      Provider<DownAudioRepertory> downAudioRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.downAudioRepertoryProvider = downAudioRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public AudioPresenter get() {
    // The repository provider is asked first, then the preference provider. A null from the module
    // throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideAudioPresenterImpl(
            downAudioRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPresenter> create(
      DownAudioModule module,
      Provider<DownAudioRepertory> downAudioRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new DownAudioModule_ProvideAudioPresenterImplFactory(
        module, downAudioRepertoryProvider, preferenceSourceProvider);
  }

  public static AudioPresenter proxyProvideAudioPresenterImpl(
      DownAudioModule instance,
      DownAudioRepertory downAudioRepertory,
      PreferenceSource preferenceSource) {
    return instance.provideAudioPresenterImpl(downAudioRepertory, preferenceSource);
  }
}
