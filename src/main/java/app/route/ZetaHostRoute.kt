package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.My.EditPersonInfoActivity
import handler.RouteHandler

/**
 * Host "editfriendinfo" of the app's scheme: opens the dating profile editor (query entertype, refresh).
 * The url goes along as the intent's data, which the screen reads.
 */
class ZetaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "editfriendinfo" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, EditPersonInfoActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
