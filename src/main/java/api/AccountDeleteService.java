package api;

import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service. Paths: account-delete-service/<method name in kebab case>, relative to the backend host.
 */
public interface AccountDeleteService {

    @FormUrlEncoded
    @POST("account-delete-service/submit-reason")
    Call<BaseEntity<String>> submitReason(@Field("reason") String reason);
}

