/*
 * Handles the gold_recharge host: a logged-in user is sent straight to the wallet purchase screen
 * and anyone else to the login page.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.My.wallet.MyWalletPurchaseActivity
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

/**
 * 金币充值
 *
 */
class GoldRechargeHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "gold_recharge" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            ActivityLauncher.startActivity(context, MyWalletPurchaseActivity::class.java)
        } else {
            IntentHelper.openLoginPage(context)
        }
        // Both branches navigate on their own, so no Intent is ever returned.
        return null
    }
}
