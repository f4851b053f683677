/*
 * Handles the live-status response. With keepLive true, both handlers return at once and the
 * stream keeps running. Otherwise, success marks the live as stopped, stops the stream and any
 * playing background music, and opens LiveFinishActivity with summary figures taken from the
 * activity's views and the response. Any other return code just stops the stream and closes the
 * screen. Failures do nothing.
 */
package com.brivatix.forum.activity.live

import android.content.Intent
import android.os.Bundle
import app.http2.EntityCallback
import com.brivatix.forum.entity.live.LiveEntity
import com.cyrofen.base.entity.BaseEntity
import live.LiveStreamManager
import livecore.BackgroundMusicPlayer
import retrofit2.Call

class LiveStartResultCallback(private val keepLive: Boolean, private val activity: StartLiveActivity) : EntityCallback<BaseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (keepLive) {
            return
        }
        // An exception anywhere in this block is caught and ignored, so the finish screen opens
        // and finish() runs only if every earlier step succeeded.
        try {
            activity.isLiveStopped = true
            LiveStreamManager.stopStream()
            if (BackgroundMusicPlayer.isPlaying()) {
                BackgroundMusicPlayer.stop()
            }
            val bundle = Bundle()
            bundle.putString("avatar", activity.liveBean?.data?.user?.avatar)
            bundle.putString("duration", activity.timeText)
            bundle.putString("hot", activity.binding.layoutStartliveProcessing.layoutTopStartliveProcessing.tvLeaderboardTopStartliveProcessing.text.toString())
            // The viewer count drops its 观看 suffix, so a label of "120观看" is passed on as "120".
            bundle.putString("look", activity.binding.layoutStartliveProcessing.tvLookTopStartliveProcessing.text.toString().replace("观看", ""))
            // gift falls back to "0" when data or gift_num is null, while num is built by string
            // concatenation and so becomes "null" in that case.
            bundle.putString("gift", response?.data?.gift_num ?: "0")
            bundle.putString("num", "" + response?.data?.live_num)
            val intent = Intent(activity, LiveFinishActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: Exception) {
        }
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>, t: Throwable, httpCode: Int) {
    }

    override fun onAfter() {
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>, ret: Int) {
        if (keepLive) {
            return
        }
        LiveStreamManager.stopStream()
        activity.finish()
    }
}
