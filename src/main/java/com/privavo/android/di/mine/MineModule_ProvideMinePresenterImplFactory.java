/*
 * Dagger factory for the 'mine' presenter. get() resolves the repertory and preference source from
 * their providers and passes them to the module method, which also attaches the module's view.
 * DaggerMineComponent wraps this factory in DoubleCheck, so the module method runs once per
 * component there.
 */
package com.privavo.android.di.mine;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.mine.MineRepertory;
import com.privavo.android.presenter.MinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideMinePresenterImplFactory implements Factory<MinePresenter> {
  private final MineModule module;

  private final Provider<MineRepertory> mineRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MineModule_ProvideMinePresenterImplFactory(
      MineModule module,
      Provider<MineRepertory> mineRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.mineRepertoryProvider = mineRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public MinePresenter get() {
    // The repertory provider is resolved first, and when it is cached, repeated calls reuse one
    // repertory. A null presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMinePresenterImpl(mineRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MinePresenter> create(
      MineModule module,
      Provider<MineRepertory> mineRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MineModule_ProvideMinePresenterImplFactory(
        module, mineRepertoryProvider, preferenceSourceProvider);
  }

  /**
   * Direct call with the supplied arguments, without providers or the null check.
   */
  public static MinePresenter proxyProvideMinePresenterImpl(
      MineModule instance, MineRepertory mineRepertory, PreferenceSource preferenceSource) {
    return instance.provideMinePresenterImpl(mineRepertory, preferenceSource);
  }
}
