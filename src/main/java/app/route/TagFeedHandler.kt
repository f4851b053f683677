/*
 * Handles the tagFeed host by starting TagDetailActivity itself, with tag_id and type taken from
 * the url, and then returning null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.TagDetailActivity
import handler.RouteHandler

/**
 * Description: 打开话题详情页<br>
 */


class TagFeedHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "tagFeed" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val intent = Intent(context, TagDetailActivity::class.java)
        // Both values are passed as strings with a leading "0", so tag_id=12 becomes "012".
        intent.putExtra("tag_id", "0" + uri.getQueryParameter("tag_id"))
        intent.putExtra("type", "0" + uri.getQueryParameter("type"))
        context.startActivity(intent)
        return null
    }
}
