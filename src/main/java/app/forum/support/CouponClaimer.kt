/*
 * Claims a coupon through the coupon API behind a spinner dialog that outside touches cannot
 * dismiss, then opens the third-party link from the response via UrlRouter. The dialog is shown
 * before the request is enqueued and is dismissed in onAfter; failures and other return codes add
 * no handling of their own.
 */
package app.forum.support

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import app.http2.EntityCallback
import app.share.DialogFactory
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponBean
import app.http.ApiClient
import api.CouponListRequest
import retrofit2.Call

object CouponClaimer {

    fun claimCoupon(mContext: Context, couponId: Int) {
        val progressDialog = DialogFactory.createProgressDialog(mContext).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCanceledOnTouchOutside(false)
            setMessage("加载中...")
            show()
        }

        ApiClient.getInstance().create(CouponListRequest::class.java)
            .claim(couponId, 0).enqueue(object : EntityCallback<BaseEntity<CouponBean>>() {
                override fun onSuc(response: BaseEntity<CouponBean>?) {
                    val data = response?.getData()
                    val thirdDirect = data?.getThird_direct()
                    // TextUtils.isEmpty is true for null as well, so a null response, missing data
                    // or an absent link all end here with a toast instead of navigating.
                    if (TextUtils.isEmpty(thirdDirect)) {
                        Toast.makeText(mContext, "跳转地址不能为空", Toast.LENGTH_SHORT).show()
                        return
                    }
                    UrlRouter.openUrl(mContext, thirdDirect, true)
                }

                override fun onFail(
                    call: Call<BaseEntity<CouponBean>>?,
                    t: Throwable,
                    httpCode: Int
                ) {
                }

                override fun onAfter() {
                    progressDialog.dismiss()
                }

                override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                }
            })
    }
}
