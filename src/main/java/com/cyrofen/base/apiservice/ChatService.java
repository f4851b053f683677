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
 * Chat session and group permission calls.
 * <p>
 * Paths: every call is {@code POST chat/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface ChatService {

    // ChatSender.kt:32, ChatSender.kt:59, ChatSender.kt:93
    @POST("chat/chatInit")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.chat.ChatInitEntity.DataEntity>> chatInit(@Field("uid") String uid, @Field("p1") String p1, @Field("username") String username, @Field("avatar") String avatar, @Field("toUsername") String toUsername, @Field("toAvatar") String toAvatar);

    // ApplyAddGroupActivity.java:84
    @POST("chat/requestApplyAdd")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> requestApplyAdd(@Field("groupId") int groupId, @Field("reason") String reason);

    // GroupUtils.addGroup / joinGroup: joins a group that needs no verification. ret 0 joined;
    // ret 2 means the group is full (GroupUtils then calls GroupFullListener.groupFull).
    @POST("chat/joinGroup")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> joinGroup(@Field("groupId") int groupId);

    // ChatActivity.kt:1311
    @POST("chat/getGroupPermission")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.chat.ChatPermissionEntity>> getGroupPermission(@Field("targetId") String targetId);

    // ServiceDetailActivity: a service account's header (name, avatar, description, menus)
    @POST("chat/getServiceDetail")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.chat.service.ServiceDetailEntity.DataEntity>> getServiceDetail(@Field("service_id") int serviceId);

    // ServiceDetailActivity: one page of the messages a service account has pushed
    @POST("chat/getServiceMessages")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.chat.service.ServiceItemEntity>>> getServiceMessages(@Field("service_id") int serviceId, @Field("page") int page);

    // ServiceAccountListActivity: the service accounts the user can reach
    @POST("chat/getServiceAccountList")
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.chat.service.ServiceDetailEntity.DataEntity>>> getServiceAccountList();
}
