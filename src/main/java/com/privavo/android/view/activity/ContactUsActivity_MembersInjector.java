/*
 * Injects ContactUsActivity's presenter. create wraps a provider in a new injector, and
 * injectMembers null-checks the activity before assigning one provider.get() value. The static
 * injectContactUsPresenter makes the same assignment without the check.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.ContactUsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ContactUsActivity.contactUsPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
  private final Provider<ContactUsPresenter> contactUsPresenterProvider;

  public ContactUsActivity_MembersInjector(Provider<ContactUsPresenter> contactUsPresenterProvider) {
    this.contactUsPresenterProvider = contactUsPresenterProvider;
  }

  public static MembersInjector<ContactUsActivity> create(
      Provider<ContactUsPresenter> contactUsPresenterProvider) {
    return new ContactUsActivity_MembersInjector(contactUsPresenterProvider);
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    // Rejects a null target with an explicit message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contactUsPresenter = contactUsPresenterProvider.get();
  }

  public static void injectContactUsPresenter(
      ContactUsActivity instance, Provider<ContactUsPresenter> contactUsPresenterProvider) {
    // The provider is asked again on each call, so whether repeated injections share one presenter
    // depends on that provider.
    instance.contactUsPresenter = contactUsPresenterProvider.get();
  }
}
