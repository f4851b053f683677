/*
 * Retrofit endpoints for the chat friends list: a GET that pages the friends and a form POST that
 * clears them, each reply wrapped in BaseEntity.
 */
package service;

import com.brivatix.forum.entity.chat.ChatFriendEntity;
import com.cyrofen.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service of the chat friends list. Paths: chat-friend/<method name in kebab case>.
 */
public interface ChatFriendApi {

    /**
     * lastId is sent as the last_id query parameter and marks where the next page starts.
     */
    @GET("chat-friend/get-chat-friends")
    Call<BaseEntity<List<ChatFriendEntity.ChatFriendData>>> getChatFriends(@Query("last_id") int lastId);

    @FormUrlEncoded
    @POST("chat-friend/clear-chat-friends")
    Call<BaseEntity<Void>> clearChatFriends(@Field("type") int type);
}
