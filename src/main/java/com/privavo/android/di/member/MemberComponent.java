/*
 * Dagger component contract that injects an OpenMemberActivity using MemberModule bindings and
 * sources exported by AppComponent, under the @Activity scope.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.Activity;
import com.privavo.android.di.app.AppComponent;
import com.privavo.android.view.activity.OpenMemberActivity;

import dagger.Component;

@Activity
@Component(dependencies = AppComponent.class, modules = MemberModule.class)
public interface MemberComponent {
    void inject(OpenMemberActivity openMemberActivity);
}
