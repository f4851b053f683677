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
 * Home tab, column, topic and start-up content calls.
 * <p>
 * Paths: every call is {@code POST home/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface HomeService {

    // CloudAdUtils.kt:253, RewardVideoActivity.kt:183
    @POST("home/getRewardAd")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gdt.RewardVideoEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity>>> getRewardAd(@Field("signType") int signType);

    // StartActivity.kt:288
    @POST("home/getStartAd")
    Flowable<BaseEntity<List<com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity>>> getStartAd();

    // StartActivity.kt:299
    @POST("home/getInitStart")
    Flowable<BaseEntity<com.cyrofen.base.entity.InitStartEntity>> getInitStart();

    // StartActivity.kt:376
    @POST("home/getShareWords")
    Call<com.cyrofen.base.entity.BaseEntity<List<String>>> getShareWords();

    // ChooseSpecialTopicActivity.java:138
    @POST("home/getSearchResult")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.TopicSearchResult>>> getSearchResult(@Field("mPage") int mPage, @Field("keyword") String keyword, @Field("sourceId") int sourceId);

    // BaseFunctionActivity.kt:69
    @POST("home/getHomeDemo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getHomeDemo(@Field("page") int page);

    // TopJiaoYouFragment.kt:245
    @POST("home/getColumData")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getColumData(@Field("tabId") int tabId, @Field("channelId") int channelId, @Field("page") int page, @Field("cursor") String cursor, @Field("select_city") String select_city, @Field("selectedCityAdcode") String selectedCityAdcode, @Field("filter") String filter);

    // TopJiaoYouFragment.kt:248, HomeForumHotFragment.java:315, HomeInfoFlowFragment.java:603
    @POST("home/getColumData")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getColumData(@Field("tabId") int tabId, @Field("channelId") int channelId, @Field("page") int page, @Field("cursor") String cursor, @Field("select_city") String select_city, @Field("selectedCityAdcode") String selectedCityAdcode);

    // ChannelFragment.java:1689
    @POST("home/getTabInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.follow.TabInfoEntity>> getTabInfo(@Field("colId") int colId, @Field("p1") int p1);

    // HomeSpecialTopicFragment.java:218, SpecialTopicChidFragment.java:94
    @POST("home/getSubjectIndex")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getSubjectIndex(@Field("specialTopicId") int specialTopicId, @Field("p1") int topicId, @Field("p2") int page, @Field("p3") String cursors, @Field("p4") int p4);

    // SpecialTopicChidFragment.java:96
    @POST("home/getSpecialTopicChild")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getSpecialTopicChild(@Field("tabId") int tabId, @Field("topicId") int topicId, @Field("p2") int p2, @Field("page") int page, @Field("cursors") String cursors, @Field("selectedName") String selectedName, @Field("selectedCityAdcode") String selectedCityAdcode);
}
