/*
 * Declares two GET calls for channel data, both answering a ChannelModuleEntity inside BaseEntity
 * and both sending city_id and columnsParam: one chosen by channel id, the other by column and tab
 * with page and cursor values.
 */
package channelapi;

import com.brivatix.forum.entity.ChannelModuleEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: channel-service/<method name in kebab case>, relative to the backend host.
 */
public interface ChannelService {

    @GET("channel-service/get-channel-info")
    Call<BaseEntity<ChannelModuleEntity>> getChannelInfo(@Query("channelId") String channelId, @Query("city_id") String city_id, @Query("columnsParam") String columnsParam);

    @GET("channel-service/get-column-channel-info")
    Call<BaseEntity<ChannelModuleEntity>> getColumnChannelInfo(@Query("colId") int colId, @Query("tabId") int tabId, @Query("page") int page, @Query("cursor") int cursor, @Query("city_id") String city_id, @Query("columnsParam") String columnsParam);
}

