/*
 * Fills SetActivity's setPresenter field from a Provider. injectMembers throws
 * NullPointerException for a null activity and otherwise assigns provider.get(); the static
 * injectSetPresenter makes the same assignment without that check. Each call asks the provider
 * again, so whether activities share a presenter depends on the provider.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.SetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<SetPresenter> setPresenterProvider;

  public SetActivity_MembersInjector(Provider<SetPresenter> setPresenterProvider) {
    this.setPresenterProvider = setPresenterProvider;
  }

  public static MembersInjector<SetActivity> create(
      Provider<SetPresenter> setPresenterProvider) {
    return new SetActivity_MembersInjector(setPresenterProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter = setPresenterProvider.get();
  }

  public static void injectSetPresenter(
      SetActivity instance, Provider<SetPresenter> setPresenterProvider) {
    instance.setPresenter = setPresenterProvider.get();
  }
}
