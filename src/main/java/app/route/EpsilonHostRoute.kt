package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.My.PersonHomeActivity
import handler.RouteHandler

/**
 * Host "user" of the app's scheme: opens a user's home page (query uid).
 * The url goes along as the intent's data, which the screen reads.
 */
class EpsilonHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "user" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, PersonHomeActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
