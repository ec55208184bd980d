/*
 * Wraps MemberModule.provideMemberRepertory as a Provider, fetching an ApiSource and then a
 * PreferenceSource on each get and handing both to the module. A null from the module becomes a
 * NullPointerException, and reuse of the result is left to the DoubleCheck wrapper the component
 * adds.
 */
package com.privavo.android.di.member;

import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.MemberRepertory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberModule_ProvideMemberRepertoryFactory
    implements Factory<MemberRepertory> {
  private final MemberModule module;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public MemberModule_ProvideMemberRepertoryFactory(
      MemberModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.apiSourceProvider = apiSourceProvider;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  /**
   * Each call fetches fresh inputs and asks the module again, so calling this factory directly
   * twice builds two repertories.
   */
  @Override
  public MemberRepertory get() {
    return Preconditions.checkNotNull(
        module.provideMemberRepertory(apiSourceProvider.get(), preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberRepertory> create(
      MemberModule module,
      Provider<ApiSource> apiSourceProvider,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new MemberModule_ProvideMemberRepertoryFactory(
        module, apiSourceProvider, preferenceSourceProvider);
  }

  /**
   * Proxies {@link MemberModule#provideMemberRepertory(ApiSource, PreferenceSource)}.
   */
  public static MemberRepertory proxyProvideMemberRepertory(
      MemberModule instance, ApiSource apiSource, PreferenceSource preferenceSource) {
    // Skips the providers and the null check, returning whatever the module gives.
    return instance.provideMemberRepertory(apiSource, preferenceSource);
  }
}
