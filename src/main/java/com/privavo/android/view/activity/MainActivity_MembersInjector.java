/*
 * Dagger members injector for MainActivity: create wraps a presenter provider, and injectMembers
 * or the static injectMainPresenter assigns provider.get() to the activity's field. A fresh get
 * happens on every call, so any sharing of the presenter comes from the provider's scope.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity.mainPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is refused with a message before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectMainPresenter(
      MainActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
