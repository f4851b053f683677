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
 * Start-up configuration (init index, offline packages, password finding).
 * <p>
 * Paths: every call is {@code POST init/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface InitService {

    // ThirdLoginBindPhoneActivity.java:796, RegistIdentifyPhoneActivity.java:796, BindPhoneActivity.java:242
    @POST("init/findPwd")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.user.FindPwdEntity>> findPwd();

    // OfflineH5Manager.kt:43
    @POST("init/initOffline")
    Call<BaseEntity<com.cyrofen.base.entity.init.OfflineH5ListEntity>> initOffline();

    // OfflinePackManager.kt:37
    @POST("init/initOfflinePack")
    Call<BaseEntity<com.cyrofen.base.entity.init.OfflinePackEntity>> initOfflinePack();

    // JsCommentListView.kt:393
    @POST("init/getInitIndex")
    Flowable<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.InitIndexEntity>> getInitIndex();

    // BaseSettingUtils: the site's base settings, a flat JSON object (keys in BaseSettingUtils).
    @POST("init/getBaseSetting")
    Call<BaseEntity<com.alibaba.fastjson.JSONObject>> getBaseSetting();
}
