/*
 * Declares the login, registration and binding calls: phone and third-party binding, verify and
 * picture codes, the country list, password reset, the login variants and the avatar update. Every
 * POST sends a raw Map as the request body through the Retrofit instance's converter, so key names
 * are set entirely by callers; the three GETs send no body.
 */
package api;

import com.brivatix.forum.entity.login.SelectCountryEntity;
import com.brivatix.forum.entity.login.VerifyMyPhoneTypeEntity;
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity;
import com.brivatix.forum.entity.login.v5_0.ImgVerifyCodeEntity;
import com.brivatix.forum.entity.login.v5_0.NewUserInfoEntity;
import com.brivatix.forum.entity.login.v5_0.UmengTokenDecodeEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: bind-info-api/<method name in kebab case>, relative to the backend host.
 */
public interface BindInfoApi {

    @POST("bind-info-api/bind-phone")
    Call<BaseEntity<String>> bindPhone(@Body Map params);

    @POST("bind-info-api/bind-phone-by-umeng")
    Call<BaseEntity<String>> bindPhoneByUmeng(@Body Map params);

    /**
     * ThirdAccountBinder fills this map with thirdPartyType, type, openId, unionId and nickname,
     * its mode argument going under type.
     */
    @POST("bind-info-api/bind-third-account")
    Call<BaseEntity<String>> bindThirdAccount(@Body Map params);

    @POST("bind-info-api/check-verify-code")
    Call<BaseEntity<String>> checkVerifyCode(@Body Map params);

    @POST("bind-info-api/decode-umeng-token")
    Call<BaseEntity<UmengTokenDecodeEntity>> decodeUmengToken(@Body Map params);

    @POST("bind-info-api/get-bind-info")
    Call<BaseEntity<BindInfoEntity>> getBindInfo(@Body Map params);

    @GET("bind-info-api/get-country-list")
    Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> getCountryList();

    /**
     * This and the next two methods post to the same path and differ only in the parameter's name,
     * so any of them gives the same request for the same map.
     */
    @POST("bind-info-api/get-image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageCaptcha(@Body Map params);

    @POST("bind-info-api/get-image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@Body Map requestMap);

    @POST("bind-info-api/get-image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImgVerifyCode(@Body Map data);

    /**
     * Sends type as a query value, while getVerifyMyPhoneType asks for the same data shape with no
     * parameters.
     */
    @GET("bind-info-api/get-one-click-verify-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getOneClickVerifyType(@Query("type") int type);

    @GET("bind-info-api/get-verify-my-phone-type")
    Call<BaseEntity<VerifyMyPhoneTypeEntity.VerifyMyPhoneTypeData>> getVerifyMyPhoneType();

    /**
     * login, oneClickLogin, register, registerUserInfo, smsLogin, thirdLogin and thirdPartyLogin
     * all answer a UserDataEntity; the last two use different paths.
     */
    @POST("bind-info-api/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map params);

    @POST("bind-info-api/one-click-login")
    Call<BaseEntity<UserDataEntity>> oneClickLogin(@Body Map map);

    @POST("bind-info-api/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map params);

    @POST("bind-info-api/register-user-info")
    Call<BaseEntity<UserDataEntity>> registerUserInfo(@Body Map map);

    @POST("bind-info-api/send-verify-code")
    Call<BaseEntity<String>> sendVerifyCode(@Body Map params);

    @POST("bind-info-api/set-new-password")
    Call<BaseEntity<String>> setNewPassword(@Body Map params);

    @POST("bind-info-api/sms-login")
    Call<BaseEntity<UserDataEntity>> smsLogin(@Body Map params);

    @POST("bind-info-api/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@Body Map params);

    @POST("bind-info-api/third-party-login")
    Call<BaseEntity<UserDataEntity>> thirdPartyLogin(@Body Map params);

    @POST("bind-info-api/unbind")
    Call<BaseEntity<String>> unbind(@Body Map params);

    /**
     * Answers NewUserInfoEntity rather than a bare String or UserDataEntity.
     */
    @POST("bind-info-api/update-avatar")
    Call<BaseEntity<NewUserInfoEntity>> updateAvatar(@Body Map params);

}

