/*
 * Intercepts links whose scheme belongs to a fixed set of other apps' schemes and shows a
 * leave-app confirmation titled with the display name mapped to that scheme. Nothing is launched
 * directly, and resolveIntent returns null.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.brivatix.forum.util.IntentHelper

class ShoppingSchemeHandler : AbstractRouteHandler() {

  /**
   * Keys are URL schemes matched exactly and case-sensitively, and values are the titles passed to
   * the dialog.
   */
  val schemeNames = HashMap<String, String>()

  init {
    schemeNames["openapp.jdmobile"] = "京东"
    schemeNames["imeituan"] = "美团"
    schemeNames["pinduoduo"] = "拼多多"
    schemeNames["tbopen"] = "淘宝"
    schemeNames["taobaolite"] = "淘特"
    schemeNames["snssdk1128"] = "抖音"
    schemeNames["snssdk32"] = "西瓜视频"
    schemeNames["snssdk141"] = "今日头条"
  }

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return schemeNames.keys.contains(scheme)
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    val scheme = Uri.parse(url).scheme
    val title = schemeNames[scheme]
    IntentHelper.showLeaveAppDialog(title, url)
    return null
  }

}
