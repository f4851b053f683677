package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.CreateOrderEntity;
import com.cyrofen.base.entity.wallet.PayInfoEntity;
import com.cyrofen.base.entity.wallet.PayResultEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: pay-api/<method name in kebab case>, relative to the backend host.
 */
public interface PayApi {

    @FormUrlEncoded
    @POST("pay-api/create-order")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createOrder(@Field("sid") String sid, @Field("type") int type);

    @GET("pay-api/get-pay-info")
    Call<BaseEntity<PayInfoEntity.PayInfoData>> getPayInfo(@Query("orderId") int orderId, @Query("type") int type);

    @GET("pay-api/get-pay-status")
    Call<BaseEntity<String>> getPayStatus(@Query("orderId") int orderId);

    @FormUrlEncoded
    @POST("pay-api/pay-order")
    Call<BaseEntity<PayResultEntity.PayResultData>> payOrder(@Field("orderId") int orderId, @Field("payment") int payment, @Field("password") String password, @Field("type") int type);

    // MyWalletRechargeActivity: an order that tops the wallet's balance up by amount (yuan)
    @FormUrlEncoded
    @POST("pay-api/create-recharge-order")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createRechargeOrder(@Field("amount") String amount);

    // MyWalletPurchaseActivity: an order that buys gold (number of gold)
    @FormUrlEncoded
    @POST("pay-api/create-gold-order")
    Call<BaseEntity<CreateOrderEntity.DataEntity>> createGoldOrder(@Field("gold") int gold);
}
