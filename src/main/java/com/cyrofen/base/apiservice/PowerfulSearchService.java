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
 * Search page: top searches.
 * <p>
 * Paths: every call is {@code POST search/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface PowerfulSearchService {

    // PowerfulSearchActivity.kt:542
    @POST("search/getTopSearchData")
    Call<com.cyrofen.base.entity.HttpResult<com.cyrofen.base.entity.InfoFlowTopSearchEntity>> getTopSearchData();
}
