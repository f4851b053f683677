package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.follow.FollowRecommendEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: recommend-service/<method name in kebab case>, relative to the backend host.
 */
public interface RecommendService {

    @GET("recommend-service/get-recommend-users")
    Call<BaseEntity<FollowRecommendEntity>> getRecommendUsers(@Query("page") int page, @Query("pageSize") int pageSize, @Query("type") int type);
}

