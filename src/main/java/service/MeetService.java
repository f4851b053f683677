package service;

import com.brivatix.forum.entity.MeetListEntity;
import com.brivatix.forum.entity.MyselfMeetEntity;
import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of meets (dating). Paths: meet/<method name in kebab case>.
 */
public interface MeetService {

    @GET("meet/get-meet-rank-list")
    Call<BaseEntity<MeetListEntity>> getMeetRankList(@Query("type") int type, @Query("page") int page);

    @GET("meet/get-meet-list")
    Call<BaseEntity<MyselfMeetEntity>> getMeetList(@Query("type") int type, @Query("page") int page, @Query("page_size") int pageSize);

    // PopularityListFragment: the gift popularity ranking of user uid, type 0 this week, 1 overall, with the viewer's own place
    @GET("meet/get-popularity-list")
    Call<BaseEntity<MeetListEntity>> getPopularityList(@Query("type") int type, @Query("uid") int uid, @Query("page") int page);
}
