/*
 * Builds the contact-us presenter from the shared PreferenceSource and the ContactUsView captured
 * when the module is created, so each module instance serves one view.
 */
package com.privavo.android.di.contact;

import com.privavo.android.di.Activity;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.ContactUsPresenter;
import com.privavo.android.presenter.ContactUsPresenterImpl;
import com.privavo.android.view.activity.ContactUsView;

import dagger.Provides;

@dagger.Module
public class ContactUSModule {

  private ContactUsView contactUsActivity;

  public ContactUSModule(ContactUsView contactUsActivity) {
    this.contactUsActivity = contactUsActivity;
  }

  @Activity
  @Provides
  ContactUsPresenter provideContactUsPresenterImpl(PreferenceSource preferenceSource) {
    return new ContactUsPresenterImpl(preferenceSource, contactUsActivity);
  }
}
