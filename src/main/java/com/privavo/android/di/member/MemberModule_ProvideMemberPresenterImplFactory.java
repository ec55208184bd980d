/*
 * Wraps MemberModule.provideMemberPresenterImpl as a Provider: each get draws a repertory and a
 * preference source from the stored providers, calls the module, and rejects a null result with
 * NullPointerException. It keeps no instance of its own, and DaggerMemberComponent adds caching
 * with DoubleCheck.
 */
package com.privavo.android.di.member;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.MemberRepertory;
import com.privavo.android.presenter.MemberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvideMemberPresenterImplFactory
    implements Factory<MemberPresenter> {
  private final MemberModule module;

  private final Provider<MemberRepertory> memberRepertoryProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MemberModule_ProvideMemberPresenterImplFactory(
      MemberModule module,
      Provider<MemberRepertory> memberRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.memberRepertoryProvider = memberRepertoryProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  /**
   * Without that outer wrapper, every get would call the repertory provider and the module again
   * and return a new presenter.
   */
  @Override
  public MemberPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMemberPresenterImpl(
            memberRepertoryProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores references only; no provider is called until get.
   */
  public static Factory<MemberPresenter> create(
      MemberModule module,
      Provider<MemberRepertory> memberRepertoryProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MemberModule_ProvideMemberPresenterImplFactory(
        module, memberRepertoryProvider, preferenceSourceProvider);
  }

  /** Proxies {@link MemberModule#provideMemberPresenterImpl(MemberRepertory, PreferenceSource)}. */
  public static MemberPresenter proxyProvideMemberPresenterImpl(
      MemberModule instance, MemberRepertory memberRepertory, PreferenceSource preferenceSource) {
    // Calls the module directly with caller-supplied arguments and no null check.
    return instance.provideMemberPresenterImpl(memberRepertory, preferenceSource);
  }
}
