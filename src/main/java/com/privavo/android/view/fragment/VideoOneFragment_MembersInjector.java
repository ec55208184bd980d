/*
 * Fills VideoOneFragment's package-visible videoPresenter field from a Provider and backs the
 * component's inject call. injectMembers throws NullPointerException on a null fragment, while the
 * static injectVideoPresenter does the same assignment without that check. Each call takes a new
 * get() from the provider, so whether fragments share one presenter depends on that provider.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoOneFragment_MembersInjector implements MembersInjector<VideoOneFragment> {
  private final Provider<VideoPresenter> videoPresenterProvider;

  public VideoOneFragment_MembersInjector(Provider<VideoPresenter> videoPresenterProvider) {
    this.videoPresenterProvider = videoPresenterProvider;
  }

  public static MembersInjector<VideoOneFragment> create(
      Provider<VideoPresenter> videoPresenterProvider) {
    return new VideoOneFragment_MembersInjector(videoPresenterProvider);
  }

  @Override
  public void injectMembers(VideoOneFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoPresenter = videoPresenterProvider.get();
  }

  public static void injectVideoPresenter(
      VideoOneFragment instance, Provider<VideoPresenter> videoPresenterProvider) {
    instance.videoPresenter = videoPresenterProvider.get();
  }
}
