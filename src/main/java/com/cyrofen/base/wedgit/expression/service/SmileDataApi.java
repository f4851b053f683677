package com.cyrofen.base.wedgit.expression.service;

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
 * The emoji (expression) collection: list, collect, create, sort, delete.
 * <p>
 * Paths: every call is {@code POST smile/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface SmileDataApi {

    // ExpressionSaveDialog.java:469, ChatActivityAdapter.6.java:716, LongClickImageDialog.java:154
    @POST("smile/collect")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression>> collect(@Field("collectUrl") String collectUrl);

    // ExpressionSortActivity.java:154
    @POST("smile/sort")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> sort(@Field("length") String length);

    // ExpressionSortActivity.java:197
    @POST("smile/delete")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> delete(@Field("length") String length);

    // ExpressionSortActivity.java:260
    @POST("smile/faceList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression>>> faceList(@Field("categoryId") String categoryId, @Field("currentPage") int currentPage, @Field("p2") int pageSize);

    // ExpressionSortAdapter.java:131
    @POST("smile/create")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression>> create(@Field("categoryId") String categoryId, @Field("key") String key, @Field("width") String width, @Field("height") String height);

    // ChatActivityAdapter.6.java:121, LongClickImageDialog.java:511
    @POST("smile/collectStatus")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.wedgit.expression.entity.ExpressionCollectionState>> collectStatus(@Field("picPath") String picPath);
}
