/*
 * Declares the chat and friends calls: group creation, membership, settings and dissolving,
 * contacts and user search, the chat, comment and like message lists, nearby people, and clearing
 * of messages, location and wallet. Most writes answer BaseEntity<Void>, so success is read from
 * the wrapper alone, while lookups parse into the chat entity named in their type. Several methods
 * share one path, so they send identical requests for identical arguments and differ only in name.
 */
package api;

import com.brivatix.forum.entity.chat.AddGroupCheckEntity;
import com.brivatix.forum.entity.chat.ChatCommentMessageEntity;
import com.brivatix.forum.entity.chat.ChatGroupConnectedHomePageEntity;
import com.brivatix.forum.entity.chat.ChatMessageEntity;
import com.brivatix.forum.entity.chat.GroupDetailEntity;
import com.brivatix.forum.entity.chat.GroupInfoEntity;
import com.brivatix.forum.entity.chat.GroupInformEntity;
import com.brivatix.forum.entity.chat.GroupMemberAddEntity;
import com.brivatix.forum.entity.chat.GroupSelectContactsEntity;
import com.brivatix.forum.entity.chat.GroupsEntity;
import com.brivatix.forum.entity.chat.MyGroupEntity;
import com.brivatix.forum.entity.chat.RelateEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.CanAddGroupEntity;
import com.cyrofen.base.entity.chat.InfoFlowNearByPeople;
import java.util.List;
import java.util.Map;
import com.brivatix.forum.entity.chat.GroupCanCreateEntity;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: friend-api/<method name in kebab case>, relative to the backend host.
 */
public interface FriendApi {

    /**
     * Members to add go in a map body whose keys the caller chooses; deleteGroupMembers below
     * takes the same kind of map.
     */
    @POST("friend-api/add-group-members")
    Call<BaseEntity<GroupMemberAddEntity.DataEntity>> addGroupMembers(@Body Map param);

    @POST("friend-api/check-can-create-group")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> checkCanCreateGroup();

    /**
     * clearChatMessages, clearLikeMessages and clearMessages all post the same type field to
     * clear-messages; which messages go is chosen by type alone, not by the method called.
     */
    @FormUrlEncoded
    @POST("friend-api/clear-messages")
    Call<BaseEntity<Void>> clearChatMessages(@Field("type") int type);

    @FormUrlEncoded
    @POST("friend-api/clear-messages")
    Call<BaseEntity<Void>> clearLikeMessages(@Field("type") int type);

    /**
     * clearLocation and clearWallet take no parameters, so the request names no user or item.
     */
    @POST("friend-api/clear-location")
    Call<BaseEntity<Void>> clearLocation();

    @FormUrlEncoded
    @POST("friend-api/clear-messages")
    Call<BaseEntity<Void>> clearMessages(@Field("type") int type);

    @POST("friend-api/clear-wallet")
    Call<BaseEntity<Void>> clearWallet();

    @POST("friend-api/delete-group-members")
    Call<BaseEntity<Void>> deleteGroupMembers(@Body Map param);

    /**
     * type is sent alongside gid; quitGroup below sends gid alone.
     */
    @FormUrlEncoded
    @POST("friend-api/dissolve-group")
    Call<BaseEntity<Void>> dissolveGroup(@Field("gid") int gid, @Field("type") int type);

    @GET("friend-api/get-add-member-contacts")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getAddMemberContacts(@Query("groupId") int groupId);

    @GET("friend-api/get-chat-group-home-page")
    Call<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>> getChatGroupHomePage(@Query("page") int page);

    /**
     * lastId is text here and in getLikeMessages but an int in getCommentMessages; all three also
     * send time_type.
     */
    @GET("friend-api/get-chat-message-list")
    Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> getChatMessageList(@Query("messageType") String messageType, @Query("lastId") String lastId, @Query("time_type") int time_type);

    @GET("friend-api/get-comment-messages")
    Call<BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>>> getCommentMessages(@Query("lastId") int lastId, @Query("time_type") int time_type);

    @GET("friend-api/get-contacts")
    Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> getContacts();

    @GET("friend-api/get-group-apply-info")
    Call<BaseEntity<AddGroupCheckEntity.DataEntity>> getGroupApplyInfo(@Query("applyId") int applyId);

    /**
     * Groups are keyed by a text eid here but by an int groupId in getGroupInfo and
     * getGroupMembers.
     */
    @GET("friend-api/get-group-detail")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupDetail(@Query("eid") String eid);

    @GET("friend-api/get-group-info")
    Call<BaseEntity<GroupInfoEntity.DataEntity>> getGroupInfo(@Query("groupId") int groupId);

