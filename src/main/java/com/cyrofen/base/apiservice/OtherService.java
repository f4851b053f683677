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
 * Version check and weather.
 * <p>
 * Paths: every call is {@code POST other/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface OtherService {

    // SettingActivity.java:593
    @POST("other/getVersionInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.CheckVersionEntity.VersionInfoEntity>> getVersionInfo(@Field("currentVersion") String currentVersion, @Field("is_pad") int is_pad, @Field("os") String os);

    // WeatherDetailActivity.java:380
    @POST("other/getWeatherDetail")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.weather.WeatherDetailDataEntity>> getWeatherDetail(@Field("cityName") String cityName, @Field("selectedCityAdcode") String selectedCityAdcode);

    // Weather15DayActivity.java:57
    @POST("other/getWeather15Day")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.weather.Weather15DayEntity.DataEntity>>> getWeather15Day(@Field("cityName") String cityName, @Field("selectedCityAdcode") String selectedCityAdcode);

    // SearchCityActivity.java:254
    @POST("other/getWeatherCity")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.weather.WeatherCityEntity.DataBean>> getWeatherCity(@Field("city") String city, @Field("selectedCityAdcode") String selectedCityAdcode);
}
