/*
 * An OkHttp interceptor that lets the request run and then saves any Set-Cookie header values from
 * the response into PreferenceSource. AddCookiesInterceptor later sends them on requests.
 */
package com.privavo.android.model.interceptor;

import com.privavo.android.model.preference.PreferenceSource;
import com.privavo.android.util.scutils.MLog;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 检测到http 响应中的cookie
 */

public class ReceivedCookiesInterceptor implements Interceptor {
    private PreferenceSource preferenceSource;

    public ReceivedCookiesInterceptor(PreferenceSource preferenceSource) {
        this.preferenceSource = preferenceSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response=chain.proceed(chain.request());
        // The HashSet drops repeated header values, so two identical Set-Cookie lines are stored
        // once.
        HashSet<String> cookies=new HashSet<>();
        MLog.e("cookie","111");
        // Only responses that carry Set-Cookie headers touch the store. A response without them
        // leaves the earlier cookies in place.
        if (!response.headers("Set-Cookie").isEmpty()){
            for (String cookie:response.headers("Set-Cookie")){
                cookies.add(cookie);
            }
            // The set written holds only this response's cookies, and it replaces what setCookie
            // stored before.
            preferenceSource.setCookie(cookies);//将cookie 保存到本地预存中
        }
        return response;
    }
}
