/*
 * Fills TYMaterialActivity's tiYanMaterialPresenter field from a Provider. create and the
 * constructor only keep the provider; nothing is resolved until injection. injectMembers rejects a
 * null activity with NullPointerException before assigning provider.get(), while the static
 * injectTiYanMaterialPresenter assigns directly, so a null activity fails on the field write
 * instead.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.TiYanMaterialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TYMaterialActivity_MembersInjector implements MembersInjector<TYMaterialActivity> {
  private final Provider<TiYanMaterialPresenter> tiYanMaterialPresenterProvider;

  public TYMaterialActivity_MembersInjector(
      Provider<TiYanMaterialPresenter> tiYanMaterialPresenterProvider) {
    this.tiYanMaterialPresenterProvider = tiYanMaterialPresenterProvider;
  }

  public static MembersInjector<TYMaterialActivity> create(
      Provider<TiYanMaterialPresenter> tiYanMaterialPresenterProvider) {
    return new TYMaterialActivity_MembersInjector(tiYanMaterialPresenterProvider);
  }

  @Override
  public void injectMembers(TYMaterialActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this class must stay in the same package as
    // TYMaterialActivity to write it.
    instance.tiYanMaterialPresenter = tiYanMaterialPresenterProvider.get();
  }

  public static void injectTiYanMaterialPresenter(
      TYMaterialActivity instance, Provider<TiYanMaterialPresenter> tiYanMaterialPresenterProvider) {
    instance.tiYanMaterialPresenter = tiYanMaterialPresenterProvider.get();
  }
}