    @GET("friend-api/get-group-members")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getGroupMembers(@Query("groupId") int groupId);

    @GET("friend-api/get-groups")
    Call<BaseEntity<GroupsEntity.GroupsList>> getGroups(@Query("page") int page);

    @GET("friend-api/get-like-messages")
    Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> getLikeMessages(@Query("type") String type, @Query("lastId") String lastId, @Query("time_type") int time_type);

    /**
     * getMyGroupList and getMyGroups share a path and answer type, so either serves.
     */
    @GET("friend-api/get-my-groups")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroupList();

    @GET("friend-api/get-my-groups")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroups();

    /**
     * Coordinates go out as the strings passed in, and pageIndex is sent under the name page; a
     * null coordinate is left out of the query.
     */
    @GET("friend-api/get-nearby-people")
    Call<BaseEntity<List<InfoFlowNearByPeople>>> getNearbyPeople(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("gender") int gender, @Query("age") int age, @Query("distance") int distance, @Query("page") int pageIndex);

    @FormUrlEncoded
    @POST("friend-api/quit-group")
    Call<BaseEntity<Void>> quitGroup(@Field("gid") int gid);

    @GET("friend-api/relate-group")
    Call<BaseEntity<RelateEntity.DataBean>> relateGroup(@Query("id") int id);

    @GET("friend-api/request-can-add-group")
    Call<BaseEntity<CanAddGroupEntity.DataEntity>> requestCanAddGroup(@Query("groupId") int groupId);

    @GET("friend-api/request-group-inform")
    Call<BaseEntity<GroupInformEntity.DataEntity>> requestGroupInform(@Query("page") int page);

    /**
     * searchPage is sent as page and kwd as typed; the answer has the same GroupsList shape as
     * getGroups.
     */
    @GET("friend-api/search-groups")
    Call<BaseEntity<GroupsEntity.GroupsList>> searchGroups(@Query("page") int searchPage, @Query("kwd") String kwd);

    @POST("friend-api/send-kefu-message")
    Call<BaseEntity<Void>> sendKefuMessage();

    @FormUrlEncoded
    @POST("friend-api/send-thank")
    Call<BaseEntity<String>> sendThank(@Field("id") int id);

    /**
     * canSearch is sent under the name can_search.
     */
    @FormUrlEncoded
    @POST("friend-api/set-group-can-search")
    Call<BaseEntity<Void>> setGroupCanSearch(@Field("gid") int gid, @Field("can_search") int canSearch);

    /**
     * gid is a String here, unlike the int gid of the other group posts.
     */
    @FormUrlEncoded
    @POST("friend-api/set-group-ignore")
    Call<BaseEntity<String>> setGroupIgnore(@Field("gid") String gid, @Field("state") int state);

    /**
     * Posts name, cover and desc with no group id to update-avatar, a different path from the
     * group-info updates below.
     */
    @FormUrlEncoded
    @POST("friend-api/update-avatar")
    Call<BaseEntity<Void>> updateAvatar(@Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    @FormUrlEncoded
    @POST("friend-api/update-group-announcement")
    Call<BaseEntity<Void>> updateGroupAnnouncement(@Field("groupId") int groupId, @Field("text") String text);

    /**
     * updateGroupAvatar and updateGroupInfo send the same four fields to update-group-info, so
     * either may be used; a null field is left out of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("friend-api/update-group-info")
    Call<BaseEntity<Void>> updateGroupAvatar(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    @FormUrlEncoded
    @POST("friend-api/update-group-info")
    Call<BaseEntity<Void>> updateGroupInfo(@Field("gid") int gid, @Field("name") String name, @Field("cover") String cover, @Field("desc") String desc);

    /**
     * status and reason go with the applyId that getGroupApplyInfo also takes as a query.
     */
    @FormUrlEncoded
    @POST("friend-api/check-group-apply")
    Call<BaseEntity<Void>> checkGroupApply(@Field("applyId") int applyId, @Field("status") int status, @Field("reason") String reason);

    // NewGroupActivity: makes a group chat of the signed-in user; answers the new group
    @FormUrlEncoded
    @POST("friend-api/create-group")
    Call<BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ChatGroup>> createGroup(@Field("name") String name, @Field("desc") String desc, @Field("cover") String cover);

    // SelectNetContactsActivity: one page of the users whose name holds the keyword
    @GET("friend-api/search-users")
    Call<BaseEntity<List<com.cyrofen.base.entity.chat.ContactsDetailEntity>>> searchUsers(@Query("kwd") String keyword, @Query("page") int page);
}
