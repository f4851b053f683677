/*
 * Turns a matched url into an explicit intent for the scanner, with the url as data and the
 * caller's bundle as extras.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.photo.CaptureActivity
import handler.RouteHandler

/**
 * Host "scan" of the app's scheme: opens the code scanner.
 */
class BetaHostRoute : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "scan" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // setClass makes the intent explicit, so the url's scheme does not choose the activity.
        intent.setClass(context, CaptureActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }
}
