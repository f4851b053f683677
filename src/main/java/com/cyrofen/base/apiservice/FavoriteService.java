package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Favourites (collections).
 * <p>
 * Paths: every call is {@code POST favorite/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface FavoriteService {

    // CollectMenuClickListener.kt:59
    @POST("favorite/cancelFavorite")
    @FormUrlEncoded
    Call<BaseEntity<Object>> cancelFavorite(@Field("type") int type, @Field("id") String id);

    // ChooseCollectFolderDialog: moves a collected item (type 1 feed post, 2 thread) to the folder
    @POST("favorite/moveFavorite")
    @FormUrlEncoded
    Call<BaseEntity<Object>> moveFavorite(@Field("type") int type, @Field("id") String id, @Field("favorite_id") int favoriteId);

    // CollectFolderMenuDialog: deletes one of the user's folders (its items go to the default one)
    @POST("favorite/deleteFavoriteFolder")
    @FormUrlEncoded
    Call<BaseEntity<Object>> deleteFavoriteFolder(@Field("favorite_id") int favoriteId);

    // MyCollectFolderViewModel: the user's collection folders
    @POST("favorite/favoriteIndex")
    Call<BaseEntity<List<com.cyrofen.base.entity.my.CollectFolderEntity>>> favoriteIndex();
}
