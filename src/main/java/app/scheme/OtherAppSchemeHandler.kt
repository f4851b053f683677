/*
 * Catches every scheme other than the app's own pinyin scheme. Scanned links (args flag "scan")
 * open in the in-app web view, and all others go through a leave-app confirmation, with null
 * returned either way.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.brivatix.forum.R
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity

class OtherAppSchemeHandler : AbstractRouteHandler() {

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return !context.getString(R.string.app_name_pinyin).equals(scheme)
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    if (args != null && args.getBoolean("scan", false)) {
      SystemWebviewActivity.jump(context, url, "scan", false, false, false, 0, false, "")
    } else {
      IntentHelper.showLeaveAppDialog("其他应用", url)
    }
    return null
  }

}
