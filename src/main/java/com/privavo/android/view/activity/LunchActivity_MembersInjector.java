/*
 * Dagger members injector for LunchActivity: it holds a presenter provider, and either
 * injectMembers or the static injectLunchPresenter writes provider.get() into the activity's
 * field. Each call asks the provider again, so sharing a presenter depends on the provider's
 * scope.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.LunchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LunchActivity.lunchPresenter from the provider; the field must stay non-private for this direct assignment.
 */
public final class LunchActivity_MembersInjector implements MembersInjector<LunchActivity> {
  private final Provider<LunchPresenter> lunchPresenterProvider;

  public LunchActivity_MembersInjector(Provider<LunchPresenter> lunchPresenterProvider) {
    this.lunchPresenterProvider = lunchPresenterProvider;
  }

  public static MembersInjector<LunchActivity> create(
      Provider<LunchPresenter> lunchPresenterProvider) {
    return new LunchActivity_MembersInjector(lunchPresenterProvider);
  }

  @Override
  public void injectMembers(LunchActivity instance) {
    // Fails fast with a message when given no activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lunchPresenter = lunchPresenterProvider.get();
  }

  public static void injectLunchPresenter(
      LunchActivity instance, Provider<LunchPresenter> lunchPresenterProvider) {
    instance.lunchPresenter = lunchPresenterProvider.get();
  }
}
