/*
 * Declares the friend-matching calls: choosing and liking users, recommendation lists and ads,
 * meet lists, say-hi lists and sending a greeting, and a notice for given coordinates. Several
 * methods share a path and query names, so they differ only in their Java name and build identical
 * requests.
 */
package api;

import com.brivatix.forum.entity.NoticeEntity;
import com.brivatix.forum.entity.pai.PaiFriendChooseEntity;
import com.brivatix.forum.entity.pai.PaiFriendMeetEntity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendAdEntity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendEntity;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.PaiChatEntity;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: friend-choose-api/<method name in kebab case>, relative to the backend host.
 */
public interface FriendChooseApi {

    /**
     * Query names mix snake case (user_id) and camel case (isFull); the annotation strings, not
     * the Java parameter names, are what go out.
     */
    @GET("friend-choose-api/choose-pai-friend")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> choosePaiFriend(@Query("user_id") int user_id, @Query("type") int type, @Query("source") int source, @Query("isFull") int isFull);

    @GET("friend-choose-api/get-friend-choose-data")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> getFriendChooseData(@Query("uid") int uid, @Query("page") int page, @Query("count") int count, @Query("type") int type);

    /**
     * Longitude and latitude travel as strings exactly as passed.
     */
    @GET("friend-choose-api/get-notice")
    Call<BaseEntity<NoticeEntity.NoticeEntityData>> getNotice(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * Both this and getSayHiList answer PaiHiData lists but use different paths and query names
     * (mUid, userId).
     */
    @GET("friend-choose-api/get-pai-hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getPaiHiList(@Query("mUid") int mUid);

    /**
     * The first meet list sends the last user id seen alongside the page; the again variant sends
     * the page alone.
     */
    @GET("friend-choose-api/get-pai-meet-list")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetList(@Query("page") int page, @Query("lastUserId") int lastUserId);

    @GET("friend-choose-api/get-pai-meet-list-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetListAgain(@Query("page") int page);

    @GET("friend-choose-api/get-recommend-ads")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getRecommendAds();

    /**
     * getRecommendFriends, getRecommendList and withParams all send page, gender and recommend to
     * get-recommend-list.
     */
    @GET("friend-choose-api/get-recommend-list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getRecommendFriends(@Query("page") int page, @Query("gender") int gender, @Query("recommend") int recommend);

    @GET("friend-choose-api/get-recommend-list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getRecommendList(@Query("page") int page, @Query("gender") int gender, @Query("recommend") int recommend);

    @GET("friend-choose-api/get-say-hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getSayHiList(@Query("userId") int userId);

    /**
     * paiChat and sayHi post uid, notifytext_id and type to say-hi; paiChat's textId is the value
     * sent as notifytext_id.
     */
    @FormUrlEncoded
    @POST("friend-choose-api/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> paiChat(@Field("uid") int uid, @Field("notifytext_id") int textId, @Field("type") int type);

    @FormUrlEncoded
    @POST("friend-choose-api/say-hi")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sayHi(@Field("uid") int uid, @Field("notifytext_id") int notifytext_id, @Field("type") int type);

    /**
     * The like answer reuses the PaiFriendChooseData shape of choosePaiFriend and
     * getFriendChooseData.
     */
    @FormUrlEncoded
    @POST("friend-choose-api/set-like")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> setLike(@Field("targetUserId") int targetUserId, @Field("isLike") int isLike, @Field("source") int source, @Field("type") int type);

    @GET("friend-choose-api/get-recommend-list")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> withParams(@Query("page") int page, @Query("gender") int gender, @Query("recommend") int recommend);
}

