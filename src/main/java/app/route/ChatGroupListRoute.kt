/*
 * Handles the "chatgrouplist" route. A logged-in user gets MyGroupActivity, and anyone else is
 * sent to login. The method always returns null because it starts each screen itself.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import user.UserManager
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.Chat.MyGroupActivity
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

class ChatGroupListRoute: RouteHandler(){
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "chatgrouplist"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // The login state is read at the moment of resolution. A user who logs in afterwards must
        // follow the route again.
        if (UserManager.getInstance().isLogin()) {
            ActivityLauncher.startActivity(context, MyGroupActivity::class.java)
        } else {
            IntentHelper.toLogin(context)
        }
        return null
    }
}
