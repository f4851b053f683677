/*
 * Handles "dialog" scheme links whose authority is easemobGift by showing a gift dialog on the
 * foreground activity for the uid given in the query. resolveIntent never returns an Intent, so
 * the caller gets null and nothing else is started.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.router.AbstractRouteHandler
import com.cyrofen.base.entity.gift.GiftSourceEntity
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog
import com.wangjing.utilslibrary.ActivityUtils

class GiftSchemeHandler : AbstractRouteHandler() {
  /**
   * Compared against the URI authority, not the scheme, so matchesHost alone accepts any "dialog"
   * URL and this check narrows it.
   */
  val host = "easemobGift"

  override fun matchesHost(context: Context, scheme: String): Boolean {
    return "dialog" == scheme
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    openGiftDialog(url)
    return null
  }

  fun openGiftDialog(url: String) {
    val thisUri = Uri.parse(url)
    val giftHost = thisUri.authority
    if (!TextUtils.isEmpty(giftHost)) {
      try {
        if (giftHost == host) {
          val activity = ActivityUtils.getTopActivity()
          if (activity != null && thisUri.getQueryParameter("uid") != null) {
            val uid = thisUri.getQueryParameter("uid")
            // A non-numeric uid throws NumberFormatException here, and the empty catch swallows
            // it, so no dialog appears.
            var toUid = uid!!.toInt()
            val fragment = GiftDialog()
            val entity = GiftSourceEntity()
            entity.type = 5
            entity.toUid = toUid
            entity.targetId = toUid
            entity.fid = toUid
            fragment.showDialog((ActivityUtils.instance.getCurrentActivity() as FragmentActivity).getSupportFragmentManager(), entity)
          }
        }
      } catch (e: java.lang.Exception) {
      }
    }
  }
}
