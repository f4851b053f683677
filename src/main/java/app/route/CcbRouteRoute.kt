/*
 * Handles the "ccb_route" route by switching tabs on an open MainTabActivity. The tab index comes
 * from the URL's "type" parameter and defaults to 1. A toast is shown when no such activity can be
 * found.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.forum.support.RecyclerViewHelper
import com.brivatix.forum.MainTabActivity
import com.wangjing.utilslibrary.ActivityUtils
import handler.RouteHandler

class CcbRouteRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host =="ccb_route"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // A missing "type" makes `!!` throw, and a non-numeric one makes toInt throw. Both are
        // caught and give 1, so "type=3" gives 3 and no "type" gives 1.
        val pageIndex = try {
            Uri.parse(url).getQueryParameter("type")!!.toInt()
        } catch (e: Exception) {
            1
        }
        (ActivityUtils.findActivity(MainTabActivity::class.java) as MainTabActivity?)?.let {
            RecyclerViewHelper.switchTab(it, pageIndex)
        } ?: run {
            // The toast uses the context from ActivityUtils rather than the route's context
            // argument.
            Toast.makeText(ActivityUtils.instance.getContext(), "暂不支持在此处跳转", Toast.LENGTH_SHORT).show()
        }

        return null
    }
}
