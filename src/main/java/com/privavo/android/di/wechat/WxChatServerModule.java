/*
 * Supplies the repertory and presenter bindings for the customer-server screen. The activity
 * passed to the constructor becomes the presenter's view, so one module instance serves one
 * activity.
 */
package com.privavo.android.di.wechat;

import com.privavo.android.di.Activity;
import com.privavo.android.model.api.ApiSource;
import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertory;
import com.privavo.android.model.repertory.wechat.WxChatServerRepertoryImpl;
import com.privavo.android.presenter.WxChatServerPresenter;
import com.privavo.android.presenter.WxChatServerPresenterImpl;
import com.privavo.android.view.activity.WxCustomerServerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class WxChatServerModule {
    private WxCustomerServerActivity wxChatServerView;

    public WxChatServerModule(WxCustomerServerActivity wxChatServerView) {
        this.wxChatServerView = wxChatServerView;
    }



    /**
     * Both bindings carry the Activity scope, and the component memoizes them, keeping one
     * instance per component.
     */
    @Activity
    @Provides
    WxChatServerRepertory provideWeChatRepertory(ApiSource apiSource,PreferenceSource preferenceSource){
        return new WxChatServerRepertoryImpl(apiSource,preferenceSource);
    }

    /**
     * The presenter receives the activity held by this module, not one resolved from the graph.
     */
    @Activity
    @Provides
    WxChatServerPresenter provideWxChatServerPresenterImpl(WxChatServerRepertory wxChatServerRepertory, PreferenceSource preferenceSource){
        return new WxChatServerPresenterImpl(wxChatServerView,wxChatServerRepertory,preferenceSource);
    }
}
