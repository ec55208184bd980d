/*
 * Dagger members injector for VideoMoreFragment. It sets the package-private videoMorePresenter
 * field from a Provider, either through injectMembers on an instance or through the static
 * injectVideoMorePresenter helper. Living in the same package is what lets it reach that field.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.presenter.VideoMorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoMoreFragment_MembersInjector
    implements MembersInjector<VideoMoreFragment> {
  private final Provider<VideoMorePresenter> videoMorePresenterProvider;

  public VideoMoreFragment_MembersInjector(
      Provider<VideoMorePresenter> videoMorePresenterProvider) {
    this.videoMorePresenterProvider = videoMorePresenterProvider;
  }

  public static MembersInjector<VideoMoreFragment> create(
      Provider<VideoMorePresenter> videoMorePresenterProvider) {
    return new VideoMoreFragment_MembersInjector(videoMorePresenterProvider);
  }

  @Override
  public void injectMembers(VideoMoreFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh get() from the provider on each call, so whether instances are shared is up to
    // the provider.
    instance.videoMorePresenter = videoMorePresenterProvider.get();
  }

  public static void injectVideoMorePresenter(
      VideoMoreFragment instance, Provider<VideoMorePresenter> videoMorePresenterProvider) {
    instance.videoMorePresenter = videoMorePresenterProvider.get();
  }
}
