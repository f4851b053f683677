/*
 * For the "side" host, this builds and returns, without starting it, the intent from
 * IntentHelper.createPaiDetailIntent, filled from the url's sid, reply_id, scenario, pagettitle
 * and toComment parameters.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.util.IntentHelper
import com.wangjing.utilslibrary.LogUtils
import handler.RouteHandler

class SideHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        LogUtils.e("UtilsUtils", "执行了thread")
        val sid = uri.getQueryParameter("sid")
        val replyId = uri.getQueryParameter("reply_id")
        // The fourth argument says whether scenario is present at all. For example, "?scenario="
        // gives an empty value and true, while no scenario gives null and false.
        val queryNames = uri.queryParameterNames
        return IntentHelper.createPaiDetailIntent(
            sid,
            replyId,
            uri.getQueryParameter("scenario"),queryNames.size>0&&queryNames.contains("scenario"),
            uri.getQueryParameter("pagettitle"),
            uri.getQueryParameter("toComment")
        )
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "side" == host
    }
}
