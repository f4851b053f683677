/*
 * Lets a user check and verify a coupon identified by a URL. init reads the "url" extra, shows a
 * loading view and fetches the coupon through CouponListRequest.getCouponInfo. The result fills in
 * the holder's username, the coupon name and the status. The confirm button then sends the same
 * URL plus the user_coupon_id from that response to verifyCoupon. The scan button instead opens
 * CaptureActivity and closes this screen.
 */
package com.brivatix.forum.activity.coupon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.http2.EntityCallback
import com.brivatix.forum.activity.photo.CaptureActivity
import com.brivatix.forum.databinding.ActivityConfirmCouponBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponBean
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http.ApiClient
import retrofit2.Call
import api.CouponListRequest

class ConfirmCouponActivity : BaseActivity() {

    /**
     * Taken from the "url" extra, or empty when it is absent; both requests send this value.
     */
    private var couponUrl: String = ""
    /**
     * Stays 0 until loadCouponInfo succeeds, and is also 0 when the response lacks an id.
     */
    private var userCouponId: Int = 0
    /**
     * The binding is inflated and set as the content view on first access, which happens in init.
     * Reading binding earlier would set the layout earlier.
     */
    private val bindingLazy = lazy {
        ActivityConfirmCouponBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        couponUrl = intent?.getStringExtra("url") ?: ""
        binding.back.setOnClickListener(::onBackClick)
        // Dp sizes are converted to pixels for the current screen density before being passed to
        // the shape helpers.
        ViewShapeUtil.setStrokeShape(binding.confirm, Color.WHITE, DensityUtils.dp2px(mContext, 22f), Color.parseColor("#FD4F2D"), DensityUtils.dp2px(mContext, 0.5f))
        ViewShapeUtil.setSolidShape(binding.scan, Color.parseColor("#FD4F2D"), DensityUtils.dp2px(mContext, 22f))
        binding.confirm.setOnClickListener(::onConfirmClick)
        binding.scan.setOnClickListener(::onScanClick)
        // The loading view is dismissed in onAfter once the coupon info request ends.
        mLoadingView.showLoading(true)
        loadCouponInfo()
    }

    private val binding: ActivityConfirmCouponBinding
        get() = bindingLazy.value

    private fun onConfirmClick(v: View) {
        confirmCoupon()
    }

    private fun onBackClick(v: View) {
        this.finish()
    }

    private fun onCloseClick(v: View) {
        this.finish()
    }

    private fun onConfirmButtonClicked(v: View) {
        confirmCoupon()
    }

    private fun onScanClick(v: View) {
        val intent = Intent(mContext, CaptureActivity::class.java)
        intent.putExtra("type", 0)
        // CaptureActivity is started with type 0, then this screen closes so it is not left
        // underneath.
        startActivity(intent)
        this.finish()
    }

    private fun loadCouponInfo() {
        ApiClient.getInstance()
                .create(CouponListRequest::class.java)
                .getCouponInfo(couponUrl)
                .enqueue(object : EntityCallback<BaseEntity<CouponBean>>() {
                    override fun onAfter() {
                        mLoadingView.dismiss()
                    }

                    // A failed request or a non-success return code closes the screen, since there
                    // is nothing to verify.
                    override fun onFail(call: Call<BaseEntity<CouponBean>?>?, t: Throwable?, httpCode: Int) {
                        finish()
                    }

                    override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                        finish()
                    }

                    override fun onSuc(response: BaseEntity<CouponBean>?) {
                        val item = response?.data
                        // The id is kept for confirmCoupon. If confirm is tapped before this runs,
                        // 0 is what gets sent.
                        userCouponId = item?.user_coupon_id ?: 0
                        binding.userInfo.text = item?.user?.username
                        binding.couponName.text = item?.name
                        // Status 2 shows "verified" (已核销). Any other value, including a null item,
                        // shows "not verified".
                        if (item?.user_get_status == 2) {
                            binding.couponStatus.text = "已核销"
                        } else {
                            binding.couponStatus.text = "未核销"
                        }
                    }
                })
    }

    /**
     * Only success gives feedback, a toast and closing the screen. The empty failure callbacks
     * leave the user on this screen with no message.
     */
    private fun confirmCoupon() {
        ApiClient.getInstance().create(CouponListRequest::class.java).verifyCoupon(couponUrl, userCouponId)
                .enqueue(object : EntityCallback<BaseEntity<String>>() {
                    override fun onAfter() {

                    }

                    override fun onFail(call: Call<BaseEntity<String>>, t: Throwable, httpCode: Int) {

                    }

                    override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {

                    }

                    override fun onSuc(response: BaseEntity<String>?) {
                        Toast.makeText(mContext, "核销成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
    }

    override fun setAppTheme() {

    }

}
