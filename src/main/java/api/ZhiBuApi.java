package api;

import com.brivatix.forum.entity.ZhiBuResponseEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: zhi-bu-api/<method name in kebab case>, relative to the backend host.
 */
public interface ZhiBuApi {

    @GET("zhi-bu-api/get-zhi-bu-list")
    Call<BaseEntity<ZhiBuResponseEntity>> getZhiBuList(@Query("searchKeyword") String searchKeyword, @Query("page") int page, @Query("pageSize") int pageSize);
}

