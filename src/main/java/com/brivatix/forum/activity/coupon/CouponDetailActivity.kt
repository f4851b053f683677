/*
 * Shows one coupon's details, fetched by the id passed in the launching intent. init reads the id,
 * forces the lazy binding so the layout is set, shows the loading view and calls getData.
 * getData's success callback fills the views, picks between the image and no-image header layouts,
 * and then calls showCon to apply the status stored in couponStatus. Failures go to showFail,
 * whose retry listener calls getData again, so the whole fetch-and-bind path runs anew on each
 * retry.
 */
package com.brivatix.forum.activity.coupon

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import api.CouponListRequest
import app.http2.EntityCallback
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityCouponDetailBinding
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http.ApiClient
import image.ImageLoader
import image.ImageOptions
import app.forum.support.QrCodeGenerator
import retrofit2.Call
import time.TimeFormatter

class CouponDetailActivity : BaseActivity() {
    // Inflates the layout reflectively and sets it as the content view on first access
    val binding by lazy {
        val inflated = ActivityCouponDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCouponDetailBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    /**
     * Read from the "coupon_id" intent extra in init and sent unchanged with every detail request,
     * including retries.
     */
    var couponId: Int = 0
    /**
     * Filled from the response's user_get_status before showCon reads it, so showCon must run only
     * after a successful fetch.
     */
    var couponStatus = 0

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to 0 both when the intent is null and when the extra is missing.
        couponId = intent?.getIntExtra("coupon_id", 0) ?: 0
        // Reading binding here runs its lazy block, so the layout is inflated and set as content
        // before the loading view is shown and the request starts.
        binding.cblfab.setOnClickListener {
            finish()
        }
        mLoadingView.showLoading(true)
        getData()
    }

    override fun setAppTheme() {
    }

