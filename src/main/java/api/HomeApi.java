package api;

import com.brivatix.forum.entity.home.HomeHotEntity;
import com.cyrofen.base.entity.BaseEntity;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: home-api/<method name in kebab case>, relative to the backend host.
 */
public interface HomeApi {

    @GET("home-api/page")
    Call<BaseEntity<List<HomeHotEntity>>> page(@Query("page") int page);
}

