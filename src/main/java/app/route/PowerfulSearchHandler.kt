/*
 * For the "powerfulsearch" host, the configured search type picks the target. Type 1 starts
 * ForumSearchActivity, type 3 opens the configured search url through UrlRouter, and any other
 * value returns the intent SchemeRouter builds for this url.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.scheme.SchemeRouter
import com.brivatix.forum.activity.ActivityLauncher
import com.brivatix.forum.activity.Forum.ForumSearchActivity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import handler.RouteHandler

class PowerfulSearchHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.let {

            // Only the last branch returns an intent. The first two start their target themselves
            // and fall through to the final null.
            if (BaseSettingUtils.getInstance().getSearchType() == 1) {
                ActivityLauncher.startActivity(it,ForumSearchActivity::class.java)
            } else if (BaseSettingUtils.getInstance().getSearchType() == 3) {
                UrlRouter.openUrl(it, BaseSettingUtils.getInstance().getSearchUrl(), false)
            } else {
                return SchemeRouter.buildIntent(it, url, bundle)
            }
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "powerfulsearch" == host
    }
}
