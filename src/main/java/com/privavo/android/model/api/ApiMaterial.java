package com.privavo.android.model.api;

import com.privavo.android.model.entity.BaseEntity;
import com.privavo.android.model.entity.ContentInfoEntity;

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
 * The material side of the backend, and the downloads of the material itself, which are streamed
 * to disk.
 */
public interface ApiMaterial {

    /**
     * The material behind url; the last two values are optional and sent only when not null.
     */
    @FormUrlEncoded
    @POST("material/content")
    Observable<BaseEntity<ContentInfoEntity>> getContent(@Header("Authorization") String token, @Field("url") String url,
                                                         @Field("access_code") String accessCode, @Field("password") String password);

    @Streaming
    @GET
    Observable<ResponseBody> downloadVideoFile(@Url String url, @Header("Referer") String referer);

    /**
     * The same as downloadVideoFile, but without the Referer header.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * url goes as a query parameter, so Retrofit URL-encodes it.
     */
    @GET("material/html")
    Observable<ResponseBody> getHtml(@Query("key") String key, @Query("charset") String charset, @Query("url") String url);

    @GET("material/ins")
    Observable<ResponseBody> getIns(@Query("key") String key, @Query("query") String query);

    /**
     * Retrofit leaves out any form field whose value is null.
     */
    @FormUrlEncoded
    @POST("app/clientInfo")
    Observable<BaseEntity<String>> clientInfo(@Field("imei") String imei, @Field("sim_plat") String simPlat, @Field("code") String code);

    @GET("material/bilibili")
    Observable<ResponseBody> getBZhanXuJi(@Query("key") String key, @Query("charset") String charset);
}
