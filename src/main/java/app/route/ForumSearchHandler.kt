/*
 * Handles the forumsearch host according to the search-mode setting: mode 2 opens the in-app
 * search with the url's keyword, mode 3 opens the configured search url, and any other mode defers
 * to SchemeRouter.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brivatix.forum.powerfusearch.activity.PowerfulSearchActivity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import handler.RouteHandler
import app.scheme.SchemeRouter

class ForumSearchHandler : RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return "forumsearch" == host
    }

    override fun buildIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // Modes 2 and 3 start their screen here and fall through to return null; only the fallback
        // returns an Intent.
        if (BaseSettingUtils.getInstance().getSearchMode() == 2) {
            val intent = Intent(context, PowerfulSearchActivity::class.java)
            intent.putExtra("keyword", uri.getQueryParameter("keyword"))
            context.startActivity(intent)
        } else if (BaseSettingUtils.getInstance().getSearchMode() == 3) {
            UrlRouter.openUrl(context, BaseSettingUtils.getInstance().getSearchUrl(), false)
        } else {
            return SchemeRouter.buildIntent(context, url, extras)
        }
        return null
    }
}
