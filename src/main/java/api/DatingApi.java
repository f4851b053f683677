package api;

import com.brivatix.forum.entity.home.DataEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: dating-api/<method name in kebab case>, relative to the backend host.
 */
public interface DatingApi {

    @GET("dating-api/get-dating-home")
    Call<BaseEntity<DataEntity>> getDatingHome(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("dating-api/open-unlock")
    Call<BaseEntity<Object>> openUnlock(@Field("userId") int userId);

    // DatingFootprintFragment: one page of the dating footprints, type 0 whom the user looked at, 1 who looked at the user
    @GET("dating-api/get-footprint-list")
    Call<BaseEntity<java.util.List<com.brivatix.forum.entity.MeetRecordListEntity>>> getFootprintList(@Query("type") int type, @Query("page") int page);
}
