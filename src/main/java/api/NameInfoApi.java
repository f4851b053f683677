package api;

import com.brivatix.forum.entity.home.NameInfoEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit service. Paths: name-info-api/<method name in kebab case>, relative to the backend host.
 */
public interface NameInfoApi {

    @GET("name-info-api/name-info")
    Call<BaseEntity<NameInfoEntity>> nameInfo();
}

