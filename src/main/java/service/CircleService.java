/*
 * Retrofit GET endpoints that return module feed data (ModuleDataEntity.DataEntity) inside
 * BaseEntity: the members of one circle activity, and a party list filtered by tribe and category.
 */
package service;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of circle activities (parties). Paths: circle/<method name in kebab case>.
 */
public interface CircleService {

    @GET("circle/get-circle-members")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getCircleMembers(@Query("activity_id") String activityId, @Query("page") int page);

    /**
     * Every parameter here, page included, is sent as a String, while getCircleMembers sends its
     * page as an int.
     */
    @GET("circle/get-party-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getPartyList(@Query("tribe_id") String tribeId, @Query("cate_id") String cateId,
                                                               @Query("me") String me, @Query("page") String page);
}
