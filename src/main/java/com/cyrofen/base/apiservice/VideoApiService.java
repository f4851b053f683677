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
 * Video list, video likes and video replies.
 * <p>
 * Paths: every call is {@code POST video/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface VideoApiService {

    // PayContentVideoListFragment.java:274, HomeContentPayVideoListOutFragment.java:87, ContentPayVideoListOutFragment.java:66
    @POST("video/list")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> list(@Field("category_id") String category_id, @Field("cursor") String cursor);

    // VideoCommentAdapter.kt:220
    @POST("video/ping")
    @FormUrlEncoded
    Call<BaseEntity<Object>> ping(@Field("p0") int p0, @Field("id") String id);

    // VideoCommentAdapter.kt: likes a comment of a video (id), answers the new like count
    @POST("video/ping")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.PraiseResult>> ping(@Field("p0") int p0, @Field("id") Integer id);

    // VideoAllReplyView.kt:244
    @POST("video/getVideoReplyList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getVideoReplyList(@Field("cursor") String cursor, @Field("replyId") int replyId);

    // PayContentVideoDetailActivity: one paid-content video (title, play url, counts)
    @POST("video/getVideoDetail")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo>> getVideoDetail(@Field("id") String id);
}
