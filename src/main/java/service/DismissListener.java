/*
 * Retrofit endpoints under meet-relation/: one GET pages the meet blacklist, and four form POSTs
 * each act on one target user. Every reply is a BaseEntity; removeFromBlacklist and sayHi leave
 * its payload untyped as Object.
 */
package service;

import com.brivatix.forum.entity.DeclarationLikeEntity;
import com.brivatix.forum.entity.MeetBlackListEntity;
import com.brivatix.forum.entity.MeetReminderEntity;
import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of meet relations (blacklist, reminders, likes of a declaration, greetings).
 * Paths: meet-relation/<method name in kebab case>.
 */
public interface DismissListener {

    @GET("meet-relation/get-meet-black-list")
    Call<BaseEntity<MeetBlackListEntity>> getMeetBlackList(@Query("page") int page);

    /**
     * The target user goes in the target_user_id field here and in declarationLike, but in the uid
     * field in removeFromBlacklist and sayHi.
     */
    @FormUrlEncoded
    @POST("meet-relation/meet-reminder")
    Call<BaseEntity<MeetReminderEntity>> meetReminder(@Field("target_user_id") int targetUserId);

    @FormUrlEncoded
    @POST("meet-relation/declaration-like")
    Call<BaseEntity<DeclarationLikeEntity>> declarationLike(@Field("target_user_id") int targetUserId);

    /**
     * Only the uid form field is sent; the reply's payload is read as a plain Object.
     */
    @FormUrlEncoded
    @POST("meet-relation/remove-from-blacklist")
    Call<BaseEntity<Object>> removeFromBlacklist(@Field("uid") int uid);

    @FormUrlEncoded
    @POST("meet-relation/say-hi")
    Call<BaseEntity<Object>> sayHi(@Field("uid") int uid);
}
