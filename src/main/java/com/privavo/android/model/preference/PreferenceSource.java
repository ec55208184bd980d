/*
 * Declares typed preference access through Favor. Each getter and setter that shares a @Favor name
 * reads and writes the same stored key, and @Default gives the value a getter returns before
 * anything is stored.
 */
package com.privavo.android.model.preference;

import com.cocosw.favor.AllFavor;
import com.cocosw.favor.Default;
import com.cocosw.favor.Favor;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UserInfoEntity;

import java.util.HashSet;

@AllFavor
public interface PreferenceSource {
    @Default("")
    @Favor("UserInfoEntity")
    UserInfoEntity getUserInfoEntity();

    @Favor("UserInfoEntity")
    void setUserInfoEntity(UserInfoEntity userInfoEntity);

    @Default("")
    @Favor("SetEntity")
    SetEntity getSetEntity();

    @Favor("SetEntity")
    void setSetEntity(SetEntity setEntity);

    /**
     * Until setFirstOpen is called, this returns 1, so 1 can serve as the first-launch marker.
     */
    @Default("1")
    @Favor("isFirstOpen")
    int getFirstOpen();

    @Favor("isFirstOpen")
    void setFirstOpen(int open);

    @Default("")
    @Favor("token")
    String getToken();

    @Favor("token")
    void setToken(String token);


    @Default("")
    @Favor("content")
    String getContent();

    @Favor("content")
    void setContent(String content);

    /**
     * This set is read by AddCookiesInterceptor on each request and replaced by
     * ReceivedCookiesInterceptor when a response sets cookies.
     */
    @Default("")
    @Favor("Cookie")
    HashSet<String> getCookie();

    @Favor("Cookie")
    void setCookie(HashSet<String> cookie);

    @Default("")
    @Favor("x5sec")
    String getX5sec();

    @Favor("x5sec")
    void setX5sec(String x5sec);
}
