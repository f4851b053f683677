package api;

import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service. Paths: block-user-api/<method name in kebab case>, relative to the backend host.
 */
public interface BlockUserApi {

    @FormUrlEncoded
    @POST("block-user-api/block-user")
    Call<BaseEntity<Object>> blockUser(@Field("userId") int userId);
}

