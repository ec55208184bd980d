/*
 * Dagger members injector for PicturePreviewActivity. It keeps a provider of
 * PicturePreviewPresenter and assigns one value from it to the activity's package-visible field on
 * each injection. injectMembers throws a NullPointerException for a null activity. The static
 * injectPicturePreviewPresenter helper performs the same assignment without that check.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.PicturePreviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicturePreviewActivity_MembersInjector implements MembersInjector<PicturePreviewActivity> {
  private final Provider<PicturePreviewPresenter> picturePreviewPresenterProvider;

  public PicturePreviewActivity_MembersInjector(
      Provider<PicturePreviewPresenter> picturePreviewPresenterProvider) {
    this.picturePreviewPresenterProvider = picturePreviewPresenterProvider;
  }

  public static MembersInjector<PicturePreviewActivity> create(
      Provider<PicturePreviewPresenter> picturePreviewPresenterProvider) {
    return new PicturePreviewActivity_MembersInjector(picturePreviewPresenterProvider);
  }

  @Override
  public void injectMembers(PicturePreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() on every call, so sharing of the presenter between activities follows the
    // provider's scope.
    instance.picturePreviewPresenter = picturePreviewPresenterProvider.get();
  }

  public static void injectPicturePreviewPresenter(PicturePreviewActivity instance,
      Provider<PicturePreviewPresenter> picturePreviewPresenterProvider) {
    instance.picturePreviewPresenter = picturePreviewPresenterProvider.get();
  }
}
