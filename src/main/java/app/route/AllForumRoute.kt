/*
 * Handles the "allforum" route by reading the "pagettitle" query parameter from the URL and
 * returning the forum-list intent that IntentHelper builds from it.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.util.IntentHelper
import com.wangjing.utilslibrary.LogUtils
import handler.RouteHandler

class AllForumRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "allforum"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // Logs at error level under the "UtilsUtils" tag each time this route is resolved.
        LogUtils.e("UtilsUtils", "执行了allforum jumpForum_AllActivity ")
        // The value is null when the URL has no "pagettitle" parameter, and it is passed on
        // unchanged.
        val pageTitles = Uri.parse(url).getQueryParameter("pagettitle")
        return IntentHelper.createForumAllIntent(pageTitles)
    }

}
