package upload;

import com.cyrofen.base.entity.BaseEntity;
import com.quadalio.qfim.entity.PrivateUrlsEntity;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Asks the backend for the signed urls of files just uploaded to the private space (by their
 * keys, in order). Path: upload/private-urls.
 */
public class PrivateUrlsLoader {

    /** Retrofit service of the private space urls. */
    public interface Service {
        @FormUrlEncoded
        @POST("upload/private-urls")
        Call<BaseEntity<PrivateUrlsEntity>> privateUrls(@Field("space") int space, @Field("type") int type,
                                                        @Field("keys[]") List<String> keys);
    }

    /** The int argument carries nothing; callers pass 0. */
    public PrivateUrlsLoader(int unused) {
    }

    public void load(int space, int uploadType, List<? extends com.quadalio.qfim.entity.QiNiuMediaInfoEntity> files,
                     EntityCallback<BaseEntity<PrivateUrlsEntity>> callback) {
        List<String> keys = new ArrayList<>();
        for (com.quadalio.qfim.entity.QiNiuMediaInfoEntity file : files) {
            keys.add(file.getKey());
        }
        ApiClient.getInstance().create(Service.class).privateUrls(space, uploadType, keys).enqueue(callback);
    }
}
