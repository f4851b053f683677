package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.My.AuthApplyListActivity
import handler.RouteHandler

/**
 * Host "authcenter" of the app's scheme: opens the authentication centre (query type = which list).
 * The url goes along as the intent's data, which the screen reads.
 */
class GammaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "authcenter" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, AuthApplyListActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
