/*
 * Builds the graph that gives a ContactUsActivity its presenter. The Builder requires a
 * ContactUSModule and an AppComponent. An adapter pulls PreferenceSource from the AppComponent,
 * the module factory turns it into a ContactUsPresenter, and DoubleCheck caches that presenter, so
 * one component hands out one presenter. inject passes the activity to a members injector built on
 * that cached provider.
 */
package com.privavo.android.di.contact;

import com.privavo.android.di.app.AppComponent;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.presenter.ContactUsPresenter;
import com.privavo.android.view.activity.ContactUsActivity;
import com.privavo.android.view.activity.ContactUsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactUsComponent implements ContactUsComponent {
  private Provider<PreferenceSource> getPreferenceSourceProvider;

  private Provider<ContactUsPresenter> provideContactUsPresenterImplProvider;

  private MembersInjector<ContactUsActivity> contactUsActivityMembersInjector;

  private DaggerContactUsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The preference adapter must be assigned before the presenter factory captures it, and the
   * presenter provider before the injector does; reordering would pass null fields along.
   */
  private void initialize(final Builder builder) {

    this.getPreferenceSourceProvider =
        new com_privavo_android_di_app_AppComponent_getPreferenceSource(builder.appComponent);

    this.provideContactUsPresenterImplProvider =
        DoubleCheck.provider(
            ContactUSModule_ProvideContactUsPresenterImplFactory.create(
                builder.contactUSModule, getPreferenceSourceProvider));

    this.contactUsActivityMembersInjector =
        ContactUsActivity_MembersInjector.create(provideContactUsPresenterImplProvider);
  }

  @Override
  public void inject(ContactUsActivity contactUsActivity) {
    contactUsActivityMembersInjector.injectMembers(contactUsActivity);
  }

  public static final class Builder {
    private ContactUSModule contactUSModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the class when either input was never set.
     */
    public ContactUsComponent build() {
      if (contactUSModule == null) {
        throw new IllegalStateException(
            ContactUSModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactUsComponent(this);
    }

    public Builder contactUSModule(ContactUSModule contactUSModule) {
      this.contactUSModule = Preconditions.checkNotNull(contactUSModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Every get() calls the AppComponent afresh and throws NullPointerException if it returns null.
   */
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
