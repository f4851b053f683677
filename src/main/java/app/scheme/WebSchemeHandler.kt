/*
 * Claims http and https links and delegates to IntentHelper.createWebviewIntent, passing args
 * through. Unlike most handlers in these files, it returns an Intent for the caller to start.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.AbstractRouteHandler
import com.brivatix.forum.util.IntentHelper

class WebSchemeHandler : AbstractRouteHandler() {

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return "http" == scheme || "https" == scheme
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    return IntentHelper.createWebviewIntent(context, url, args)
  }

}
