/*
 * Dismisses the dialog, then acts on the action string. For "music" it stops local playback and
 * asks the stream to drop its background music. Only when the stream reports success does it clear
 * the activity's music fields and hide the music bars for both orientations. Otherwise it shows a
 * failure toast. For "living" it closes the activity.
 */
package com.brivatix.forum.activity.live

import android.view.View
import android.widget.Toast
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import live.LiveStreamManager
import livecore.BackgroundMusicPlayer

class DialogMusicClickListener(private val dialog: Custom2btnDialog, private val action: String, private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        when (action) {
            "music" -> {
                BackgroundMusicPlayer.stop()
                // If this returns false, the activity's music fields and both music bars are left
                // exactly as they were.
                if (LiveStreamManager.stopBackgroundMusic()) {
                    activity.isBackgroundMusicAdded = false
                    activity.isFirstMusicOpen = true
                    activity.binding.llMusicTopPort.visibility = View.GONE
                    activity.binding.llMusicTopLand.visibility = View.GONE
                    activity.musicPath = null
                    activity.musicModel = null
                } else {
                    Toast.makeText(activity, "关闭音乐失败", Toast.LENGTH_SHORT).show()
                }
            }
            "living" -> {
                activity.finish()
            }
        }
    }
}
