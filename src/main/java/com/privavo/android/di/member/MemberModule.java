/*
 * Dagger module that creates the member repertory from the api and preference sources and the
 * member presenter from that repertory, holding the OpenMemberView passed at construction for the
 * presenter.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.MemberRepertory;
import com.privavo.android.model.repertory.member.MemberRepertoryImpl;
import com.privavo.android.presenter.MemberPresenter;
import com.privavo.android.presenter.MemberPresenterImpl;
import com.privavo.android.view.activity.OpenMemberView;

import dagger.Provides;

@dagger.Module
public class MemberModule {

    /**
     * Assigned only in the constructor and passed to each presenter this module builds.
     */
    private OpenMemberView openMemberActivity;

    public MemberModule(OpenMemberView view) {

        openMemberActivity = view;
    }

    @Activity
    @Provides
    MemberRepertory provideMemberRepertory(ApiSource apiSource, PreferenceSource preferenceSource) {

        return new MemberRepertoryImpl(apiSource, preferenceSource);
    }

    /**
     * Unlike the main module, the view is passed last here, after the repertory and the preference
     * source.
     */
    @Activity
    @Provides
    MemberPresenter provideMemberPresenterImpl(MemberRepertory memberRepertory, PreferenceSource preferenceSource) {

        return new MemberPresenterImpl(memberRepertory, preferenceSource, openMemberActivity);
    }
}
