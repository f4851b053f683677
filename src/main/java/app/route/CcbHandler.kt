/*
 * Handles the echuzhou_ccb route host: a logged-in user has the bank provider's SDK initialised
 * and is sent on with their user id, while anyone else is sent to login; either way no Intent is
 * returned.
 */
package app.route

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.util.IntentHelper
import factory.CcbProviderFactory
import handler.RouteHandler

/**
 * 建设银行对接处理
 *
 */
class CcbHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "echuzhou_ccb"
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            // initSDK gets the application object and runs before every jumpCcb call, not just
            // once.
            CcbProviderFactory.getProvider().initSDK(MyApplication.mContext as Application)
            CcbProviderFactory.getProvider().jumpCcb(context, UserManager.getInstance().userId)
        } else {
            IntentHelper.startLoginActivity()
        }
        return null
    }
}
