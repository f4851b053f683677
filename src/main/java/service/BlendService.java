package service;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of a user's dynamics (feed on the person page). Paths: blend/<method name in
 * kebab case>, relative to the backend host.
 */
public interface BlendService {

    @GET("blend/get-dynamic-timeline")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDynamicTimeline(@Query("user_id") int userId, @Query("last_year") String lastYear,
                                                                    @Query("last_side_id") int lastSideId, @Query("last_post_id") int lastPostId);

    @GET("blend/get-user-dynamic")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserDynamic(@Query("user_id") int userId);

    @GET("blend/get-dynamic-by-cursor")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getDynamicByCursor(@Query("cursor") String cursor, @Query("user_id") int userId);
}
