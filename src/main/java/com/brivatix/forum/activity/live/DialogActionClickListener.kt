/*
 * Dismisses the two-button dialog, then acts on the action string fixed at construction. "living"
 * and "closelive" mark the close as user-initiated and request live status with true or false.
 * "location" opens system settings, and any other action only dismisses.
 */
package com.brivatix.forum.activity.live

import android.content.Intent
import android.view.View
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog

class DialogActionClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        when (action) {
            "living" -> {
                activity.isUserClosing = true
                activity.getLiveStatus(true)
            }
            "closelive" -> {
                activity.isUserClosing = true
                activity.getLiveStatus(false)
            }
            "location" -> {
                activity.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
            }
        }
    }
}
