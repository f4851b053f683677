/*
 * Declares the coupon calls: claiming, deleting, detail, history, info by URL, the paged list and
 * verification, each returning a CouponBean, a CouponEntity, a list of beans or a String.
 */
package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.CouponBean;
import com.cyrofen.base.entity.CouponEntity;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service. Paths: coupon-list-request/<method name in kebab case>, relative to the backend host.
 */
public interface CouponListRequest {

    @FormUrlEncoded
    @POST("coupon-list-request/claim")
    Call<BaseEntity<CouponBean>> claim(@Field("couponId") int couponId, @Field("type") int type);

    /**
     * All order ids go in one orderIds form field, so the caller joins them into that single
     * string itself.
     */
    @FormUrlEncoded
    @POST("coupon-list-request/delete-coupons")
    Call<BaseEntity<String>> deleteCoupons(@Field("orderIds") String orderIds);

    @GET("coupon-list-request/get-coupon-detail")
    Call<BaseEntity<CouponBean>> getCouponDetail(@Query("couponId") int couponId, @Query("type") int type);

    @GET("coupon-list-request/get-coupon-history")
    Call<BaseEntity<List<CouponBean>>> getCouponHistory(@Query("type") int type, @Query("page") int page);

    @GET("coupon-list-request/get-coupon-info")
    Call<BaseEntity<CouponBean>> getCouponInfo(@Query("couponUrl") String couponUrl);

    @GET("coupon-list-request/get-coupons")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("couponType") int couponType, @Query("orderType") int orderType, @Query("page") int page);

    /**
     * Same path and query names as getCouponList, so the two send identical requests.
     */
    @GET("coupon-list-request/get-coupons")
    Call<BaseEntity<CouponEntity>> getCoupons(@Query("couponType") int couponType, @Query("orderType") int orderType, @Query("page") int page);

    /**
     * Takes the coupon URL together with the user's coupon id, while getCouponInfo looks a coupon
     * up by URL alone.
     */
    @FormUrlEncoded
    @POST("coupon-list-request/verify-coupon")
    Call<BaseEntity<String>> verifyCoupon(@Field("couponUrl") String couponUrl, @Field("userCouponId") int userCouponId);
}

