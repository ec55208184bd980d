/*
 * Dagger members injector for PictureFragment. It assigns the fragment's package-private
 * picturePresenter field from a Provider, either through injectMembers on an instance or through
 * the static injectPicturePresenter helper. It has to sit in the fragment's package to reach that
 * field.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.presenter.PicturePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureFragment_MembersInjector implements MembersInjector<PictureFragment> {
  private final Provider<PicturePresenter> picturePresenterProvider;

  public PictureFragment_MembersInjector(Provider<PicturePresenter> picturePresenterProvider) {
    this.picturePresenterProvider = picturePresenterProvider;
  }

  public static MembersInjector<PictureFragment> create(
      Provider<PicturePresenter> picturePresenterProvider) {
    return new PictureFragment_MembersInjector(picturePresenterProvider);
  }

  @Override
  public void injectMembers(PictureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh get() from the provider on each call, so whether instances are shared depends
    // on the provider.
    instance.picturePresenter = picturePresenterProvider.get();
  }

  public static void injectPicturePresenter(
      PictureFragment instance, Provider<PicturePresenter> picturePresenterProvider) {
    instance.picturePresenter = picturePresenterProvider.get();
  }
}
