/*
 * Declares the favorites reads: the folder list, one folder's items and a combined list, parsed
 * into folder entities or module data.
 */
package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.my.CollectFolderEntity;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: collect-api/<method name in kebab case>, relative to the backend host.
 */
public interface CollectApi {

    @GET("collect-api/get-collect-folders")
    Call<BaseEntity<List<CollectFolderEntity>>> getCollectFolders();

    /**
     * cursor is sent as text exactly as given; a null cursor is left out of the query by Retrofit.
     */
    @GET("collect-api/get-collect-items")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getCollectItems(@Query("favoriteId") int favoriteId, @Query("cursor") String cursor);

    @GET("collect-api/get-collect-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getCollectList(@Query("sideFavid") int sideFavid, @Query("postFavid") int postFavid);
}

