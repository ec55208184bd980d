/*
 * An OkHttp interceptor that puts the cookie strings stored in PreferenceSource on each outgoing
 * request and then passes the request on. ReceivedCookiesInterceptor writes those same strings
 * from responses.
 */
package com.privavo.android.model.interceptor;

import com.privavo.android.model.preference.PreferenceSource;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加cookie的头
 */

public class AddCookiesInterceptor implements Interceptor {
    private PreferenceSource preferenceSource;
    public AddCookiesInterceptor(PreferenceSource preferenceSource) {
        this.preferenceSource= preferenceSource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder copies the original request, so its existing headers are kept.
        Request.Builder builder= chain.request().newBuilder();
        // The store is read again on every request, so the latest saved set is used. A null set
        // sends the request with no added Cookie headers.
        HashSet<String> preferences= preferenceSource.getCookie();
        if (preferences !=null){
            //获取到缓存于本地的cookie
            for (String cookie:preferences){
                // Each stored value goes out as its own "Cookie" request header, one per entry.
                builder.addHeader("Cookie",cookie);//添加 cookie
            }
        }
        return chain.proceed(builder.build());
    }
}
