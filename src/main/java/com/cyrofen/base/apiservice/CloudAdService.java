package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.cloudad.AdContentEntity;
import com.cyrofen.base.entity.cloudad.CloudAdBaseEntity;
import com.cyrofen.base.entity.cloudad.CloudAdUuidEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's own (cloud) ad content, ad statistics and the device's ad uuid.
 * <p>
 * Paths: every call is {@code POST cloudad/<method name>} relative to the app's host. Parameters
 * go as form fields named like the parameters. Answers are JSON {@code CloudAdBaseEntity}s.
 */
public interface CloudAdService {

    // CloudAdUtils.kt:121
    @POST("cloudad/getUuid")
    @FormUrlEncoded
    Call<CloudAdBaseEntity<CloudAdUuidEntity>> getUuid(@Field("platform") String platform, @Field("board_id") String boardId, @Field("id") String id,
                                                      @Field("token") String token, @Field("color_name") String colorName, @Field("os_platform") String osPlatform,
                                                      @Field("imei2") String imei2, @Field("ga_id") String gaId, @Field("device_imei") String deviceImei,
                                                      @Field("device_oaid") String deviceOaid, @Field("device_android_id") String deviceAndroidId,
                                                      @Field("device_gaid") String deviceGaid, @Field("device_mac") String deviceMac);

    // CloudAdUtils.kt:130
    @POST("cloudad/getAdContent")
    @FormUrlEncoded
    Call<CloudAdBaseEntity<AdContentEntity>> getAdContent(@Field("platform") int platform, @Field("ad_type") int adType, @Field("page") int page, @Field("uuid") String uuid);

    // CloudAdUtils.kt:267
    @POST("cloudad/adStatistics")
    @FormUrlEncoded
    Call<CloudAdBaseEntity<Void>> adStatistics(@Field("platform") int platform, @Field("ad_id") int adId, @Field("ad_type") int adType, @Field("page") int page, @Field("uuid") String uuid);
}
