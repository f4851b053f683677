package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ChatPermissionEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: group-chat-service/<method name in kebab case>, relative to the backend host.
 */
public interface GroupChatService {

    @GET("group-chat-service/get-group-permission")
    Call<BaseEntity<ChatPermissionEntity>> getGroupPermission(@Query("targetId") String targetId);
}

