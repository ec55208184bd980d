package com.privavo.android.model.api;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.CheckOrderEntity;
import com.privavo.android.model.entity.SetEntity;
import com.privavo.android.model.entity.UrlEntity;
import com.privavo.android.model.entity.UserInfoEntity;
import com.privavo.android.model.entity.VersionEntity;
import com.privavo.android.model.entity.VipInfoEntity;
import com.privavo.android.model.entity.ProductEntity;
import com.privavo.android.model.entity.bean.WxPayBean;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's backend at Config.BASE_URL: account, link, configuration and membership calls. The
 * login token goes in the Authorization header; absolute URLs are fetched as they are.
 */
public interface ApiSource {

    //退出登录
    @POST("user/logout")
    Observable<BaseEntity<String>> wxChatLoginOut(@Header("Authorization") String token);

    //查询vip信息
    @POST("user/vipInfo")
    Observable<BaseEntity<VipInfoEntity>> getVipInfo(@Header("Authorization") String token);

    //解析分享的内容
    @FormUrlEncoded
    @POST("material/url")
    Observable<BaseEntity<UrlEntity>> getUrl(@Header("Authorization") String token, @Field("content") String content);

    /**
     * The latest release for platform: its version code and APK URL.
     */
    @GET("app/version")
    Observable<BaseEntity<VersionEntity>> getVersion(@Query("platform") String platform);

    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Sends the installed version name and the platform. The reply is the SetEntity that Favor
     * stores.
     */
    @GET("app/config")
    Observable<BaseEntity<SetEntity>> getConfig(@Query("version") String versionName, @Query("platform") String platform);

    /**
     * A plain request to a site abroad: any answer means it can be reached.
     */
    @GET
    Observable<ResponseBody> isLadder(@Url String url);

    /**
     * Creates an order for productId. The reply holds WeChat Pay's parameters and the order number
     * that CheckOrder takes.
     */
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseEntity<WxPayBean>> createOrder(@Header("Authorization") String token, @Field("product_id") String productId);

    /**
     * The membership packages on sale for platform. Like the other order calls, it needs the login
     * token.
     */
    @GET("order/products")
    Observable<BaseEntity<List<ProductEntity>>> getProductList(@Header("Authorization") String token, @Query("platform") String platform);

    /**
     * Checks an order made by createOrder. Only the reply's code and msg are read.
     */
    @FormUrlEncoded
    @POST("order/check")
    Observable<BaseEntity<CheckOrderEntity>> CheckOrder(@Header("Authorization") String token, @Field("order_number") String orderNumber);

    /**
     * Logs in with WeChat's code; sign is the lower-case md5 of "sc-app-login", time and the salt.
     */
    @FormUrlEncoded
    @POST("user/wxLogin")
    Observable<BaseEntity<UserInfoEntity>> wxChatLogin(@Field("code") String code, @Field("time") String time,
                                                       @Field("sign") String sign, @Field("click_id") String clickId);
}
