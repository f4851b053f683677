/*
 * Handles the "paimytopic" route by starting PaiMyTopicActivity for the user id in the URL's "uid"
 * parameter. When that parameter is absent or empty, it does nothing.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.brivatix.forum.activity.Pai.PaiMyTopicActivity
import handler.RouteHandler

class PaiMyTopicRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "paimytopic"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val uid = uri.getQueryParameter("uid")
        // TextUtils.isEmpty treats both null and "" as empty, so "uid=" opens nothing.
        if (!TextUtils.isEmpty(uid)) {
            val paiTopic = Intent(context, PaiMyTopicActivity::class.java)
            // The uid is converted to an Int, so "uid=42" puts 42 as the extra. A non-numeric
            // value such as "uid=abc" makes toInt throw NumberFormatException.
            paiTopic.putExtra("uid", uri.getQueryParameter("uid")?.toInt())
            context.startActivity(paiTopic)
        }
        return null
    }
}
