package service;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service of the dating profile. Paths: dating/<method name in kebab case>.
 */
public interface DatingService {

    @FormUrlEncoded
    @POST("dating/update-dating-nickname")
    Call<BaseEntity<Object>> updateDatingNickname(@Field("name") String name);
}
