/*
 * Handles the thread host by returning a post-detail Intent, whose target is chosen by
 * AppConfig2.baseFunctionEnabled.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.activity.basefunction.BaseFunctionPostActivity
import com.brivatix.forum.util.IntentHelper
import com.wangjing.utilslibrary.LogUtils
import handler.RouteHandler
import config.AppConfig2

/**
 * 跳转帖子详情
 *
 */
class ThreadHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "thread" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val param: Uri = Uri.parse(url)
        return if (AppConfig2.baseFunctionEnabled) {
            val forumIntent = Intent(context, BaseFunctionPostActivity::class.java)
            // tid goes in as a String extra, so tid=88 gives "88".
            forumIntent.putExtra("tid", "" + param.getQueryParameter("tid"))
            forumIntent
        } else {
            LogUtils.e("UtilsUtils", "执行了thread")
            // Otherwise the system post Intent is built from tid, replyid and toComment, each of
            // which is null when absent from the url.
            IntentHelper.createSystemPostIntent(
                param.getQueryParameter("tid"),
                param.getQueryParameter("replyid"),
                param.getQueryParameter("toComment")
            )
        }
    }
}
