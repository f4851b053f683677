package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.QiNiuCompressResult;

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
 * Upload helpers (qiniu processing), downloads, text filter and declarations.
 * <p>
 * Paths: every call is {@code POST tool/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface ToolService {

    // ForumPublishTask.java:510, OldPublishForumTask.java:528
    @POST("tool/qiniuPfop")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.QiNiuCompressInfo>> qiniuPfop(@FieldMap Map<String, Object> params);

    // FileUploader.java:500
    @POST("tool/qiniuVideoCompress")
    @FormUrlEncoded
    Call<BaseEntity<QiNiuCompressResult>> qiniuVideoCompress(@FieldMap Map<String, Object> map);

    // FileUtils.java:165
    @POST("tool/download")
    @FormUrlEncoded
    Call<okhttp3.ResponseBody> download(@Field("url") String url);

    // JsFullCommentActivity.java:748
    @POST("tool/hasFilter")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.HasFilterEntity>> hasFilter(@Field("filter_type") String filter_type, @Field("text") String text);

    // AiDeclarationViewModel.kt:26
    @POST("tool/getData")
    Call<BaseEntity<Object>> getData();

    // DeclarationBarView.kt:75
    @POST("tool/getAiDeclarationList")
    Call<BaseEntity<com.cyrofen.base.entity.AiDeclarationResponse>> getAiDeclarationList();
}
