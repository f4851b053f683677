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
 * Feed (pai) posts, topics, likes, replies and short videos.
 * <p>
 * Paths: every call is {@code POST pai/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface PaiService {

    // PaiLikeListener2.java:100, PaiLikeListener1.java:101, PaiHotVedioAdapter.kt:268
    // VideoCommentView: posts a reply to feed post / video sideId (replyId 0: a top-level comment,
    // else an answer to that reply); anonymous 1 hides the author. Answers the new reply.
    @POST("pai/replyPai")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity>> replyPai(@Field("sideId") int sideId, @Field("replyId") int replyId, @Field("content") String content, @Field("anonymous") int anonymous);

    @POST("pai/requestPaiLike")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> requestPaiLike(@Field("topicId") String topicId, @Field("p1") int p1, @Field("p2") int p2);

    // InfoFlowFollowViewHolder.kt:317
    @POST("pai/shareInfo")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.video.VideoShareInfoEntity>> shareInfo(@Field("target_type") int target_type, @Field("target_id") int target_id, @Field("p2") String p2);

    // RewardActivity.java:559
    @POST("pai/reward")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.brivatix.forum.entity.VideoRewardEntity>> reward(@Field("toUid") int toUid);

    // PaiTagActivity.java:764
    @POST("pai/requestPaiTopicFollow")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> requestPaiTopicFollow(@Field("topicId") String topicId);

    // PaiTagActivity.java:1103
    @POST("pai/getPaiTagNewList")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getPaiTagNewList(@Field("page") int page, @Field("topicId") String topicId, @Field("currentTab") int currentTab);

    // PaiParticipateListActivity.java:112
    @POST("pai/requestPaiParticipateList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.pai.PaiParticipateActivityEntity>>> requestPaiParticipateList(@Field("topicId") String topicId, @Field("page") String page);

    // PaiSubscribeActivity.java:119, PaiActiveFragment.java:42
    @POST("pai/getHotUserList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getHotUserList(@Field("p0") int page, @Field("p1") int tabId);

    // PaiLikeListActivity.java:109
    @POST("pai/requestPaiLikeParticipateList")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> requestPaiLikeParticipateList(@Field("currentFragmentNowPage") int currentFragmentNowPage, @Field("sideId") String sideId);

    // PaiPublishActivity.java:278
    @POST("pai/getHotTopic")
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.pai.TopicEntity.DataEntity>>> getHotTopic();

    // Pai_NearDynamicActivity.java:314
    @POST("pai/getNearDynamicList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getNearDynamicList(@Field("sideId") int sideId, @Field("mPage") int mPage, @Field("latitude") String latitude, @Field("longitude") String longitude);

    // PaiTopicActivity.java:324
    @POST("pai/getPai_TopicRank")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getPai_TopicRank(@Field("currentPage") int currentPage);

    // PaiTopicActivity.java:376
    @POST("pai/getSearchPaiTopic")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getSearchPaiTopic(@Field("currentPage") int currentPage, @Field("searchStr") String searchStr);

    // PaiCustomFragment.java:286
    @POST("pai/getIndex")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getIndex(@Field("feedType") int feedType, @Field("tabPosition") int tabPosition, @Field("cursor") String cursor);

    // PaiDetailImageFragment.java:576
    @POST("pai/getPaiDetail")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getPaiDetail(@Field("paiId") int paiId, @Field("replyId") int replyId);

    // PaiDetailImageFragment.java:1487
    @POST("pai/getPaiReplyList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getPaiReplyList(@Field("paiId") String paiId, @Field("page") int page, @Field("cursors") String cursors, @Field("p3") int p3);

    // ShortVideoListFragment.java:251
    @POST("pai/getShortVideoList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getShortVideoList(@Field("page") String page, @Field("value") String value, @Field("new_post_id") int new_post_id);

    // ShareManagerAdapter.java:785
    @POST("pai/requestPaiCollect")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.CollectResponse>> requestPaiCollect(@Field("tid") String tid);

    // ShareManagerAdapter.java:829
    @POST("pai/requestPaiDelete")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> requestPaiDelete(@Field("pid") int pid);

    // VideoCommentAdapter.kt:127, VideoAllReplyAdapter.kt:364
    @POST("pai/requestDeleteReply")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> requestDeleteReply(@Field("id") int id);

    // VideoCommentAdapter.kt:408, VideoAllReplyView.kt:295, VideoAllReplyAdapter.kt:252
    @POST("pai/requestReplyLike")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.pai.newpai.ReplyLike>> requestReplyLike(@Field("id") int id);

    // VideoAllReplyView.kt:195, VideoCommentListView.kt:157
    @POST("pai/getVideoReplyList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getVideoReplyList(@Field("p0") String videoId, @Field("page") int page, @Field("cursor") String cursor, @Field("replyId") int replyId);

    // Pai_WeekorMonthHotWithChooseFragment: the hot posts of the week (type 1) or month (type 2)
    @POST("pai/getWeekOrMonthHot")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getWeekOrMonthHot(@Field("type") int type, @Field("page") int page);

    // PaiPublishTask.java: sends a pai post once its files are uploaded
    @POST("pai/publishPai")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.pai.Pai_PublishSuccessEntity.DataEntity>> publishPai(@Body com.cyrofen.base.entity.pai.PaiPublishPageData publishData);

    // NewDetailVideoFragment: the videos of the video detail feed, from the first one on (cursor "0"), then after cursor
    @POST("pai/getVideoDetailList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity>>> getVideoDetailList(@Field("mode") int mode, @Field("first_target_type") int firstTargetType, @Field("first_target_id") String firstTargetId, @Field("first_relate_id") int firstRelateId, @Field("cursor") String cursor, @Field("scenario") String scenario);

    // PaiMyTopicActivity: one page of the topics user uid follows or started
    @POST("pai/getMyTopicList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getMyTopicList(@Field("uid") int uid, @Field("page") int page);

    // PaiNewTopicActivity: one page of the newest topics
    @POST("pai/getNewTopicList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getNewTopicList(@Field("page") int page);

    // TagDetailActivity: one page of the feed under a tag (tagFeed link: tag_id, type)
    @POST("pai/getTagFeed")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> getTagFeed(@Field("tag_id") int tagId, @Field("type") int type, @Field("page") int page);
}
