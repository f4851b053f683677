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
 * Red packet configuration and records.
 * <p>
 * Paths: every call is {@code POST package/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface PackageService {

    // RedPacketUtil.sendRedPacket: creates the order of a red packet (type 0 to one person, 1 lucky,
    // 2 equal shares; num packets, money the total in yuan with two decimals) for target targetType /
    // targetId with the wish msg. Answers the order id that PayActivity then pays.
    @POST("package/sendRedPacket")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Integer>> sendRedPacket(@Field("type") int type, @Field("num") int num, @Field("money") String money, @Field("targetType") int targetType, @Field("targetId") int targetId, @Field("msg") String msg);

    // PaiDetailImageFragment.java:1342, LuckRedPacketFragment.java:145, sendPersonRedPacketFragment.java:156
    @POST("package/getRedPackageConfig")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.packet.PackageConfigEntity>> getRedPackageConfig(@Field("p0") int p0);

    // RedPacketShareFragment.java:180
    @POST("package/getRedPacketRecord")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.packet.RedPacketShareEntity.DataBean>> getRedPacketRecord(@Field("listType") int listType, @Field("page") int page);

    // RedPacketDetailsActivity: a red packet (total, count) and one page of who received how much
    @POST("package/getRedPacketDetails")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.packet.RedPacketShareEntity.DataBean>> getRedPacketDetails(@Field("pid") int pid, @Field("page") int page);

    // RedPacketActivitiesFragment: one page of the activity red packets the user can take part in
    @POST("package/getRedPacketActivities")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.my.RedPacketListEntity.RedPacketEntity>>> getRedPacketActivities(@Field("page") int page);
}