    /**
     * Each call builds a fresh request for couponId; onSuc binds everything, while onFail and
     * onOtherRet both route to showFail.
     */
    fun getData() {
        ApiClient.getInstance().create(CouponListRequest::class.java)
            .getCouponDetail(couponId, 0)
            .enqueue(object : EntityCallback<BaseEntity<CouponBean?>?>() {
                override fun onSuc(entity: BaseEntity<CouponBean?>?) {
                    mLoadingView?.dismissLoadingView()
                    // A null response, null data or null icon all become an empty string, which
                    // selects the no-image header; only a non-empty icon shows the image header
                    // and loads it.
                    val icon = entity?.data?.icon ?: ""
                    if (!TextUtils.isEmpty(icon)) {
                        binding.llStoreNoimgCouponDetail.setVisibility(View.GONE)
                        binding.rlTopCouponDetail.setVisibility(View.VISIBLE)
                        binding.tvNameNoimg.setVisibility(View.GONE)
                        binding.tvDescNoimg.setVisibility(View.GONE)
                        ImageLoader.load(binding.ivCouponDetail, icon)
                    } else {
                        binding.llStoreNoimgCouponDetail.setVisibility(View.VISIBLE)
                        binding.rlTopCouponDetail.setVisibility(View.GONE)
                        binding.tvNameNoimg.setVisibility(View.VISIBLE)
                        binding.tvDescNoimg.setVisibility(View.VISIBLE)
                    }
                    val color = Color.WHITE
                    val corner = DensityUtils.dpToPx(mContext, 10f).toFloat()
                    // The corner value fills the first four slots and zeros the last four. bodyRadius
                    // mirrors this, so header and body get opposite corners rounded. For example,
                    // 10dp at density 3 gives 30px.
                    val radius = floatArrayOf(corner, corner, corner, corner, 0f, 0f, 0f, 0f)
                    ViewShapeUtil.setCornerRadii(binding.llStoreNoimgCouponDetail, color, radius)
                    ViewShapeUtil.setCornerRadii(binding.rlTopCouponDetail, color, radius)

                    val bodyRadius = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
                    ViewShapeUtil.setCornerRadii(binding.llBodyCouponDetail, color, bodyRadius)

                    // data may be null here; the setText calls below then receive null and the
                    // store links fall back to an empty string.
                    val data = entity?.data
                    // The store icon goes into both header variants because either one may be the
                    // visible layout.
                    ImageLoader.loadWithOptions(binding.iconNoimgCouponDetail, data?.store_icon.orEmpty(), ImageOptions.newBuilder().build())
                    ImageLoader.loadWithOptions(binding.iconCouponDetail, data?.store_icon.orEmpty(), ImageOptions.newBuilder().build())
                    binding.tvStoreName.setText(data?.store_name)
                    binding.tvStoreNameNoimg.setText(data?.store_name)
                    binding.tvName.setText(data?.name)
                    binding.tvDesc.setText(data?.remark)
                    binding.tvNameNoimg.setText(data?.name)
                    binding.tvDescNoimg.setText(data?.remark)
                    // Both the no-image header and the store-name row open the same store_direct
                    // link; isFastClick drops a tap that comes too soon after the previous one.
                    binding.llStoreNoimgCouponDetail.setOnClickListener {
                        if (ClickUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        UrlRouter.openUrl(mContext, data?.store_direct.orEmpty(), false)
                    }
                    binding.relativeStoreName.setOnClickListener {
                        if (ClickUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        UrlRouter.openUrl(mContext, data?.store_direct.orEmpty(), false)
                    }
                    val bitmap = QrCodeGenerator
                        .createQrCode("coupon://" + data?.qr_key,
                            DensityUtils.dpToPx(mContext, 150f),
                            DensityUtils.dpToPx(mContext, 150f)
                        )
                    binding.ivQrcode.setImageBitmap(bitmap)
                    // expire_at is taken as seconds and multiplied by 1000 for the formatter, so
                    // 1700000000 becomes 1700000000000 ms; any exception from conversion or
                    // formatting leaves tvExpiredAt with its previous text.
                    try {
                        val time = data?.expire_at?.toLong()
                        val expireMillis = time?.times(1000)
                        val expireText = TimeFormatter.format(expireMillis, "yyyy-MM-dd hh:mm:ss")
                        binding.tvExpiredAt.setText("${expireText}过期")
                    } catch (e: Exception) {

                    }
                    // An empty or null store_desc hides the whole store description block instead
                    // of showing an empty one.
                    if (TextUtils.isEmpty(data?.store_desc)) {
                        binding.flStoreDesc.setVisibility(View.GONE)
                    } else {
                        binding.flStoreDesc.setVisibility(View.VISIBLE)
                        binding.tvStoreDesc.setText(data?.store_desc)
                    }
                    // The coupon's own desc is shown in a separate section and is likewise hidden
                    // when empty or null.
                    if (TextUtils.isEmpty(data?.desc)) {
                        binding.rlDesc.setVisibility(View.GONE)
                    } else {
                        binding.rlDesc.setVisibility(View.VISIBLE)
                        binding.tvStoreDesc1.setText(data?.desc)
                    }
                    // A missing status defaults to 0, which showCon treats like an active coupon.
                    couponStatus = data?.user_get_status ?: 0
                    showCon()
                }

                override fun onFail(call: Call<BaseEntity<CouponBean?>?>, e: Throwable, ret: Int) {
                    showFail(ret)
                }

                override fun onOtherRet(entity: BaseEntity<CouponBean?>?, ret: Int) {
                    showFail(ret)
                }

                override fun onAfter() {
                }
            })

    }

    /**
     * Used for both network failure and unexpected return codes; the failed view's click re-runs
     * getData, which rebinds everything on success.
     */
    fun showFail(ret: Int) {
        mLoadingView.showFailed(true, ret)
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

    /**
     * Statuses 0, 1 and 5 hide the mask and badge and show the expiry line; 2, 3 and 4 show the
     * mask with the used, deleted or expired badge and hide expiry; any other value leaves these
     * views as they were.
     */
    fun showCon() {
        when (couponStatus) {
            0, 1 -> {
                binding.llMask.setVisibility(View.GONE)
                binding.ivIsUse.setVisibility(View.GONE)
                binding.tvExpiredAt.setVisibility(View.VISIBLE)
            }

            2 -> {
                binding.llMask.setVisibility(View.VISIBLE)
                binding.ivIsUse.setVisibility(View.VISIBLE)
                binding.ivIsUse.setImageResource(R.mipmap.ic_used)
                binding.tvExpiredAt.setVisibility(View.GONE)
            }

            3 -> {
                binding.llMask.setVisibility(View.VISIBLE)
                binding.ivIsUse.setVisibility(View.VISIBLE)
                binding.ivIsUse.setImageResource(R.mipmap.ic_deleted)
                binding.tvExpiredAt.setVisibility(View.GONE)
            }

            4 -> {
                binding.llMask.setVisibility(View.VISIBLE)
                binding.ivIsUse.setVisibility(View.VISIBLE)
                binding.ivIsUse.setImageResource(R.mipmap.ic_expired)
                binding.tvExpiredAt.setVisibility(View.GONE)
            }

            5 -> {
                binding.llMask.setVisibility(View.GONE)
                binding.ivIsUse.setVisibility(View.GONE)
                binding.tvExpiredAt.setVisibility(View.VISIBLE)
            }
        }
    }
}
