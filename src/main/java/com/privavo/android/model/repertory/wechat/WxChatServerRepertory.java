/*
 * Abstracts fetching a remote file as a stream of its raw response body.
 */
package com.privavo.android.model.repertory.wechat;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface WxChatServerRepertory {
    Observable<ResponseBody> downloadFile(String url);
}
