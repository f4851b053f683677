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
 * Forum sections, threads, publishing and thread actions.
 * <p>
 * Paths: every call is {@code POST forum/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface ForumService {

    // ForumPublishTask.java:318, ForumPreviewActivity.java:416
    @POST("forum/addForum")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.newforum.ForumPublishResultData>> addForum(@Body com.cyrofen.base.entity.forum.newforum.PublishForumPageData publishForumPageData);

    // PreviewTracker.java:77
    @POST("forum/viewCounts")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> viewCounts(@Field("jsonStr") String jsonStr);

    // RedPacketTaskManager.java:114
    @POST("forum/taskViewComplete")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.TaskReplyInfo>> taskViewComplete(@Field("progress") int progress, @Field("taskId") int taskId);

    // RedPacketTaskManager.java:149, RedPacketTaskManager.java:201, RedPacketTaskManager.java:275
    @POST("forum/taskViewSetting")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.PreviewConfigResult>> taskViewSetting();

    // AddGoodsActivity.kt:59
    @POST("forum/getGoodsList")
    @FormUrlEncoded
    Call<BaseEntity<List<com.cyrofen.base.entity.forum.newforum.ForumItemEntity>>> getGoodsList(@Field("keyWord") String keyWord, @Field("mPage") int mPage);

    // NewForumPublish2Activity.java:445, NewForumPublishActivity.java:417
    @POST("forum/publishInfoRx")
    @FormUrlEncoded
    Flowable<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.newforum.PublishForumPageData>> publishInfoRx(@Field("p0") int p0, @Field("forumId") int forumId);

    // NewForumPublish2Activity.java:468, NewForumPublish2Activity.java:516, NewForumPublish2Activity.java:558
    @POST("forum/publishInitRx")
    @FormUrlEncoded
    Flowable<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.newforum.PublishInitConfig>> publishInitRx(@Field("target_fid") int target_fid, @Field("sid") int sid, @Field("p2") int p2);

    // NewForumPublish2Activity.java:585
    @POST("forum/publishInfoRx")
    @FormUrlEncoded
    Flowable<BaseEntity<com.cyrofen.base.entity.forum.newforum.PublishForumPageData>> publishInfoRx(@Field("publishId") int publishId);

    // ChooseAndSearchArticleActivity.java:210
    @POST("forum/searchThread")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> searchThread(@Field("keyWord") String keyWord, @Field("me") int me, @Field("mPage") int mPage, @Field("mCursor") String mCursor);

    // ForumPreviewActivity.java:343
    @POST("forum/previewForum")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.newforum.PreviewForumResultData>> previewForum(@Body com.cyrofen.base.entity.forum.newforum.PublishForumPageData data);

    // ForumPublishActivity.java:1363, SystemWebviewActivity.java:1543
    @POST("forum/getHasOpenAnonymous")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.CheckAnonymous>> getHasOpenAnonymous(@FieldMap Map<String, Object> options);

    // ForumPublishSelectActivity.java:87, HomeAllForumFragment.java:275
    @POST("forum/request_all_forums")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.ResultAllForumEntity.DataEntity>> request_all_forums(@Field("p0") int p0, @Field("p1") int p1);

    // ForumPublishSelectActivity.java:365, HomeAllForumFragment.java:341
    @POST("forum/request_sub_forums")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.forum.SubForumEntity>>> request_sub_forums(@Field("fid") String fid, @Field("page") String page);

    // BaseFunctionPostActivity.kt:37
    @POST("forum/getWebString")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.PostData>> getWebString(@FieldMap Map<String, String> map, @Field("tid") String tid, @Field("p2") int p2, @Field("p3") int p3, @Field("p4") int p4, @Field("p5") int p5, @Field("p6") int p6, @Field("p7") String p7, @Field("p8") int p8);

    // PaiLikeListActivity.java:116
    @POST("forum/getLikeList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getLikeList(@Field("sideId") int sideId, @Field("currentFragmentNowPage") int currentFragmentNowPage);

    // NewDetailVideoAdapter.kt:1315, UserDynamicAdapter.java:371
    @POST("forum/requestPingForum")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.ThumbsUpEntity>> requestPingForum(@Field("isLiked") int isLiked, @Field("uid") String uid, @Field("tid") String tid, @Field("content") String content, @Field("p4") int p4);

    // ForumPlateFragment.java:536
    @POST("forum/getForumPlateIndex")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getForumPlateIndex(@Field("p0") int page, @Field("typeId") int typeId, @Field("forumId") String forumId, @Field("p3") int tabId, @Field("sortId") int sortId, @Field("p5") String p5);

    // OldPublishForumTask.java:670
    @POST("forum/requestNewPublishForum")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.forum.ResultPublishForumEntity.ResultForumEntity>> requestNewPublishForum(@FieldMap Map<String, Object> params);

    // ShareManagerAdapter.java:725
    @POST("forum/deleteMyThread")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> deleteMyThread(@Field("tid") String tid, @Field("fid") String fid);

    // ShareManagerAdapter.java:741
    @POST("forum/requestCollectThread")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.CollectResponse>> requestCollectThread(@Field("tid") int tid, @Field("flag") int flag);

    // ShareManagerAdapter.java:858
    @POST("forum/getFAVER_FORUM")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> getFAVER_FORUM(@Field("tid") String tid, @Field("flag") int flag);

    // ForumCustomFragment.java:227
    @POST("forum/getForumIndex")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getForumIndex(@Field("sort") int sort, @Field("page") int page);

    // SystemPostActivity: a thread (page 1: the thread's own items, then its replies) and the next pages of replies
    @POST("forum/getThreadDetail")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getThreadDetail(@Field("tid") String tid, @Field("replyId") String replyId, @Field("page") int page);
}
