/*
 * Starts DatingGiftActivity for a logged-in user and otherwise opens login. The screen is started
 * directly, so the method always returns null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.DatingGiftActivity
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class DatingGiftRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == ""
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // The login flag is read once and decides which of the two screens opens.
        val isLogin = UserManager.getInstance().isLogin()
        if(isLogin){
            ActivityLauncher.startActivity(context, DatingGiftActivity::class.java)
        }else{
            IntentHelper.toLogin(context)
        }
        return null
    }
}
