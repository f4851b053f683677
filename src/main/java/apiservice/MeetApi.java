package apiservice;

import com.brivatix.forum.entity.MeetGiftEntity;
import com.cyrofen.base.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: meet-api/<method name in kebab case>, relative to the backend host.
 */
public interface MeetApi {

    @GET("meet-api/get-receive-gift-list")
    Call<BaseEntity<MeetGiftEntity>> getReceiveGiftList(@Query("page") int page);

    @GET("meet-api/get-send-gift-list")
    Call<BaseEntity<MeetGiftEntity>> getSendGiftList(@Query("page") int page);
}

