/*
 * Handles wjdailyapp links. If an installed app can open the link, a dialog asks the user to
 * confirm leaving this app and starts it on confirm. Otherwise a second dialog offers the market
 * detail page for a fixed package. The link is started only from the confirm button, and
 * resolveIntent itself returns null.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.router.AbstractRouteHandler
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.qq.e.R
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.ResUtils

class WjDailyAppSchemeHandler : AbstractRouteHandler() {

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return "wjdailyapp" == scheme
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (intent.resolveActivity(context.packageManager) != null) {
      // The dialog is built on the top activity, but the confirmed intent is started with the
      // passed context.
      val dialog = Custom2btnDialog(ActivityUtils.getTopActivity())
      dialog.showInfo("即将离开${ResUtils.getString(R.string.app_name)}，前往其他应用程序", "允许", "取消")
      dialog.confirmButton.setOnClickListener {
        context.startActivity(intent)
        dialog.dismiss()
      }
      dialog.cancelButton.setOnClickListener { dialog.dismiss() }
    } else {
      val dialog = Custom2btnDialog(context)
      dialog.showInfo("暂未安装今吴江App，是否跳转到下载页面？", "允许", "取消")
      dialog.confirmButton.setOnClickListener {
        openMarketDetail(context, dialog, it)
      }
      dialog.cancelButton.setOnClickListener {
        dialog.dismiss()
      }
    }
    return null
  }

  fun openMarketDetail(context: Context, dialog: Custom2btnDialog, v: View) {
    val uri = Uri.parse("market://details?id=net.duohuo.magapp.wjdaily")
    val marketIntent = Intent(Intent.ACTION_VIEW, uri)
    try {
      context.startActivity(marketIntent)
      dialog.dismiss()
    } catch (e: Exception) {
    }
  }
}
