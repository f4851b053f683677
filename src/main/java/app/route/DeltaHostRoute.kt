package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.SettingActivity
import handler.RouteHandler

/**
 * Host "setting" of the app's scheme: opens the settings.
 * The url goes along as the intent's data, which the screen reads.
 */
class DeltaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "setting" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setClass(context, SettingActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
