/*
 * Handles the "blackList" route by starting BlackListActivity at once instead of handing an intent
 * back to the caller.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.My.BlackListActivity
import handler.RouteHandler

class BlackListRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        // The match is case-sensitive, so "blacklist" in lower case does not select this route.
        return host == "blackList"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        ActivityLauncher.startActivity(context, BlackListActivity::class.java)
        // Returns null because the screen has already been started above.
        return null
    }
}
