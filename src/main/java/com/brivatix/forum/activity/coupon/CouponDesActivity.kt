/*
 * Shows the details of one coupon, chosen by the coupon_id extra, and reads them with a single
 * detail request. init sets up the rounded backgrounds and the click handlers, then starts
 * getData. Its success callback stores the result in couponBean and fills the store, amount,
 * expiry and optional text sections. The click handlers read couponBean when they are tapped, so
 * until the request succeeds they see null fields. A failure shows the loading view's retry, which
 * repeats the same request.
 */
package com.brivatix.forum.activity.coupon

import user.UserManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.CouponListRequest
import app.http2.EntityCallback
import com.brivatix.forum.databinding.ActivityDetailCouponBinding
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.forum.support.CouponClaimer
import image.ImageLoader
import image.ImageOptions
import app.http.ApiClient
import retrofit2.Call
import time.TimeFormatter

class CouponDesActivity : BaseActivity() {

    // 首次使用时加载布局并设置为内容视图
    val binding by lazy {
        val binding = ActivityDetailCouponBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    /**
     * Read once in init from the intent; it stays 0 when the extra is missing.
     */
    var couponId: Int = 0
    /**
     * Set only by a successful detail request and read later by the click handlers.
     */
    var couponBean: CouponBean? = null

    override fun init(savedInstanceState: Bundle?) =
        with(binding) {
            //上半部分圆角背景
            val radio = DensityUtils.dp2px(mContext, 10F).toFloat()
            val topRadio = floatArrayOf(radio, radio, radio, radio, 0F, 0F, 0F, 0F)
            ViewShapeUtil.setRadiusBackground(llStoreDetailCoupon, Color.WHITE, topRadio)

            //下半部分圆角背景
            val bottomRadius = floatArrayOf(0F, 0F, 0F, 0F, radio, radio, radio, radio)
            ViewShapeUtil.setRadiusBackground(llConDetailCoupon, Color.WHITE, bottomRadius)

            //使用按钮描边
            ViewShapeUtil.setStrokeBackground(
                btUseDetailCoupon,
                -1,
                DensityUtils.dp2px(mContext, 22F),
                Color.parseColor("#F25A33"),
                DensityUtils.dp2px(mContext, 0.5F)
            )


            // Must be set before getData runs at the end of init, because the request sends this
            // id.
            couponId = intent?.getIntExtra("coupon_id", 0) ?: 0

            back.setOnClickListener {
                finish()
            }
            btnUse.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener

                }
                // A guest is sent to the login page and does not open the coupon list.
                if (!UserManager.getInstance().isLogin()) {
                    IntentHelper.openLoginPage(mContext)
                    return@setOnClickListener
                }
                startActivity(Intent(mContext, CouponActivity::class.java))
            }
            btUseDetailCoupon.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener

                // Type 3 coupons are claimed right here with user_coupon_id, or 0 if that is
                // missing; all other types, and a couponBean that is still null, go to
                // CouponDetailActivity.
                if (couponBean?.type == 3) {
                    CouponClaimer.claimCoupon(mContext, couponBean?.user_coupon_id ?: 0)
                } else {        // 其他类型跳转详情页
                    val intent = Intent(mContext, CouponDetailActivity::class.java)
                    intent.putExtra("coupon_id", couponBean?.user_coupon_id)
                    mContext.startActivity(intent)
                }
            }
            llStoreDetailCoupon.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener

                }
                // A missing store_direct is passed as an empty string, so the router always gets a
                // non-null URL.
                UrlRouter.route(mContext, couponBean?.store_direct ?: "", false)
            }


            mLoadingView.showLoading(true)
            getData()
        }

    fun getData() {
        // The detail request sends the id read from the intent with a fixed second argument of 1.
        ApiClient.getInstance().create(CouponListRequest::class.java)
            .getCouponDetail(couponId, 1)
            .enqueue(object : EntityCallback<BaseEntity<CouponBean?>?>() {
            override fun onSuc(response: BaseEntity<CouponBean?>?) {
                mLoadingView?.dismissLoadingView()
                couponBean = response?.data

                ImageLoader.load(
                    binding.iconDetailCoupon,
                    couponBean?.store_icon ?: "",
                    ImageOptions.newBuilder().build()
                )
                binding.name.text = couponBean?.store_name
                binding.money.text = couponBean?.name
                binding.storeInfo.text = couponBean?.remark
                try {
                    // expire_at is taken as seconds and multiplied by 1000 to get milliseconds, so
                    // 60 becomes 60000.
                    val date: String = TimeFormatter.formatTime(
                        couponBean?.expire_at?.toLong()?.times(1000L),
                        "yyyy-MM-dd hh:mm:ss"
                    )
                    binding.dueTime.text = "有效期至${date}"
                } catch (e: Exception) {
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing store_desc hides the
                // whole section, not just its text.
                if (TextUtils.isEmpty(couponBean?.store_desc)) {
                    binding.payDesLayout.visibility = View.GONE
                } else {
                    binding.payDesLayout.visibility = View.VISIBLE
                    binding.payDes.text = couponBean?.store_desc
                }
                // desc controls the use-time section in the same way: null or empty hides it.
                if (TextUtils.isEmpty(couponBean?.desc)) {
                    binding.useTimeLayout.visibility = View.GONE
                } else {
                    binding.useTimeLayout.visibility = View.VISIBLE
                    binding.useTime.text = couponBean?.desc
                }
            }


            override fun onFail(
                call: Call<BaseEntity<CouponBean?>?>?,
                t: Throwable?,
                httpCode: Int
            ) {
                showFail(httpCode)
            }


            override fun onOtherRet(response: BaseEntity<CouponBean?>?, ret: Int) {
                showFail(ret)
            }


            override fun onAfter() {
            }
        })
    }

    override fun setAppTheme() {
    }

    fun showFail(code: Int) {
        // Retrying runs getData again with the unchanged couponId.
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

}
