package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.Forum.ForumPublishSelectActivity
import handler.RouteHandler

/**
 * Host "forumpublishselect" of the app's scheme: opens the choice of forum to post in.
 * The url goes along as the intent's data, which the screen reads.
 */
class ThetaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumpublishselect" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, ForumPublishSelectActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
