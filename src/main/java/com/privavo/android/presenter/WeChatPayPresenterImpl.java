/*
 * Holds the WeChat pay entry activity, its repository and preferences, all set once in the
 * constructor; no method here uses them yet.
 */
package com.privavo.android.presenter;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.model.repertory.member.WeChatPayRepertory;
import com.privavo.android.wxapi.WXPayEntryActivity;

public class WeChatPayPresenterImpl implements WeChatPayPresenter {
    private WXPayEntryActivity wxPayEntryActivity;
    private WeChatPayRepertory weChatPayRepertory;
    private PreferenceSource preferenceSource;

    public WeChatPayPresenterImpl(WXPayEntryActivity wxPayEntryActivity, WeChatPayRepertory weChatPayRepertory, PreferenceSource preferenceSource) {
        this.wxPayEntryActivity = wxPayEntryActivity;
        this.weChatPayRepertory = weChatPayRepertory;
        this.preferenceSource = preferenceSource;
    }

}
