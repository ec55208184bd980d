/*
 * Dagger members injector for OpenMemberActivity. It holds a provider of MemberPresenter and, on
 * each injection, writes one value from that provider into the activity's package-visible
 * memberPresenter field. The instance method rejects a null activity with a NullPointerException,
 * while the static helper assigns the field with no null check.
 */
package com.privavo.android.view.activity;

import com.privavo.android.presenter.MemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenMemberActivity_MembersInjector implements MembersInjector<OpenMemberActivity> {
  private final Provider<MemberPresenter> memberPresenterProvider;

  public OpenMemberActivity_MembersInjector(Provider<MemberPresenter> memberPresenterProvider) {
    this.memberPresenterProvider = memberPresenterProvider;
  }

  public static MembersInjector<OpenMemberActivity> create(
      Provider<MemberPresenter> memberPresenterProvider) {
    return new OpenMemberActivity_MembersInjector(memberPresenterProvider);
  }

  @Override
  public void injectMembers(OpenMemberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    instance.memberPresenter = memberPresenterProvider.get();
  }

  public static void injectMemberPresenter(OpenMemberActivity instance,
      Provider<MemberPresenter> memberPresenterProvider) {
    instance.memberPresenter = memberPresenterProvider.get();
  }
}
