package service;

import com.brivatix.forum.entity.WaiMaiAuthorizationEntity;
import com.brivatix.forum.entity.WaiMaiLinkEntity;
import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service of the takeout binding. Paths: takeout/<method name in kebab case>.
 */
public interface TakeoutService {

    @GET("takeout/authorization")
    Call<BaseEntity<WaiMaiAuthorizationEntity>> authorization(@Query("type") int type);

    @GET("takeout/link")
    Call<BaseEntity<WaiMaiLinkEntity>> link(@Query("type") int type);
}
