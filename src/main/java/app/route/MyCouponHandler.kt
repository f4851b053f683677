/*
 * Opens CouponActivity for the "mycoupon" host when the user is logged in, and the login page
 * otherwise.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.coupon.CouponActivity
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class MyCouponHandler : RouteHandler() {
    /**
     * Both targets are started directly, through ActivityLauncher or IntentHelper, so the returned
     * intent is always null.
     */
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.let {
            if (UserManager.getInstance().isLogin()) {
                ActivityLauncher.startActivity(it, CouponActivity::class.java)
            }else{
                IntentHelper.openLoginPage(it);
            }
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }
}
