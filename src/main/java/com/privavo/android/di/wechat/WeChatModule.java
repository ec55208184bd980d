/*
 * Supplies the WeChat entry screen's bindings. The repertory is built from the API source and the
 * preference source. The presenter combines the entry activity held since construction with that
 * repertory and the preference source.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WeChatRepertory;
import com.privavo.android.model.repertory.wechat.WeChatRepertoryImpl;
import com.privavo.android.presenter.WeChatPresenter;
import com.privavo.android.presenter.WeChatPresenterImpl;
import com.privavo.android.wxapi.WXEntryActivity;

import dagger.Provides;

@dagger.Module
public class WeChatModule {

    /**
     * Set only by the constructor. Every presenter from this module wraps this same activity,
     * which is also the object the component injects into.
     */
    private WXEntryActivity wxEntryActivity;

    public WeChatModule(WXEntryActivity wxEntryActivity){
        this.wxEntryActivity = wxEntryActivity;
    }

    @Activity
    @Provides
    WeChatRepertory provideWeChatRepertory(ApiSource apiSource, PreferenceSource source){
        return new WeChatRepertoryImpl(apiSource, source);
    }

    @Activity
    @Provides
    WeChatPresenter provideWeChatPresenterImpl(WeChatRepertory repertory, PreferenceSource source){
        // The activity comes first in the argument order here, whereas the web module passes its
        // view last.
        return new WeChatPresenterImpl(wxEntryActivity, repertory, source);
    }

}
