/*
 * Redirects three hosts to numbered channel URLs under the app's own scheme. The host is taken
 * again from the URL, mapped to a channel number, and the new URL is handed back to UrlRouter.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.R
import com.brivatix.forum.util.UrlRouter
import handler.RouteHandler

class HomeTabRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "forum" == host || "localhome" == host||"usercenter" == host
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // The host is parsed again from the URL, because only the raw string reaches this method.
        val host = Uri.parse(url).host
        // This local `url` shadows the parameter and holds only the channel number. For example,
        // "forum" maps to "5", "localhome" to "1", "usercenter" to "4", and any other host to "0".
        val url = when (host) {
            "forum" -> {
                "5"
            }
            "localhome" -> {
                "1"
            }
            "usercenter" -> {
                "4"
            }
            else -> {
                "0"
            }
        }
        // With "forum", this builds "<app_name_pinyin>://channel5" from the string resource.
        val newUrl = "${context.getString(R.string.app_name_pinyin)}://channel$url"
        UrlRouter.openUrl(context, newUrl, false);
        return null;
    }


}
