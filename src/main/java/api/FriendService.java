package api;

import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service. Paths: friend-service/<method name in kebab case>, relative to the backend host.
 */
public interface FriendService {

    @FormUrlEncoded
    @POST("friend-service/delete-meet-record")
    Call<BaseEntity<Void>> deleteMeetRecord(@Field("user_id") int userId);
}
