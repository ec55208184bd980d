/*
 * Dagger members injector that sets AudioFragment's audioPresenter field from a Provider. Each
 * injection calls get() on the provider, so the provider's scope decides whether fragments share
 * one presenter or each get a new one.
 */
package com.privavo.android.view.fragment;

import com.privavo.android.presenter.AudioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioFragment_MembersInjector implements MembersInjector<AudioFragment> {
  private final Provider<AudioPresenter> audioPresenterProvider;

  public AudioFragment_MembersInjector(Provider<AudioPresenter> audioPresenterProvider) {
    this.audioPresenterProvider = audioPresenterProvider;
  }

  public static MembersInjector<AudioFragment> create(Provider<AudioPresenter> audioPresenterProvider) {
    return new AudioFragment_MembersInjector(audioPresenterProvider);
  }

  @Override
  public void injectMembers(AudioFragment instance) {
    // Rejects a null target with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.audioPresenter = audioPresenterProvider.get();
  }

  /**
   * Static variant that does the same assignment without the null check.
   */
  public static void injectAudioPresenter(AudioFragment instance,
                                          Provider<AudioPresenter> audioPresenterProvider) {
    instance.audioPresenter = audioPresenterProvider.get();
  }
}
