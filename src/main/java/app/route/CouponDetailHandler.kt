/*
 * Starts CouponDesActivity for the "coupondetail" host, reading user_coupon_id from the url and
 * passing it on as the integer extra "coupon_id".
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.coupon.CouponDesActivity
import handler.RouteHandler

class CouponDetailHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.let {
            val uri: Uri = Uri.parse(url)
            val user_coupon_id = uri.getQueryParameter("user_coupon_id")
            val intent = Intent(it, CouponDesActivity::class.java)
            // Example: user_coupon_id=42 gives coupon_id 42. If the parameter is absent, the extra
            // is a null Integer. A non-numeric value makes parseInt throw NumberFormatException.
            intent.putExtra("coupon_id", user_coupon_id?.let { Integer.parseInt(it) })
            it.startActivity(intent)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "coupondetail" == host
    }
}
