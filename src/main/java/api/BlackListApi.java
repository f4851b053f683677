package api;

import com.cyrofen.base.entity.BaseEntity;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Adds a user to the blacklist or takes them off it (path black-list-api/update-black-list).
 */
public class BlackListApi {

    /** Retrofit service of the blacklist. */
    public interface Service {
        @FormUrlEncoded
        @POST("black-list-api/update-black-list")
        Call<BaseEntity<Void>> updateBlackList(@Field("type") String type, @Field("uid") String uid);
    }

    public BlackListApi() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public BlackListApi(int unused) {
    }

    /**
     * type "0" adds uid to the blacklist, "1" removes it; the callback gets the answer.
     */
    public void updateBlackList(String type, String uid, EntityCallback<BaseEntity<Void>> callback) {
        ApiClient.getInstance().create(Service.class).updateBlackList(type, uid).enqueue(callback);
    }
}
