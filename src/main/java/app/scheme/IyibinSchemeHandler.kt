/*
 * Forwards iyibin scheme links to one fixed external package, appending the caiBianToken setting
 * as the dayibintoken query parameter when a user is logged in. If nothing in that package can
 * handle the link, a two-button dialog is shown whose confirm button leads to a market detail page
 * through openMarketDetail. resolveIntent always returns null because it starts activities or
 * shows dialogs itself.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.router.AbstractRouteHandler
import user.UserManager
import com.brivatix.forum.activity.StringHelper
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils

class IyibinSchemeHandler : AbstractRouteHandler() {

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return "iyibin" == scheme
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    val isLogin = UserManager.getInstance().isLogin()
    var caiBianToken = ""
    if (isLogin) {
      caiBianToken = StringHelper.toStringSafe(BaseSettingUtils.getInstance().getCaiBianToken())
    }
    var schemeUrl = if (url.contains("?")) {
      if (caiBianToken.isNotEmpty()) "$url&dayibintoken=$caiBianToken" else url
    } else {
      if (caiBianToken.isNotEmpty()) "$url?dayibintoken=$caiBianToken" else url
    }
    LogUtils.log("IYiBinSchemeHandler", "url==>$schemeUrl")
    val uri = Uri.parse(schemeUrl)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.sjsk.ret")
    // resolveActivity returns null when the package is missing or has no matching activity, and
    // that case selects the install prompt.
    if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
    } else {
      val dialog = Custom2btnDialog(context)
      dialog.showInfo("暂未安装i宜宾App，是否跳转到下载页面？", "允许", "取消")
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
    if (DensityUtils.isXiaomi()) {
      try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("mimarket://appdetails?packageName=com.sjsk.ret")
        intent.setPackage("com.xiaomi.market")
        // NEW_TASK allows the start to succeed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      } catch (e: Exception) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mi.com/details?id=com.sjsk.ret"))
        context.startActivity(intent)
      }

    } else {
      val uri = Uri.parse("market://details?id=com.sjsk.ret")
      val marketIntent = Intent(Intent.ACTION_VIEW, uri)
      try {
        context.startActivity(marketIntent)
        dialog.dismiss()
      } catch (e: Exception) {
      }
    }
  }
}
