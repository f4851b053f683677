package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.util.IntentHelper
import handler.RouteHandler

/**
 * Host "login" of the app's scheme: opens the login screen (started here, so no intent is
 * returned).
 */
class AlphaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "login" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        IntentHelper.startLoginActivity()
        return null
    }
}
