package api;

import com.brivatix.forum.entity.forum.RankInfoEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: rank-service/<method name in kebab case>, relative to the backend host.
 */
public interface RankService {

    @GET("rank-service/get-rank-list")
    Call<BaseEntity<RankInfoEntity>> getRankList(@Query("type") int type, @Query("tid") String tid, @Query("page") int page);

    @GET("rank-service/get-rank-list")
    Call<BaseEntity<RankInfoEntity>> getRankList(@Query("target_id") int targetId, @Query("type") int type, @Query("page") int page);
}

