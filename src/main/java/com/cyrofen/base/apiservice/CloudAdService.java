package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's own (cloud) ad content, ad statistics and device uuid.
 * <p>
 * Paths: every call is {@code POST cloudad/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface CloudAdService {

    // CloudAdUtils.kt:267
    @POST("cloudad/adStatistics")
    @FormUrlEncoded
    Call<BaseEntity<Object>> adStatistics(@Field("platform") String platform, @Field("adId") int adId, @Field("adType") int adType, @Field("page") int page, @Field("uuid") String uuid);

    // CloudAdUtils.kt:121
    @POST("cloudad/getUuid")
    @FormUrlEncoded
    Call<BaseEntity<Object>> getUuid(@Field("platform") String platform, @Field("boardId") String boardId, @Field("id") String id, @Field("token") String token, @Field("colorName") String colorName, @Field("osPlatform") String osPlatform, @Field("imei2") String imei2, @Field("gaId") String gaId, @Field("deviceImei") String deviceImei, @Field("deviceOaid") String deviceOaid, @Field("deviceAndroidId") String deviceAndroidId, @Field("deviceGaid") String deviceGaid, @Field("deviceMac") String deviceMac);

    // CloudAdUtils.kt:130
    @POST("cloudad/getAdContent")
    @FormUrlEncoded
    Call<BaseEntity<Object>> getAdContent(@Field("platform") String platform, @Field("adType") int adType, @Field("page") int page, @Field("uuid") String uuid);

    // CloudAdUtils.kt:253
    @POST("cloudad/getRewardAd")
    @FormUrlEncoded
    Call<BaseEntity<Object>> getRewardAd(@Field("signType") int signType);
}
