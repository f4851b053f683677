/*
 * Declares the account calls the backend serves: SMS and picture-code checks, shipping addresses,
 * VIP orders, the province, city and area lists, balance and reward records, wallet and withdrawal
 * details, and pay and login passwords. Each method only builds a Retrofit Call; nothing is sent
 * until the caller runs it with execute or enqueue, and one Call runs only once. Form methods send
 * their @Field values as a url-encoded body, GET methods put @Query values in the URL, and the two
 * map methods send the map through the Retrofit instance's converter.
 */
package api;

import com.brivatix.forum.entity.my.MyAssetBalanceEntity;
import com.brivatix.forum.entity.my.MyRewardBalanceEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.AddressAreaEntity;
import com.cyrofen.base.entity.wallet.BindThirdEntity;
import com.cyrofen.base.entity.wallet.MyWalletDetailEntity;
import com.cyrofen.base.entity.wallet.MyWithdrawalEntity;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: account-api-service/<method name in kebab case>, relative to the backend host.
 */
public interface AccountApiService {

    /**
     * The map's keys go out as given; this interface fixes no key names, so the caller must supply
     * the ones the backend reads.
     */
    @POST("account-api-service/check-sms-code")
    Call<BaseEntity<String>> checkSmsCode(@Body Map params);

    /**
     * Parameter order differs from updateShippingAddress (province comes before is_default here),
     * so positional arguments must follow each method's own order.
     */
    @FormUrlEncoded
    @POST("account-api-service/create-shipping-address")
    Call<BaseEntity<String>> createShippingAddress(@Field("name") String name, @Field("mobile") String mobile, @Field("province") String province, @Field("is_default") int is_default, @Field("city") String city, @Field("area") String area, @Field("detail") String detail);

    /**
     * The answer wraps an Integer rather than a String, unlike the address posts here.
     */
    @FormUrlEncoded
    @POST("account-api-service/create-vip-order")
    Call<BaseEntity<Integer>> createVipOrder(@Field("yearType") int yearType, @Field("timeNumType") int timeNumType);

    @FormUrlEncoded
    @POST("account-api-service/delete-shipping-address")
    Call<BaseEntity<String>> deleteShippingAddress(@Field("aid") int aid);

    /**
     * Province, city and area lists all answer the same AddressAreaData list; this one is keyed by
     * cityId, getCityList by provinceId, and getProvinceList takes no key.
     */
    @GET("account-api-service/get-area-list")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getAreaList(@Query("cityId") int cityId);

    @GET("account-api-service/get-balance-list")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getBalanceList(@Query("type") int type, @Query("page") int page);

    @GET("account-api-service/get-balance-records")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getBalanceRecords(@Query("type") int type, @Query("page") int page);

    @GET("account-api-service/get-bind-third")
    Call<BaseEntity<BindThirdEntity.BindThirdData>> getBindThird();

    @GET("account-api-service/get-city-list")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getCityList(@Query("provinceId") int provinceId);

    /**
     * Sends the picture code and session key as GET query values, whereas requestSmsCode sends the
     * same three values as a POST form.
     */
    @GET("account-api-service/get-pay-password-sms-code")
    Call<BaseEntity<String>> getPayPasswordSmsCode(@Query("picCode") String picCode, @Query("sessKey") String sessKey, @Query("type") int type);

    @GET("account-api-service/get-province-list")
    Call<BaseEntity<List<AddressAreaEntity.AddressAreaData>>> getProvinceList();

    /**
     * Same path and query names as getBalanceRecords, so both send an identical request and parse
     * the same list type.
     */
    @GET("account-api-service/get-balance-records")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardBalanceList(@Query("type") int type, @Query("page") int page);

    @GET("account-api-service/get-wallet-detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getWalletDetail();

    @GET("account-api-service/get-withdrawal-info")
    Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> getWithdrawalInfo();

    @FormUrlEncoded
    @POST("account-api-service/request-sms-code")
    Call<BaseEntity<String>> requestSmsCode(@Field("picCode") String picCode, @Field("sessKey") String sessKey, @Field("type") int type);

    @FormUrlEncoded
    @POST("account-api-service/update-shipping-address")
    Call<BaseEntity<String>> updateShippingAddress(@Field("aid") int aid, @Field("name") String name, @Field("mobile") String mobile, @Field("is_default") int is_default, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("detail") String detail);

    @POST("account-api-service/verify-by-umeng")
    Call<BaseEntity<String>> verifyByUmeng(@Body Map params);

    @FormUrlEncoded
    @POST("account-api-service/set-pay-password")
    Call<BaseEntity<String>> setPayPassword(@Field("password") String password);

    /**
     * amount goes out as the float's text form (12.5f is sent as 12.5) and pwdMD5 exactly as
     * passed; this call does no hashing of its own.
     */
    @FormUrlEncoded
    @POST("account-api-service/withdraw")
    Call<BaseEntity<String>> withdraw(@Field("amount") float amount, @Field("pwdMD5") String pwdMD5, @Field("withdrawType") int withdrawType, @Field("account") String account, @Field("name") String name);

    @FormUrlEncoded
    @POST("account-api-service/send-sms-code")
    Call<BaseEntity<String>> sendSmsCode(@Field("code") String code, @Field("sessKey") String sessKey, @Field("type") int type);

    @FormUrlEncoded
    @POST("account-api-service/change-password")
    Call<BaseEntity<String>> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    // MyAssetBalanceDetailActivity: one record of the wallet's balance
    @GET("account-api-service/get-balance-detail")
    Call<BaseEntity<MyAssetBalanceEntity.MyAssetBalanceData>> getBalanceDetail(@Query("id") int id);

    // MyShippingAddressActivity: the signed-in user's shipping addresses
    @GET("account-api-service/get-shipping-address-list")
    Call<BaseEntity<List<com.cyrofen.base.entity.wallet.MyShippingAddressEntity.MyShippingAddressData>>> getShippingAddressList();
}
