/*
 * Declares two Retrofit GET calls on tribe-api. One reads the user's tribe status with no
 * parameters; the other reads a tribe's module data by its id.
 */
package api;

import com.brivatix.forum.entity.MyTribeStatusEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: tribe-api/<method name in kebab case>, relative to the backend host.
 */
public interface TribeApi {

    @GET("tribe-api/get-my-tribe-status")
    Call<BaseEntity<MyTribeStatusEntity>> getMyTribeStatus();

    /**
     * Retrofit leaves out any query parameter whose value is null, so cursor, page and tabId may
     * be passed as null.
     */
    @GET("tribe-api/get-tribe-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getTribeData(@Query("tribeId") int tribeId, @Query("cursor") String cursor, @Query("page") String page, @Query("tabId") String tabId);
}

