package api;

import com.brivatix.forum.entity.live.LiveBulletEntity;
import com.brivatix.forum.entity.live.LiveEntity;
import com.brivatix.forum.entity.live.LiveGoodsEntity;
import com.brivatix.forum.entity.live.dataBean;
import java.util.List;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service of live streaming. Every method takes its full URL first (built by the caller
 * from the host, e.g. HostManager.HOST + "live/live/create"), except the viewer's two below, which
 * take plain paths relative to the backend host.
 */
public interface LiveService {

    @FormUrlEncoded
    @POST
    Call<BaseEntity<String>> addGoods(@Url String url, @Field("liveId") int liveId, @Field("ids") int[] ids);

    @FormUrlEncoded
    @POST
    Call<BaseEntity<String>> deleteGoods(@Url String url, @Field("liveId") int liveId, @Field("id") int id);

    /** The goods shown in a live (live/live/goods-list). */
    @GET
    Call<BaseEntity<List<LiveGoodsEntity>>> getGoodsList(@Url String url, @Query("liveId") int liveId);

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> createLive(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                            @Field("bulletin") String bulletin, @Field("city") String city,
                                            @Field("address") String address, @Field("longitude") double longitude,
                                            @Field("latitude") double latitude, @Field("type") int type,
                                            @Field("live_time") String liveTime, @Field("client_info") String clientInfo);

    @POST
    Call<BaseEntity<LiveEntity>> deleteLive(@Url String url);

    @GET
    Call<BaseEntity<LiveEntity>> getLiveStatus(@Url String url);

    @GET
    Call<BaseEntity<LiveEntity>> refreshPushUrl(@Url String url);

    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> updateLiveCover(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                                 @Field("bulletin") String bulletin);

    /** Asks whether the user may start a live (live/live/start). */
    @GET
    Call<BaseEntity<LiveEntity>> startLive(@Url String url);

    @GET("live/get-live-detail")
    Call<BaseEntity<dataBean>> getLiveDetail(@Query("live_id") String liveId);

    @GET("live/get-bullet-list")
    Call<BaseEntity<List<LiveBulletEntity>>> getBulletList(@Query("live_id") String liveId, @Query("play_time") long playTime);
}
