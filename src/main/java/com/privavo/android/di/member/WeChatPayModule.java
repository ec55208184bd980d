/*
 * Supplies a WeChat-pay repertory and presenter to Dagger. The repertory is built from the API and
 * preference sources. The presenter combines that repertory with the payment-entry activity passed
 * to the constructor, so each activity instance needs its own module.
 */
package com.privavo.android.di.member;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.WeChatPayRepertory;
import com.privavo.android.model.repertory.member.WeChatPayRepertoryImpl;
import com.privavo.android.presenter.WeChatPayPresenter;
import com.privavo.android.presenter.WeChatPayPresenterImpl;
import com.privavo.android.wxapi.WXPayEntryActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class WeChatPayModule {

    /**
     * Held only so the presenter provider can pass it on; it is fixed when the module is
     * constructed.
     */
    private WXPayEntryActivity wxPayEntryActivity;

    public WeChatPayModule(WXPayEntryActivity wxPayEntryActivity) {
        this.wxPayEntryActivity = wxPayEntryActivity;
    }

    @Activity
    @Provides
    WeChatPayRepertory provideWeChatPayRepertory(ApiSource apiSource, PreferenceSource preferenceSource){
        return new WeChatPayRepertoryImpl(apiSource, preferenceSource);
    }

    @Activity
    @Provides
    WeChatPayPresenter provideWeChatPayPresenterImpl(WeChatPayRepertory repertory, PreferenceSource preferenceSource){
        return new WeChatPayPresenterImpl(wxPayEntryActivity, repertory, preferenceSource);
    }
}
