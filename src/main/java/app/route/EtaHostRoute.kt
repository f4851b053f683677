package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.Pai.Pai_NearDynamicActivity
import handler.RouteHandler

/**
 * Host "paineardynamic" of the app's scheme: opens the nearby posts.
 * The url goes along as the intent's data, which the screen reads.
 */
class EtaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "paineardynamic" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, Pai_NearDynamicActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
