/*
 * Hands tel: links to the system as an ACTION_VIEW intent started from the top activity, so a
 * dialer opens with the number rather than placing the call. Any exception is silently ignored,
 * and null is returned.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.wangjing.utilslibrary.ActivityUtils

class TelSchemeHandler : AbstractRouteHandler() {


  override fun matchesHost(context: Context, scheme: String): Boolean {
    return "tel" == scheme
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    try {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      ActivityUtils.getTopActivity().startActivity(intent)
    } catch (ignored: java.lang.Exception) {
    }
    return null
  }

}
