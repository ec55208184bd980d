/*
 * Adapts ContactUSModule.provideContactUsPresenterImpl to Dagger's Factory interface. Each get()
 * reads a PreferenceSource from its provider and asks the module for a new presenter. This factory
 * keeps no instance of its own. The static proxy calls the module directly with a PreferenceSource
 * the caller already holds.
 */
package com.privavo.android.di.contact;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.ContactUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactUSModule_ProvideContactUsPresenterImplFactory
    implements Factory<ContactUsPresenter> {
  private final ContactUSModule module;

  private final Provider<PreferenceSource> preferenceSourceProvider;

  public ContactUSModule_ProvideContactUsPresenterImplFactory(
      ContactUSModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    this.module = module;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public ContactUsPresenter get() {
    // A null presenter from the module throws NullPointerException with this message, so no null
    // is injected.
    return Preconditions.checkNotNull(
        module.provideContactUsPresenterImpl(preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactUsPresenter> create(
      ContactUSModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    return new ContactUSModule_ProvideContactUsPresenterImplFactory(
        module, preferenceSourceProvider);
  }

  public static ContactUsPresenter proxyProvideContactUsPresenterImpl(
      ContactUSModule instance, PreferenceSource preferenceSource) {
    return instance.provideContactUsPresenterImpl(preferenceSource);
  }
}
