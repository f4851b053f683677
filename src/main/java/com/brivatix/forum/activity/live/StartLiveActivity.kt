/*
 * Drives a broadcaster's live-stream screen. It starts with a pre-start form (cover, title,
 * bulletin, location and an optional reservation time) that is kept in step across portrait and
 * landscape layouts. From there it runs a countdown, then the stream push with in-room chat and
 * gifts, and finally the end of the stream. A start request goes out through LiveService, and its
 * reply passes through handleLiveResponse, which either arms a reservation countdown or schedules
 * the 3-2-1 countdown that starts LivePushManager's push and a one-second heartbeat. uiHandler is
 * the shared hub: timers, location results and the music poller post numbered messages to it, and
 * the heartbeat asks for a fresh push URL shortly before the current one expires. Room events
 * arrive over a WebSocket with a limited number of reconnects and through the onEvent handlers,
 * and background music moves between a local player and the pusher's audio mix as a headset is
 * plugged or unplugged.
 */
package com.brivatix.forum.activity.live

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import user.UserManager

import api.LiveService

import callback.BaseCallback

import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LeaderboardAdapter
import com.brivatix.forum.activity.adapter.LiveBarrageAdapter
import com.brivatix.forum.databinding.ActivityStartliveBinding
import com.brivatix.forum.entity.live.LiveBean
import com.brivatix.forum.entity.live.LiveBulletEntity
import com.brivatix.forum.entity.live.LiveEntity
import com.brivatix.forum.entity.live.LiveGiftEntity
import com.brivatix.forum.entity.live.LiveOtherEntity
import com.brivatix.forum.newforum.activity.ChooseMusicActivity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.wedgit.CameraGLSurfaceView
import app.share.ConfirmDialog
import com.brivatix.forum.wedgit.dialog.live.BottomAddGoodsDialog
import com.brivatix.forum.wedgit.dialog.live.BottomMenuDialog
import com.brivatix.forum.wedgit.dialog.live.BottomMusicDialog
import com.brivatix.forum.wedgit.dialog.live.BottomPopularityDialog
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.business.photo.PictureSelector
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.LocationResultEntity
import com.cyrofen.base.entity.forum.newforum.MusicModel
import com.cyrofen.base.entity.photo.FileEntity
import com.cyrofen.base.entity.webview.ShareEntity
import com.cyrofen.base.live.listener.AudioMixListener
import com.cyrofen.base.live.listener.AuthenticationResultCallback
import com.cyrofen.base.map.LocationListener
import com.cyrofen.base.util.AvatarLoader
import com.cyrofen.base.util.IntentUtils
import com.cyrofen.base.util.LiveParamsHolder
import com.cyrofen.base.util.StatusBarUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.ActivityStackUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils

import image.ImageLoader
import image.ImageOptions

import livecore.BackgroundMusicPlayer
import live.LiveGiftFilter
import live.ui.LiveDialogHelper as LiveHelper
import livecore.LivePushManager
import live.ui.LiveRequestParams
import livecore.LiveSocketManager
import livecore.LiveTimeUtils
import livecore.TimerCallback

import location.LocationProvider

import network.RetrofitClient

import java.util.Calendar
import java.util.Date
import java.util.Timer

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.apache.commons.lang3.time.DurationFormatUtils
import org.json.JSONArray

import com.cyrofen.base.util.PermissionUtils

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

import prefs.SpUtils

import retrofit2.Call

import app.share.ShareDialog

import timeutil.TimeUtils

class StartLiveActivity : BaseActivity(), CameraGLSurfaceView.CameraGestureListener {

    /**
     * Created lazily on first use; every view access in this class goes through this one binding.
     */
    val binding: ActivityStartliveBinding by lazy {
        ActivityStartliveBinding.inflate(layoutInflater)
    }

    /**
     * Holds the picker last built by showTimePicker; each call replaces it.
     */
    var timePickerDialog: TimePickerView? = null
    /**
     * Local path of the current cover, either the crop path from the picker or the server cover
     * from a live reply; startLive and reserveLive send it as the cover when coverUrl is empty.
     */
    private var coverPath: String? = null
    /**
     * Path of the current background track; selectMusic checks it for null to tell the chooser
     * whether a track is already set.
     */
    var musicPath: String? = null
    /**
     * Push address from the last successful live reply, handed to both the camera push and the
     * screen push.
     */
    private var pushStreamUrl: String? = null
    /**
     * Uploaded file name of the cover from onCoverUploaded, preferred over coverPath whenever a
     * request is built.
     */
    private var coverUrl: String? = null
    /**
     * Full-width params whose height equals the status-bar height; the same object is set on every
     * top spacer view so content starts below the status bar.
     */
    private var layoutParams: LinearLayout.LayoutParams? = null
    /**
     * Validity of the push URL in seconds, kept as a string; message 100 compares it with the age
     * of the current URL, and a null value counts as 0.
     */
    private var pushStreamExpire: String? = null

    /**
     * Room socket; null means not connected, and refreshLiveInfo opens one only while this is
     * null.
     */
    private var webSocket: WebSocket? = null
    private var chatLayoutManager: LinearLayoutManager? = null

    /**
     * Server id of the live, -1 until refreshLiveInfo reads it from a reply; uploadGoods and the
     * goods dialog use it.
     */
    private var liveId = -1
    /**
     * Share type passed both to ShareDialog.Builder and into the ShareEntity built for sharing.
     */
    private var shareType = 3
    /**
     * Set when the reservation countdown reaches zero, so timer ticks that still arrive stop
     * posting message 101.
     */
    private var isCountdownFinished = false
    /**
     * Gates the push start in startCountdown and tap-to-focus; onStop sets it false.
     */
    var isPreviewing = false
    /**
     * Selects the music output: true routes playback through LivePushManager's audio mix, false
     * through BackgroundMusicPlayer; HeadsetPlugReceiver keeps it current.
     */
    var isHeadsetConnected = false
    /**
     * Must be true before the menu lets the broadcaster switch between camera and screen live.
     */
    var isLiveReady = false
    /**
     * True while a background track is running; it decides whether the music bar is shown and
     * blocks adding a second track.
     */
    var isBackgroundMusicAdded = false
    /**
     * Flipped by the start icon to hide or show the reserve button.
     */
    private var isPanelHidden = false
    /**
     * True after a location fix, which makes the next tap on the location control clear the
     * location instead of fetching it.
     */
    private var isLocationReady = false
    /**
     * Set when the user confirms ending the live, so a later status-2 room push does not show the
     * closed-by-server toast.
     */
    var isUserClosing = false
    /**
     * Makes resetProgress run only on the first show of the music dialog.
     */
    var isFirstMusicOpen = true

    /**
     * 0 starts the stream now and 1 books a reservation; it is sent as the type of createLive,
     * chosen in onViewClick and reset to 0 when a reservation countdown expires.
     */
    private var liveType = 0

    /**
     * Number shown in the pre-start countdown; startCountdown lowers it once per animation and
     * nothing here restores it.
     */
    private var beforeStartCountdown: Long = 3L
    /**
     * Remaining WebSocket reconnects; closeWebSocket spends one per failure, and onOpen and
     * onResume refill it to 5.
     */
    private var retryCount = 5
    /**
     * Seconds since the live's start_time, shown as the live timer and advanced once per heartbeat
     * tick.
     */
    private var countdownSeconds = 0
    /**
     * Value of countdownSeconds when the current push URL took effect, so countdownSeconds minus
     * this is the URL's age in seconds.
     */
    private var streamStartOffset = 0
    /**
     * Last known background-music position, in the units BackgroundMusicPlayer.seekTo takes; it
     * lets playback resume at the same spot when the output switches.
     */
    private var musicPositionSec = 0

    /**
     * Shared by reference with the leaderboard adapter and updated through
     * LiveHelper.addGiftUserOnUiThread as gifts arrive, so both always see the same ranking.
     */
    private var rankMap: MutableMap<Int, Int> = mutableMapOf()

    var timeText: String? = null
    private var city: String? = null
    /**
     * Address and coordinates from the last location fix; MSG_LOCATION_FAIL resets them to "" and
     * 0.0, and createLive sends whatever they hold.
     */
    private var address = ""
    private var longitude = 0.0
    private var latitude = 0.0

    private var livingDialog: Custom2btnDialog? = null
    private var locationDialog: Custom2btnDialog? = null

    private var menuDialog: BottomMenuDialog? = null
    private var closeMusicDialog: Custom2btnDialog? = null
    private var finishDialog: Custom2btnDialog? = null
    private var headsetReceiver: HeadsetPlugReceiver? = null
    /**
     * Reservation time as a string. refreshLiveInfo stores the server's start_time in seconds
     * here, while showTimePicker stores the picked time in milliseconds.
     */
    private var reserveTime: String? = null
    var progressDialog: ProgressDialog? = null
    private var bottomMusicDialog: BottomMusicDialog? = null
    private var goodsDialog: BottomAddGoodsDialog? = null
    private var popularityDialog: BottomPopularityDialog? = null
    private var leaderboardAdapter: LeaderboardAdapter? = null
    private var barrageAdapter: LiveBarrageAdapter? = null
    var musicModel: MusicModel? = null
    var liveBean: LiveBean? = null
    private var countdownTimer: Timer? = null
    private var heartbeatTimer: Timer? = null
    /**
     * Milliseconds left before a reserved live starts, lowered by 1000 per message 101.
     */
    private var remainingMillis: Long? = null
    private var hasMusic = false
    var isActivityFinished = false
    /**
     * While true, getLiveStatus queries the server only when isReOpen is passed.
     */
    var isLiveStopped = false

    /**
     * Message codes for location results; both a failed fix and a tap that clears the location use
     * MSG_LOCATION_FAIL.
     */
    private val MSG_LOCATION_OK = 2
    private val MSG_LOCATION_FAIL = 1

    /**
     * Built while the activity is constructed, so it uses that thread's looper, the main one, and
     * its messages may touch views. Codes 100, 101 and 102 come from the heartbeat timer, the
     * reservation timer and the music progress poller.
     */
    val uiHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Takes the city from the bundle key "LOCATION_CITY" set in requestLocation and
                // swaps both layouts from the location icon to the city label.
                MSG_LOCATION_OK -> {
                    isLocationReady = true
                    city = msg.data.getString("LOCATION_CITY")
                    binding.layoutStartliveBeforeLand.ivAddressStartliveBeforeLand.visibility = View.GONE
                    binding.layoutStartliveBeforePort.ivAddressStartliveBeforePort.visibility = View.GONE
                    binding.layoutStartliveBeforeLand.llLocationSuccessStartliveBeforeLand.visibility = View.VISIBLE
                    binding.layoutStartliveBeforePort.llLocationSuccessStartliveBeforePort.visibility = View.VISIBLE
                    binding.layoutStartliveBeforeLand.tvCityStartliveBeforeLand.text = city
                    binding.layoutStartliveBeforePort.tvCityStartliveBeforePort.text = city
                }

                // Resets every location field, so createLive sends an empty city and address with
                // zero coordinates, and shows the off icon in both layouts.
                MSG_LOCATION_FAIL -> {
                    isLocationReady = false
                    binding.layoutStartliveBeforeLand.ivAddressStartliveBeforeLand.visibility = View.VISIBLE
                    binding.layoutStartliveBeforePort.ivAddressStartliveBeforePort.visibility = View.VISIBLE
                    binding.layoutStartliveBeforeLand.llLocationSuccessStartliveBeforeLand.visibility = View.GONE
                    binding.layoutStartliveBeforePort.llLocationSuccessStartliveBeforePort.visibility = View.GONE
                    binding.layoutStartliveBeforeLand.ivAddressStartliveBeforeLand.setImageResource(R.mipmap.location_startlive_off)
                    binding.layoutStartliveBeforePort.ivAddressStartliveBeforePort.setImageResource(R.mipmap.location_startlive_off)
                    city = ""
                    address = ""
                    longitude = 0.0
                    latitude = 0.0
                    binding.layoutStartliveBeforeLand.tvCityStartliveBeforeLand.text = ""
                    binding.layoutStartliveBeforePort.tvCityStartliveBeforePort.text = ""
                }

                100 -> {     // 直播计时
                    countdownSeconds += 1
                    // formatTime takes milliseconds, so the seconds count is scaled by 1000.
                    timeText = LiveTimeUtils.formatTime(countdownSeconds * 1000L)
                    binding.layoutStartliveProcessing.layoutTopStartliveProcessing.tvTimeTopStartliveProcessing.text = timeText
                    // Example: with start_time 1000 and push starting at 1030, streamStartOffset
                    // and countdownSeconds both begin at 30. With pushStreamExpire "600", at
                    // countdownSeconds 620 the URL is 590 s old, 590 + 10 reaches 600 and a new
                    // URL is requested. A null expiry counts as "0", so the check passes on every
                    // tick.
                    if ((countdownSeconds - streamStartOffset).toLong() + 10 >= (pushStreamExpire ?: "0").toLong()) {
                        fetchLiveInfo()
                    }
                }

                101 -> {     // 直播开始倒计时
                    // A null remaining time counts as 0, so the first tick drops it below zero and
                    // ends the countdown at once.
                    remainingMillis = (remainingMillis ?: 0L) - 1000

                    val display = if ((remainingMillis ?: 0L) > 0L) {
                        // Example: 3 661 000 ms before the tick leaves 3 660 000 ms, and the label
                        // reads 01:01:00 because the HH:mm:ss pattern is zero-padded.
                        DurationFormatUtils.formatDuration(remainingMillis ?: 0L, "HH:mm:ss", true)
                    } else {
                        "00:00:00"
                    }

                    binding.layoutStartliveBeforePort.tvReserveTimeStartliveBeforePort.text = display
                    binding.layoutStartliveBeforeLand.tvReserveTimeStartliveBeforeLand.text = display

                    // At zero the timer is cancelled and the flag set before startLive, which now
                    // goes out as an immediate start because liveType is forced to 0.
                    if ((remainingMillis ?: 0L) <= 0L) {
                        countdownTimer?.cancel()
                        isCountdownFinished = true
                        binding.layoutStartliveBeforeLand.tvReserveTimeStartliveBeforeLand.text = ""
                        binding.layoutStartliveBeforePort.tvReserveTimeStartliveBeforePort.text = ""
                        binding.layoutStartliveBeforePort.llReserveTimeStartliveBeforePort.visibility = View.GONE
                        binding.layoutStartliveBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.GONE
                        liveType = 0
                        startLive()
                    }
                }

                102 -> { // 更新音乐进度
                    // Polls local playback while the music dialog exists, scaling positions by
                    // 1000 into the dialog's units; onMusicProgressChange divides by the same
                    // factor. The message re-posts itself at once unless a headset is connected;
                    // in that case the mix listener in startBackgroundMusic reports progress
                    // instead.
                    val dialog = bottomMusicDialog
                    if (dialog != null) {
                        dialog.updateProgress(BackgroundMusicPlayer.getCurrentPosition() * 1000, BackgroundMusicPlayer.getDuration() * 1000)
                        if (!isHeadsetConnected) {
                            sendEmptyMessage(102)
                        }
                    }
                }
            }
        }
    }

    private fun requestLocationPermission() {
        // A granted permission goes straight to requestLocation; a denial clears the location
        // state and shows the location settings dialog.
        PermissionUtils.requestLocation(this, "直播获取当前位置信息", object : PermissionUtils.PermissionCallback {
            override fun hasPermission() {
                requestLocation()
            }

            override fun noPermission() {
                uiHandler.sendEmptyMessage(MSG_LOCATION_FAIL)
                showLocationFailDialog()
            }
        })
    }

    /**
     * 人气点赞
     */
    private fun showPopularityDialog() {
        // Created once with the live id known at that moment, -1 if none; later calls only refresh
        // and show the same dialog.
        if (popularityDialog == null) {
            popularityDialog = BottomPopularityDialog(mContext, 0, liveBean?.data?.id ?: -1)
        }
        popularityDialog?.refresh()
        popularityDialog?.show()
    }

    /**
     * 举报直播
     */
    fun showReportDialog(uid: Int?) {
        val myUid = UserManager.getInstance().getUid()
        // Reporting is offered only for a null uid or a uid other than the signed-in user's;
        // tapping one's own entry does nothing.
        if (uid == null || myUid != uid) {
            LogUtils.log("currentlog startlive$uid")
            val reportDialog = ConfirmDialog(mContext)
            reportDialog.setContent("举报", "")
            reportDialog.setOnClickListeners(View.OnClickListener { // 确定
                // Passes the live id and room id, -1 when absent, together with the reported uid
                // and the reporter's own uid.
                IntentUtils.jumpLiveReport(
                        mContext,
                        liveBean?.data?.id ?: -1,
                        liveBean?.data?.room_id?.toInt() ?: -1,
                        uid!!,
                        UserManager.getInstance().getUid()
                )
                reportDialog.dismiss()
            }, View.OnClickListener { })
            reportDialog.show()
        }
    }

    /**
     * Applies a room status push. Status 1 refreshes the counters, bulletin and goods badge, and
     * each counter keeps its old text when its value is empty. Status 2 shows a long toast and
     * re-reads the live status, unless the user is already closing or LiveLookFinishActivity is on
     * top. Any other status is ignored.
     */
    private fun handleLiveStatus(event: LiveOtherEntity, activity: StartLiveActivity) {
        if (event.status == 1) {
            activity.setTextIfNotEmpty(event.hot, activity.binding.layoutStartliveProcessing.layoutTopStartliveProcessing.tvLeaderboardTopStartliveProcessing, event.hot ?: "")
            activity.setTextIfNotEmpty(event.online_num, activity.binding.layoutStartliveProcessing.tvLineTopStartliveProcessing, "${event.online_num ?: "0"}在线")
            activity.setTextIfNotEmpty(event.like_num, activity.binding.layoutStartliveProcessing.tvLikeTopStartliveProcessing, "${event.like_num ?: "0"}点赞")
            activity.setTextIfNotEmpty(event.view_num, activity.binding.layoutStartliveProcessing.tvLookTopStartliveProcessing, "${event.view_num ?: "0"}观看")
            if (LiveHelper.isNotEmpty(event.introduce)) {
                // Keeps liveBean's introduce in step, so the cover editor later opens with the new
                // bulletin.
                activity.liveBean?.data?.introduce = event.introduce
                activity.binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.text = "公告：${event.introduce}"
                activity.binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.visibility = View.VISIBLE
            }
            // A product count that is empty or "0" leaves the goods badge as it was rather than
            // hiding it.
            if (LiveHelper.isNotEmpty(event.product_num) && "0" != event.product_num) {
                activity.binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.text = event.product_num
                activity.binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.visibility = View.VISIBLE
            }
        } else if (event.status == 2 && !activity.isUserClosing && ActivityStackUtils.getTopActivity() !is LiveLookFinishActivity) {
            Toast.makeText(activity, "您的直播被后台管理员关闭了", Toast.LENGTH_LONG).show()
            activity.getLiveStatus(false)
        }
    }

    private fun handleGiftEvent(event: LiveGiftEntity, activity: StartLiveActivity) {
        // A gift whose id is already in the barrage list is dropped, so a gift delivered twice
        // appears once. Otherwise the method plays the gift display, ranks the sender and appends
        // chat entries.
        if (LiveGiftFilter.containsId(event.id, activity.barrageAdapter?.barrageList)) return

        LiveHelper.showGiftDisplay(
                event.send_user?.avatar,
                event.send_hint?.replace("送出", ""),
                event.send_user?.username,
                event.cover,
                event.num?.toInt(),
                activity.supportFragmentManager
        )

        // Senders are added to rankMap and the leaderboard on the UI thread; an event without a
        // sender skips ranking.
        event.send_user?.let { sendUser ->
            LiveHelper.addGiftUserOnUiThread(activity, sendUser, activity.rankMap, activity.leaderboardAdapter)
        }

        // The sender's label is the text of the first tag group; the hint, count and cover go into
        // the same entries.
        val barrageList = LiveHelper.createBarrageList(
                event.id,
                event.room_id,
                event.send_user?.username,
                event.send_user?.tags?.groups?.get(0)?.text,
                event.send_hint,
                event.num,
                event.cover,
                event.send_user?.uid
        )

        LiveHelper.postBarrages(
                activity,
                barrageList,
                activity.barrageAdapter,
                activity.binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing,
                activity.uiHandler
        )
    }

    /**
     * Receives the upload result from the picker; an empty list only shows a toast. The first
     * file's server name becomes coverUrl for requests and its crop path becomes coverPath for
     * display. All three cover slots (portrait, landscape and cover editor) then switch from the
     * add button to the image.
     */
    private fun onCoverUploaded(activity: StartLiveActivity, list: List<FileEntity>) {
        if (list.size <= 0) {
            Toast.makeText(activity.mContext, "获取图片失败", Toast.LENGTH_SHORT).show()
            return
        }

        val file = list[0]
        activity.coverUrl = file.fileResponse.name
        activity.coverPath = file.cropPath

        Toast.makeText(activity.mContext, "封面上传成功", Toast.LENGTH_SHORT).show()

        activity.binding.layoutStartliveBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
        activity.binding.layoutStartliveBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
        activity.binding.layoutCoverStartliveProcessing.ivAddCoverStartliveProcessing.visibility = View.GONE
        activity.binding.layoutStartliveBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
        activity.binding.layoutStartliveBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
        activity.binding.layoutCoverStartliveProcessing.ivCoverStartliveProcessing.visibility = View.VISIBLE

        Uri.parse(file.cropPath)
        // The three loads differ only in target view; each uses a grey placeholder and error
        // colour, a cross-fade and no transformation.
        ImageLoader.load(
                activity.binding.layoutStartliveBeforePort.ivCoverStartliveBeforePort,
                activity.coverPath ?: "",
                ImageOptions.placeholder(R.color.color_666666).apply {
                    errorRes = R.color.color_666666
                    transformation = null
                    crossFade = true
                }.build()
        )
        ImageLoader.load(
                activity.binding.layoutStartliveBeforeLand.ivCoverStartliveBeforeLand,
                activity.coverPath ?: "",
                ImageOptions.placeholder(R.color.color_666666).apply {
                    errorRes = R.color.color_666666
                    transformation = null
                    crossFade = true
                }.build()
        )
        ImageLoader.load(
                activity.binding.layoutCoverStartliveProcessing.ivCoverStartliveProcessing,
                activity.coverPath ?: "",
                ImageOptions.placeholder(R.color.color_666666).apply {
                    errorRes = R.color.color_666666
                    transformation = null
                    crossFade = true
                }.build()
        )
    }

    /**
     * Routes the music dialog's seek bars to the active output: the seekBarM bar seeks and the
     * seekBarP bar sets the volume. Both act on the pusher's mix when a headset is connected and
     * on the local player otherwise.
     */
    private fun onMusicProgressChange(activity: StartLiveActivity, viewId: Int, progress: Int, max: Int) {
        when (viewId) {
            R.id.seekBarM_dialog_live_bottom_music -> if (activity.isHeadsetConnected) {
                LivePushManager.seekAudioMix(progress, max)
            } else {
                // The local player gets progress / 1000, so progress 45 000 seeks to 45, and that
                // value is kept in musicPositionSec for later resumes.
                activity.musicPositionSec = progress / 1000
                BackgroundMusicPlayer.seekTo(activity.musicPositionSec)
            }

            R.id.seekBarP_dialog_live_bottom_music -> if (activity.isHeadsetConnected) {
                LivePushManager.setAudioMixVolume(progress)
            } else {
                // Local volume takes a fraction, so progress 50 becomes 0.5f, while the mix volume
                // takes the raw progress.
                BackgroundMusicPlayer.setVolume(progress * 0.01f)
            }
        }
    }

    private fun onBottomMenuClick(activity: StartLiveActivity, viewId: Int) {
        // The menu is closed before any action runs; every branch below reads or flips
        // LivePushManager state directly.
        activity.menuDialog?.dismiss()
        when (viewId) {
            // Opens the cover editor over the live panel and hides the music bar. It fills the
            // editor from the current cover, title and bulletin, and shows the divider and top
            // spacer views only in portrait.
            R.id.ll_fengmian_bottom_menu -> {
                activity.binding.layoutStartliveProcessing.rlStartliveProcessing.visibility = View.GONE
                activity.binding.llMusicTopPort.visibility = View.GONE
                activity.binding.llMusicTopLand.visibility = View.GONE
                activity.binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility = View.VISIBLE
                activity.binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing
                        .findViewById<View>(R.id.view_top_startlive_processing)
                        .layoutParams = activity.layoutParams
                activity.binding.layoutCoverStartliveProcessing.ivCoverStartliveProcessing.visibility =
                        if (LiveHelper.isNotEmpty(activity.coverPath)) View.VISIBLE else View.GONE
                activity.binding.layoutCoverStartliveProcessing.ivAddCoverStartliveProcessing.visibility =
                        if (LiveHelper.isNotEmpty(activity.coverPath)) View.GONE else View.VISIBLE
                if (LiveHelper.isNotEmpty(activity.liveBean?.data?.title)) {
                    activity.binding.layoutCoverStartliveProcessing.etTitleStartliveProcessing.setText(activity.liveBean?.data?.title)
                    activity.binding.layoutCoverStartliveProcessing.tvTitleHintStartliveProcessing.visibility = View.GONE
                }
                val bulletin = if (LiveHelper.isNotEmpty(activity.liveBean?.data?.introduce)) activity.liveBean?.data?.introduce else ""
                activity.binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.setText(bulletin)
                // Example: a bulletin of "Hello" shows "5/60"; with no bulletin the counter reads
                // "0/60".
                activity.binding.layoutCoverStartliveProcessing.tvBulletinCountStartliveProcessing.text =
                        if (LiveHelper.isNotEmpty(activity.liveBean?.data?.introduce)) {
                            "${activity.binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.text.length}/60"
                        } else "0/60"
                val isPortrait = activity.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                activity.binding.layoutCoverStartliveProcessing.viewReserveLineStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                activity.binding.layoutCoverStartliveProcessing.viewTitleLineStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                activity.binding.layoutCoverStartliveProcessing.viewBulletinLineStartliveProcessing.visibility = if (isPortrait) View.VISIBLE else View.GONE
                activity.binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing).visibility =
                        if (isPortrait) View.VISIBLE else View.GONE
            }

            R.id.ll_filter_camera_bottom_menu -> {
                LivePushManager.setBeautyEnabled(!LivePushManager.isBeautyEnabled())
            }

            R.id.ll_mirror_live_camera_bottom_menu -> {
                LivePushManager.setMirror(!LivePushManager.isMirror())
            }

            R.id.ll_screen_bottom_menu -> {
                activity.hideKeyboard()
                LivePushManager.switchScreenOrientation(activity)
            }
            R.id.ll_screen_live_camera_bottom_menu -> {
                // Going back to camera shows the preview again, stops capture and restarts the
                // camera push. Going to screen pauses the preview behind the overlay view and
                // starts the screen push. Either way the menu then refreshes its label.
                if (activity.isLiveReady) {
                    if (LivePushManager.isScreenCapturing()) {
                        activity.binding.layoutStartliveProcessing.viewScreenLiveStartliveProcessing.visibility = View.GONE
                        LivePushManager.resumePreview()
                        LivePushManager.stopScreenCapture()
                        LivePushManager.startPush()
                    } else {
                        activity.binding.layoutStartliveProcessing.viewScreenLiveStartliveProcessing.visibility = View.VISIBLE
                        LivePushManager.pausePreview()
                        LivePushManager.startScreenCapture()
                        LivePushManager.startScreenPush()
                    }
                    activity.menuDialog?.refreshLiveScreenState()
                } else {
                    Toast.makeText(activity.mContext, "需要在READY状态之后才能开始屏幕直播！！！", Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ll_splash_bottom_menu -> {
                if (LivePushManager.isFlashOn()) {
                    LivePushManager.setFlashOn(false)
                } else {
                    LivePushManager.setFlashOn(true)
                }
            }
            R.id.ll_switch_camera_bottom_menu -> {
                // Switching camera is refused while screen capture runs.
                if (LivePushManager.isScreenCapturing()) {
                    Toast.makeText(activity.mContext, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                    return
                }
                LivePushManager.switchCamera()
                // One second after the switch, mirroring stays on only if the stored "liveCamera"
                // value is 1 and mirroring was already on; otherwise it is turned off. The menu's
                // state flag is set to the opposite of the mirror setting.
                activity.uiHandler.postDelayed({
                    if (SpUtils.getInstance().getInt("liveCamera", 0) == 1 && LivePushManager.isMirror()) {
                        LivePushManager.setMirror(true)
                        activity.menuDialog?.setLiveScreenState(false)
                    } else {
                        LivePushManager.setMirror(false)
                        activity.menuDialog?.setLiveScreenState(true)
                    }
                }, 1000L)
            }
            R.id.ll_voice_camera_bottom_menu -> {
                LivePushManager.setMuted(!LivePushManager.isMuted())
            }
        }
    }

    /**
     * 刷新直播间UI
     */
    private fun refreshLiveInfo(type: Int) {
        // Type 0 fills the pre-start form from the reply: cover, title, bulletin, goods count and
        // reservation time. Type 1 fills the live panel: anchor, counters, leaderboard, goods,
        // cover and bulletin. Both types take liveId from the reply, and nothing here runs when
        // liveBean has no data.
        liveBean?.data?.let { data ->
            liveId = data.id ?: -1

            when (type) {
                0 -> {
                    coverPath = data.cover
                    if (LiveHelper.isNotEmpty(coverPath)) {
                        Uri.parse(coverPath)
                        // Only the layout for the current orientation gets the cover image and
                        // loses its add button.
                        if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            ImageLoader.load(
                                    binding.layoutStartliveBeforePort.ivCoverStartliveBeforePort,
                                    coverPath ?: "",
                                    ImageOptions.placeholder(R.color.color_666666).apply {
                                        errorRes = R.color.color_666666
                                        transformation = null
                                        crossFade = true
                                    }.build()
                            )
                            binding.layoutStartliveBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
                            binding.layoutStartliveBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
                        } else {
                            ImageLoader.load(
                                    binding.layoutStartliveBeforeLand.ivCoverStartliveBeforeLand,
                                    coverPath ?: "",
                                    ImageOptions.placeholder(R.color.color_666666).apply {
                                        errorRes = R.color.color_666666
                                        transformation = null
                                        crossFade = true
                                    }.build()
                            )
                            binding.layoutStartliveBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
                            binding.layoutStartliveBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
                        }
                    }

                    if (LiveHelper.isNotEmpty(data.title)) {
                        binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.setText(data.title)
                        binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.setText(data.title)
                        binding.layoutStartliveBeforePort.tvTitleHintStartliveBeforePort.visibility = View.GONE
                        binding.layoutStartliveBeforeLand.tvTitleHintStartliveBeforeLand.visibility = View.GONE
                    }

                    if (LiveHelper.isNotEmpty(data.introduce)) {
                        binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.setText(data.introduce)
                        binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.setText(data.introduce)
                        binding.layoutStartliveBeforePort.tvBulletinCountStartliveBeforePort.text = "${data.introduce?.length ?: 0}/60"
                        binding.layoutStartliveBeforeLand.tvBulletinCountStartliveBeforeLand.text = "${data.introduce?.length ?: 0}/60"
                    }

                    if (LiveHelper.isNotEmpty(data.product_num) && "0" != data.product_num) {
                        if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            binding.layoutStartliveBeforePort.tvGoodsNumStartliveBeforePort.text = "" + data.product_num
                            binding.layoutStartliveBeforePort.tvGoodsNumStartliveBeforePort.visibility = View.VISIBLE
                        } else {
                            binding.layoutStartliveBeforeLand.tvGoodsNumStartliveBeforeLand.text = "" + data.product_num
                            binding.layoutStartliveBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = View.VISIBLE
                        }
                    }

                    reserveTime = data.start_time
                    // start_time is in seconds, hence the factor of 1000. Example: start_time 10
                    // 000 s is 10 000 000 ms, so at a clock of 9 400 000 ms the diff is 600 000
                    // and a ten-minute countdown begins. A past time gives a negative diff and
                    // starts the live at once, and a missing start_time counts as 0 and does the
                    // same.
                    val diff = (reserveTime?.toLong() ?: 0L) * 1000L - System.currentTimeMillis()

                    if (diff < 0L) {
                        binding.layoutStartliveBeforeLand.tvReserveTimeStartliveBeforeLand.text = ""
                        binding.layoutStartliveBeforePort.tvReserveTimeStartliveBeforePort.text = ""
                        binding.layoutStartliveBeforePort.llReserveTimeStartliveBeforePort.visibility = View.GONE
                        binding.layoutStartliveBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.GONE
                        liveType = 0
                        startLive()
                        // An immediate start leaves the form editable, while a pending reservation
                        // locks it with setEditEnabled(false).
                        setEditEnabled(true)
                    } else {
                        binding.layoutStartliveBeforePort.llReserveTimeStartliveBeforePort.visibility = View.VISIBLE
                        binding.layoutStartliveBeforeLand.llReserveTimeStartliveBeforeLand.visibility = View.VISIBLE
                        remainingMillis = diff

                        // The timer only posts message 101; all counting and view changes happen
                        // in uiHandler.
                        countdownTimer = LiveTimeUtils.startTimer(1000L, object : TimerCallback {
                            override fun onTick() {
                                if (!isCountdownFinished) {
                                    uiHandler.sendEmptyMessage(101)
                                }
                            }
                        })
                        setEditEnabled(false)
                    }
                }

                1 -> {
                    AvatarLoader.loadAvatar(
                            binding.layoutStartliveProcessing.layoutTopStartliveProcessing.ivAvaterTopStartliveProcessing,
                            Uri.parse(liveBean?.data?.user?.avatar),
                            R.mipmap.icon_default_avatar_female
                    )
                    binding.layoutStartliveProcessing.layoutTopStartliveProcessing.tvNameTopStartliveProcessing.text = data.user?.username
                    setTextIfNotEmpty(data.online_num, binding.layoutStartliveProcessing.tvLineTopStartliveProcessing, "${data.online_num ?: "0"}在线")
                    setTextIfNotEmpty(data.like_num, binding.layoutStartliveProcessing.tvLikeTopStartliveProcessing, "${data.like_num ?: "0"}点赞")
                    setTextIfNotEmpty(data.view_num, binding.layoutStartliveProcessing.tvLookTopStartliveProcessing, "${data.view_num ?: "0"}观看")
                    setTextIfNotEmpty(data.hot, binding.layoutStartliveProcessing.layoutTopStartliveProcessing.tvLeaderboardTopStartliveProcessing, data.hot ?: "")

                    // The initial ranking comes from the reply's gift users; later gifts extend it
                    // through rankMap.
                    leaderboardAdapter?.setItems(data.gift?.users)

                    if (LiveHelper.isNotEmpty(data.product_num) && "0" != data.product_num) {
                        binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.visibility = View.VISIBLE
                        binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.text = data.product_num
                    }

                    coverPath = data.cover
                    ImageLoader.load(
                            binding.layoutCoverStartliveProcessing.ivCoverStartliveProcessing,
                            coverPath ?: "",
                            ImageOptions.placeholder(R.color.color_666666).apply {
                                errorRes = R.color.color_666666
                                transformation = null
                                crossFade = true
                            }.build()
                    )

                    binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.text = if (LiveHelper.isNotEmpty(data.introduce)) {
                        "公告：" + data.introduce
                    } else ""

                    binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.visibility =
                            if (LiveHelper.isNotEmpty(data.introduce)) View.VISIBLE else View.GONE
                }
            }
        }

        // The room socket is opened on the first refresh only; later refreshes reuse it, and
        // closeWebSocket handles reconnects.
        if (webSocket == null) {
            webSocket = LiveSocketManager.connect(liveBean?.data?.room_url ?: "", socketListener)
        }
    }

    private fun showGoodsDialog() {
        // Created once with the live id known then. Its callback writes the count into all three
        // badges when it is above 0. For 0 or less it only hides them and leaves the old text.
        if (goodsDialog == null) {
            goodsDialog = BottomAddGoodsDialog(mContext, 0, liveBean?.data?.id ?: -1).apply {
                onGoodsNumListener = object : BottomAddGoodsDialog.GoodsNumListener {
                    override fun onGoodsNumChanged(num: Int) {
                        if (num > 0) {
                            binding.layoutStartliveBeforePort.tvGoodsNumStartliveBeforePort.text = num.toString()
                            binding.layoutStartliveBeforeLand.tvGoodsNumStartliveBeforeLand.text = num.toString()
                            binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.text = num.toString()
                        }
                        binding.layoutStartliveBeforePort.tvGoodsNumStartliveBeforePort.visibility = if (num > 0) View.VISIBLE else View.GONE
                        binding.layoutStartliveBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = if (num > 0) View.VISIBLE else View.GONE
                        binding.layoutStartliveProcessing.tvGoodsNumStartliveProcessing.visibility = if (num > 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        goodsDialog?.show()
    }

    /**
     * 开始直播
     */
    private fun showCountdownAndStart(activity: StartLiveActivity) {
        // The label must be visible before startCountdown animates it.
        activity.binding.tvCountTimerStartliveBefore.visibility = View.VISIBLE
        activity.startCountdown()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or no
        // view has focus.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (currentFocus != null) {
                inputManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * 监听
     */
    private fun initListener() {
        // One title watcher and one bulletin watcher serve the portrait, landscape and
        // cover-editor fields, so typing in any of them updates the hints and counters in all
        // three.
        binding.cameraSurfaceView.setListener(this)
        binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.addTextChangedListener(titleTextWatcher)
        binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.addTextChangedListener(titleTextWatcher)
        binding.layoutCoverStartliveProcessing.etTitleStartliveProcessing.addTextChangedListener(titleTextWatcher)
        binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.addTextChangedListener(bulletinTextWatcher)
        binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.addTextChangedListener(bulletinTextWatcher)
        binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.addTextChangedListener(bulletinTextWatcher)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // The height comes from the status bar, so each top spacer pushes content below it;
        // onBottomMenuClick reuses this same object for the cover editor.
        layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            height = StatusBarUtils.getStatusBarHeight(this@StartLiveActivity)
        }

        binding.layoutStartliveBeforeLand.viewTopStartliveBeforeLand.layoutParams = layoutParams
        binding.layoutStartliveBeforePort.viewTopStartliveBeforePort.layoutParams = layoutParams
        binding.layoutStartliveProcessing.rlStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing).layoutParams = layoutParams

        binding.layoutStartliveBeforeLand.tvPrivacyStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutStartliveBeforePort.tvPrivacyStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutStartliveBeforeLand.tvAdminStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutStartliveBeforePort.tvAdminStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        binding.layoutStartliveProcessing.layoutTopStartliveProcessing.rvLeaderboardTopStartliveProcessing.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true).apply {
                    stackFromEnd = false
                }
        // Receives rankMap by reference so gift ranking updates reach it; tapping the leaderboard
        // opens the popularity dialog.
        leaderboardAdapter = LeaderboardAdapter(mContext, rankMap, false).apply {
            setClickListener { showPopularityDialog() }
        }
        binding.layoutStartliveProcessing.layoutTopStartliveProcessing.rvLeaderboardTopStartliveProcessing.adapter = leaderboardAdapter

        chatLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).apply {
            isSmoothScrollbarEnabled = true
        }
        binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing.layoutManager = chatLayoutManager

        binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing.itemAnimator = DefaultItemAnimator()
        barrageAdapter = LiveBarrageAdapter(this)
        // Tapping a user in the chat list opens the report flow for that uid.
        barrageAdapter!!.setUidListener { uid -> showReportDialog(uid) }
        binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing.adapter = barrageAdapter

        initListener()
        setEditEnabled(true)
    }

    fun uploadGoods() {
        // Sends goods that were chosen before the live existed. The "goods" preference is read as
        // a JSON array of integers, so "[3,7]" becomes ids [3, 7], and the ids are posted with
        // liveId. On success both goods preferences are cleared and an existing goods dialog is
        // pointed at the live id and refreshed. When no "goods" value is stored, nothing happens.
        val goodsJson = SpUtils.getInstance().getString("goods", null)
        if (goodsJson != null) {
            val jsonArray = JSONArray(goodsJson)
            val ids = IntArray(jsonArray.length())
            for (i in ids.indices) {
                ids[i] = jsonArray.getInt(i)
            }
            RetrofitClient.getInstance().create(LiveService::class.java).addGoods(LiveRequestParams.goodsParams(), liveId, ids)
                    .enqueue(object : BaseCallback<BaseEntity<String>>() {
                        override fun onSuc(baseEntity: BaseEntity<String>?) {
                            SpUtils.getInstance().putString("goods", null)
                            SpUtils.getInstance().putString("goodsList", null)
                            goodsDialog?.let {
                                it.liveId = getLiveId()
                                it.refreshGoods()
                            }
                        }

                        override fun onOtherRet(baseEntity: BaseEntity<String>?, i: Int) {}
                        override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {}
                        override fun onAfter() {}
                    })
        }
    }

    /**
     * 音乐选择
     *
     * @param type 0 添加 1 切换
     */
    fun selectMusic(type: Int) {
        // The chooser is told whether a track is already set, judged by musicPath.
        hasMusic = musicPath != null

        ChooseMusicActivity.Instance.navToActivity(
                mContext, hasMusic, musicModel, Position.LIVE,
                object : GetDataListener<SongEntity> {
                    override fun getData(songEntity: SongEntity?) {
                        // A pick without a file path is ignored. For type 1 the current mix and
                        // local player stop before the new track starts, and the stored position
                        // restarts at 0 in both cases.
                        if (songEntity?.filePath != null) {
                            musicPositionSec = 0
                            if (type == 1) {
                                LivePushManager.stopAudioMix()
                                BackgroundMusicPlayer.stop()
                            }
                            musicPath = songEntity.filePath
                            musicModel = MusicModel()
                            musicModel?.name = songEntity.title
                            musicModel?.url = musicPath
                            binding.tvMusicNamePort.text = "" + songEntity.title
                            binding.tvMusicNameLand.text = "" + songEntity.title
                            binding.tvSingerPort.text = "歌手：" + songEntity.singer
                            binding.tvSingerLand.text = "歌手：" + songEntity.singer
                            startBackgroundMusic(type, songEntity.filePath)
                        }
                    }
                })
    }

    /**
     * 倒计时开始
     */
    fun startCountdown() {
        // Shows the current number, then after a one-second scale animation counts down by calling
        // itself. Starting from 3 the label reads 3, 2, 1; at 0 it hides and the live panel
        // appears.
        binding.tvCountTimerStartliveBefore.text = beforeStartCountdown.toString()

        LiveHelper.showScaleAnimation(binding.tvCountTimerStartliveBefore, 1000L, object : LiveHelper.AnimationEndCallback {
            override fun onFinished() {
                beforeStartCountdown -= 1

                if (beforeStartCountdown > 0L) {
                    startCountdown()
                } else {
                    binding.tvCountTimerStartliveBefore.visibility = View.GONE
                    binding.layoutStartliveProcessing.rlStartliveProcessing.visibility = View.VISIBLE

                    // Push starts only while the preview is running. The timer starts from the
                    // seconds since start_time: at 1 030 s with start_time 1 000 both values
                    // become 30, so the clock reads 00:00:30 and the URL age starts at 0.
                    if (isPreviewing) {
                        LogUtils.logTag("===push_stream", "start push")
                        LivePushManager.startPush()

                        streamStartOffset = (System.currentTimeMillis() / 1000 - (liveBean?.data?.start_time
                                ?: "0").toLong()).toInt()
                        countdownSeconds = streamStartOffset

                        heartbeatTimer = LiveTimeUtils.startTimer(1000L, object : TimerCallback {
                            override fun onTick() {
                                uiHandler.sendEmptyMessage(100)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * 手动触发直播
     */
    fun startLive() {
        LivePushManager.checkAuth(object : AuthenticationResultCallback {
            override fun authenticationResult(code: Int) {
                // Only auth result code 1 lets the start go ahead; any other code shows a toast
                // instead.
                if (code == 1) {
                    val title: String
                    val bulletin: String

                    // Title and bulletin are read from the layout for the current orientation,
                    // which setLayoutMode keeps filled on rotation. An empty title stops here with
                    // a toast.
                    if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!LiveHelper.isNotEmpty(binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.text.toString())) {
                            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.text.toString()
                        bulletin = if (LiveHelper.isNotEmpty(binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.text.toString())) {
                            binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.text.toString()
                        } else {
                            ""
                        }
                    } else {
                        if (!LiveHelper.isNotEmpty(binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.text.toString())) {
                            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.text.toString()
                        bulletin = if (LiveHelper.isNotEmpty(binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.text.toString())) {
                            binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.text.toString()
                        } else {
                            ""
                        }
                    }

                    // Without an uploaded cover name, coverPath is sent as the cover instead.
                    if (!LiveHelper.isNotEmpty(coverUrl) && LiveHelper.isNotEmpty(coverPath)) {
                        coverUrl = coverPath
                    }

                    // A reservation requires reserveTime and sends it formatted as yyyy-MM-dd
                    // HH:mm:ss; an immediate start sends an empty time.
                    val liveTime = if (liveType == 1) {
                        if (!LiveHelper.isNotEmpty(reserveTime)) {
                            Toast.makeText(mContext, "请选择预约时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        TimeUtils.timestampToStringFormat(reserveTime?.toLong(), "yyyy-MM-dd HH:mm:ss")
                    } else {
                        ""
                    }

                    // The start and reserve buttons in both layouts are disabled before the
                    // request goes out, and only the loading dialog is closed when it ends.
                    binding.layoutStartliveBeforePort.rlStartStartliveBeforePort.isEnabled = false
                    binding.layoutStartliveBeforeLand.rlStartStartliveBeforeLand.isEnabled = false
                    binding.layoutStartliveBeforePort.rlReserveStartliveBeforePort.isEnabled = false
                    binding.layoutStartliveBeforeLand.rlReserveStartliveBeforeLand.isEnabled = false

                    showLoading("正在加载中...")

                    RetrofitClient.getInstance().create(LiveService::class.java).createLive(
                            LiveRequestParams.createParams(),
                            title,
                            coverUrl ?: "",
                            bulletin,
                            city ?: "",
                            address,
                            longitude,
                            latitude,
                            liveType,
                            liveTime,
                            LiveParamsHolder.clientInfo ?: ""
                    ).enqueue(object : BaseCallback<BaseEntity<LiveEntity>>() {
                        override fun onSuc(response: BaseEntity<LiveEntity>?) {
                            // Success goes to handleLiveResponse as a first start, so the
                            // countdown and goods upload run. Other return codes and failures only
                            // close the loading dialog.
                            handleLiveResponse(response?.data, false)
                        }

                        override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {}
                        override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {}
                        override fun onAfter() {
                            progressDialog?.dismiss()
                        }
                    })
                } else {
                    Toast.makeText(mContext, "请申请鉴权sdk", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 获取直播状态
     */
    fun getLiveStatus(isReOpen: Boolean) {
        // Queries when the live panel is showing and the live is not stopped, or whenever isReOpen
        // is true, because && binds tighter than ||. The reply reaches handleLiveResponse with
        // isReOpen as its URL-update flag.
        if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE && !isLiveStopped || isReOpen) {
            RetrofitClient.getInstance().create(LiveService::class.java).getLiveStatus(LiveRequestParams.statusParams())
                    .enqueue(object : BaseCallback<BaseEntity<LiveEntity>>() {
                        override fun onSuc(baseEntity: BaseEntity<LiveEntity>?) {
                            handleLiveResponse(baseEntity?.data, isReOpen)
                        }

                        override fun onOtherRet(baseEntity: BaseEntity<LiveEntity>?, i: Int) {}
                        override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {}
                        override fun onAfter() {}
                    })
        }
    }

    fun createConfirmDialog(type: String): Custom2btnDialog {
        // Builds a two-button dialog whose buttons act by type. "music", "closelive" and "living"
        // get dark content text and accent buttons, and the cancel text is bold for all but
        // "living". Other types, such as "location", keep the default look, and both their buttons
        // only dismiss.
        val dialog = Custom2btnDialog(this, R.style.DialogTheme)

        if ("music" == type || "closelive" == type || "living" == type) {
            dialog.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            dialog.tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm))
            if ("living" != type) {
                dialog.tvCancel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            dialog.tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm))
        }

        dialog.tvConfirm.setOnClickListener { onDialogAction(dialog, type, this) }
        dialog.tvCancel.setOnClickListener { onDialogCancel(dialog, type, this) }

        return dialog
    }

    private fun onDialogAction(dialog: Custom2btnDialog, type: String, activity: StartLiveActivity) {
        dialog.dismiss()
        // Only "closelive" acts on confirm. It marks the close as the user's own, so a status-2
        // push skips its toast, then re-reads the live status.
        if ("closelive" == type) {
            activity.isUserClosing = true
            activity.getLiveStatus(false)
        }
    }

    private fun onDialogCancel(dialog: Custom2btnDialog, type: String, activity: StartLiveActivity) {
        dialog.dismiss()
        // For "music" the cancel button is the one that stops the music; every other type just
        // dismisses.
        if ("music" == type) {
            activity.stopBackgroundMusic()
        }
    }

    /**
     * 处理直播状态返回数据
     */
    fun handleLiveResponse(data: LiveEntity?, isUpdateUrl: Boolean) {
        // Status 0 is success; 1 shows a message dialog, and 2 and 3 show a service dialog with
        // the reply's permission. Null data or any other status does nothing. isUpdateUrl is true
        // for URL refreshes and re-opens: it rebases streamStartOffset, skips the countdown and
        // goods upload, and restarts screen push if capture is running.
        when (data?.status) {
            0 -> {
                pushStreamExpire = data.push_stream_expire
                liveBean = data.live

                if (isUpdateUrl) {
                    // Rebasing to the current elapsed seconds restarts the URL age checked by
                    // message 100 at about 0.
                    streamStartOffset = (System.currentTimeMillis() / 1000 - (liveBean?.data?.start_time
                            ?: "0").toLong()).toInt()
                }

                // A reservation reply fills the pre-start form and arms its countdown; an
                // immediate reply sets up pushing.
                if (liveType == 1) { // 预约
                    refreshLiveInfo(0)
                } else {
                    pushStreamUrl = data.push_stream

                    if (!isUpdateUrl) {
                        scheduleCountdown()
                    }

                    refreshLiveInfo(1)
                    // Camera and screen push get the same URL, so a later switch from the menu
                    // uses the fresh one.
                    LivePushManager.setPushUrl(pushStreamUrl ?: "")
                    LivePushManager.setScreenPushUrl(pushStreamUrl ?: "")

                    if (!isUpdateUrl) {
                        uploadGoods()
                    } else if (LivePushManager.isScreenCapturing()) {
                        LivePushManager.startScreenPush()
                    }
                }
            }

            1 -> LiveHelper.showMessageDialog(mContext, data.message ?: "")
            2 -> LiveHelper.showServiceDialog(mContext, data.message ?: "", 2, data.permission)
            3 -> LiveHelper.showServiceDialog(mContext, data.message ?: "", 3, data.permission)
        }
    }

    /**
     * 横竖屏切换
     */
    fun setLayoutMode(isPortrait: Boolean) {
        // Applies layout rules for an orientation. It keeps the operate panels hidden while live,
        // shows only the matching music bar and adjusts the cover editor's spacers. It also copies
        // title and bulletin across and sets the chat list to 180dp in portrait or 120dp in
        // landscape.
        val params = binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing.layoutParams
        binding.layoutStartliveProcessing.rlStartliveProcessing
                .findViewById<View>(R.id.view_margintop_startlive_processing)
                .visibility = if (isPortrait) View.VISIBLE else View.GONE

        if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE) {
            binding.layoutStartliveBeforePort.llOperateStartliveBeforePort.visibility = View.GONE
            binding.layoutStartliveBeforeLand.llOperateStartliveBeforeLand.visibility = View.GONE
        } else {
            binding.layoutStartliveBeforePort.llOperateStartliveBeforePort.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutStartliveBeforeLand.llOperateStartliveBeforeLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
        }

        if (isBackgroundMusicAdded) {
            binding.llMusicTopPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.llMusicTopLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
        }

        if (binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility == View.VISIBLE) {
            binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_title_startlive_processing).visibility =
                    if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_bulletin_startlive_processing).visibility =
                    if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.psapce_reserve_startlive_processing).visibility =
                    if (isPortrait) View.VISIBLE else View.GONE
            binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing).visibility =
                    if (isPortrait) View.VISIBLE else View.GONE
        }

        // Copying from the layout being left keeps the user's input across a rotation.
        if (isPortrait) {
            binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.setText(binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.text.toString())
            binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.setText(binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.text.toString())
        } else {
            binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.setText(binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.text.toString())
            binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.setText(binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.text.toString())
        }

        params.height = if (isPortrait) {
            DensityUtils.dp2px(mContext, 180f)
        } else {
            DensityUtils.dp2px(mContext, 120f)
        }

        binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing.layoutParams = params
    }

    /**
     * 刷新推流地址
     */
    fun fetchLiveInfo() {
        // Asks for a new push URL; the reply goes through handleLiveResponse as an update, which
        // swaps URLs without restarting the countdown or re-uploading goods.
        RetrofitClient.getInstance().create(LiveService::class.java).refreshPushUrl(LiveRequestParams.pushUrlParams())
                .enqueue(object : BaseCallback<BaseEntity<LiveEntity>>() {
                    override fun onSuc(baseEntity: BaseEntity<LiveEntity>?) {
                        handleLiveResponse(baseEntity?.data, true)
                    }

                    override fun onOtherRet(baseEntity: BaseEntity<LiveEntity>?, i: Int) {}
                    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {}
                    override fun onAfter() {}
                })
    }

    fun registerHeadsetReceiver() {
        headsetReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        // Broadcasts are accepted only from senders holding the app's PROTECTED_RECEIVER
        // permission; onDestroy unregisters the receiver.
        registerReceiver(
                headsetReceiver,
                filter,
                packageName + ".permission.PROTECTED_RECEIVER",
                null
        )
    }

    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        // set(year, month, day) leaves the hour and minute fields as they were, so the start bound
        // is the present moment. Month 11 is December in Calendar, so the range ends on the last
        // day of the current year.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 31)

        val builder = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, view: View?) {
                if (date != null) {
                    // Stores the picked time in milliseconds and submits right away; the caller
                    // has already set liveType to 1.
                    reserveTime = "" + date.time
                    startLive()
                }
            }
        })
        builder.options.date = selectedDate
        builder.setRangeDate(startDate, endDate)
        builder.setLayoutRes(R.layout.layout_datetime, object : CustomListener {
            override fun customLayout(v: View?) {
                val tvFinish = v?.findViewById<TextView>(R.id.tv_finish)
                val layoutParamsTimePicker = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The picker area is 300dp tall in portrait and 160dp in landscape.
                if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParamsTimePicker.height = DensityUtils.dp2px(mContext, 300f)
                } else {
                    layoutParamsTimePicker.height = DensityUtils.dp2px(mContext, 160f)
                }

                v?.findViewById<LinearLayout>(R.id.timepicker)?.layoutParams = layoutParamsTimePicker
                tvFinish?.setOnClickListener { startLiveClick(this@StartLiveActivity) }
            }
        })
        builder.options.lineSpacingMultiplier = 2.0f
        builder.options.textSizeContent = 20
        // Shows month, day, hour and minute, and hides year and seconds.
        builder.options.type = booleanArrayOf(false, true, true, true, true, false)
        builder.setLabel("年", "月", "日", "时", "分", "秒")
        builder.options.isDialog = false
        builder.options.dividerColor = Color.parseColor("#E6E6E6")

        timePickerDialog = builder.build()
        timePickerDialog?.show()
    }

    private fun startLiveClick(activity: StartLiveActivity) {
    }

    /**
     * 设置直播信息是否可编辑
     */
    fun setEditEnabled(enabled: Boolean) {
        // Locks or unlocks title, bulletin and cover in both pre-start layouts; refreshLiveInfo
        // locks them while a reservation counts down.
        binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.isEnabled = enabled
        binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.isEnabled = enabled
        binding.layoutStartliveBeforePort.etBulletinStartliveBeforePort.isEnabled = enabled
        binding.layoutStartliveBeforeLand.etBulletinStartliveBeforeLand.isEnabled = enabled
        binding.layoutStartliveBeforePort.ivAddCoverStartliveBeforePort.isEnabled = enabled
        binding.layoutStartliveBeforeLand.ivAddCoverStartliveBeforeLand.isEnabled = enabled
        binding.layoutStartliveBeforePort.ivCoverStartliveBeforePort.isEnabled = enabled
        binding.layoutStartliveBeforeLand.ivCoverStartliveBeforeLand.isEnabled = enabled
    }

    /**
     * Loads the track into both the local player and the pusher's audio mix, then starts the one
     * that matches the headset state: the mix at volume 50 with a headset, the local player
     * without. Success shows the music bar for the current orientation. Failure shows a toast
     * whose text differs for adding (type 0) and switching (type 1), and the icons update either
     * way.
     */
    fun startBackgroundMusic(type: Int, path: String) {
        // === 播放背景音乐 ===
        BackgroundMusicPlayer.setDataSource(path)
        val listener = object : AudioMixListener {
            override fun onProgress(pro: Long, max: Long) {
                // Dividing by 1000 matches the scaling onMusicProgressChange uses, so
                // musicPositionSec stays in one unit whichever output reports it.
                musicPositionSec = (pro / 1000).toInt()
                val dialog = bottomMusicDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.updateProgress(pro.toInt(), max.toInt())
                }
            }

            override fun onStatusChanged() {
                updateMusicIcons(LivePushManager.isAudioMixPlaying())
            }
        }
        LivePushManager.setAudioMix(path, true, listener)

        var isSuccess = false

        if (isHeadsetConnected) {
            LivePushManager.toggleAudioMix()
            LivePushManager.setAudioMixVolume(50)
            isSuccess = LivePushManager.isAudioMixPlaying()
        } else {
            BackgroundMusicPlayer.start()
            isSuccess = BackgroundMusicPlayer.isPlaying()
        }

        if (isSuccess) {
            isBackgroundMusicAdded = true
            val orientation = resources?.configuration?.orientation
            val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
            binding.llMusicTopPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
            binding.llMusicTopLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
        } else {
            val message = if (type == 0) "播放背景音乐失败" else "切换背景音乐播放失败"
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        }

        updateMusicIcons(isSuccess)
    }

    /**
     * Stops both outputs and hides both music bars; musicPath and musicModel keep the last track.
     */
    private fun stopBackgroundMusic() {
        // 停止背景音乐
        LivePushManager.stopAudioMix()
        BackgroundMusicPlayer.stop()
        isBackgroundMusicAdded = false
        binding.llMusicTopPort.visibility = View.GONE
        binding.llMusicTopLand.visibility = View.GONE
    }

    /**
     * The view keeps its current text when value is null or empty.
     */
    fun setTextIfNotEmpty(value: String?, mTarget: TextView, showStr: String) {
        if (LiveHelper.isNotEmpty(value)) {
            mTarget.text = showStr
        }
    }

    /**
     * 底部弹窗菜单
     */
    fun showMenuDialog() {
        // Created once; its orientation label is refreshed on every show.
        if (menuDialog == null) {
            menuDialog = BottomMenuDialog(mContext).apply {
                setMenuClickListener { viewId -> onBottomMenuClick(this@StartLiveActivity, viewId) }
            }
        }
        menuDialog?.let {
            it.setScreenOrientationText(resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
            it.show()
        }
    }

    /**
     * 显示关闭直播确认弹窗
     */
    fun showEndLiveConfirm() {
        // Created once as a "closelive" dialog, whose confirm ends the live through
        // onDialogAction.
        if (finishDialog == null) {
            finishDialog = createConfirmDialog("closelive")
        }
        finishDialog?.showInfo(
                "观众正在赶来的路上哦\n确认关闭直播吗",
                "结束直播",
                "继续直播"
        )
    }

    /**
     * Closes with the normal code 1000. With isReCon a new socket opens while retries remain, so
     * five failures in a row take the count from 5 to 0 and a sixth only closes. Without isReCon
     * the reference is dropped.
     */
    fun closeWebSocket(isReCon: Boolean) {
        webSocket?.close(1000, "bye")
        if (isReCon) {
            if (retryCount > 0) {
                webSocket = LiveSocketManager.connect(liveBean?.data?.room_url ?: "", socketListener)
                retryCount--
            }
        } else {
            webSocket = null
        }
    }

    /**
     * 应用主题样式
     */
    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Shows a short notice and calls finish, so the teardown in the finish override runs right
        // after the activity starts, and no setup method is called from here.
        Toast.makeText(this, "暂不支持开启直播功能", Toast.LENGTH_SHORT).show()
        finish()
    }

    fun showLoading(message: String?) {
        // Reuses one spinner dialog and only replaces its message; any exception while creating or
        // showing it is swallowed.
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
            progressDialog?.let {
                it.setMessage(message)
                it.show()
            }
        } catch (e: Exception) {
        }
    }

    fun showLocationFailDialog() {
        // A "location" dialog keeps the default styling, and both its buttons only dismiss.
        if (locationDialog == null) {
            locationDialog = createConfirmDialog("location")
        }
        locationDialog?.showInfo(
                "请检查是否开启GPS或Wifi及地理位置权限",
                "去设置",
                "取消"
        )
    }

    override fun finish() {
        // Clears the stored goods, stops and releases the pusher and cancels the heartbeat. Errors
        // are swallowed so super.finish still runs.
        try {
            SpUtils.getInstance().putString("goods", null)
            SpUtils.getInstance().putString("goodsList", null)
            LivePushManager.stopPush()
            LivePushManager.release()
            heartbeatTimer?.cancel()
            heartbeatTimer = null
            isActivityFinished = true
        } catch (e: Exception) {
        }
        super.finish()
    }

    /**
     * Hides the pre-start operate panels at once and starts the visible countdown one second
     * later.
     */
    fun scheduleCountdown() {
        binding.layoutStartliveBeforePort.llOperateStartliveBeforePort.visibility = View.GONE
        binding.layoutStartliveBeforeLand.llOperateStartliveBeforeLand.visibility = View.GONE
        uiHandler.postDelayed({ showCountdownAndStart(this) }, 1000L)
    }

    private val bulletinTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Updates the bulletin counter in all three layouts, so 12 characters give "12/60".
            val length = s?.length ?: 0
            binding.layoutStartliveBeforeLand.tvBulletinCountStartliveBeforeLand.text = "$length/60"
            binding.layoutStartliveBeforePort.tvBulletinCountStartliveBeforePort.text = "$length/60"
            binding.layoutCoverStartliveProcessing.tvBulletinCountStartliveProcessing.text = "$length/60"
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun getBulletinTextWatcher(): TextWatcher {
        return bulletinTextWatcher
    }

    fun getLiveId(): Int {
        return liveId
    }

    fun getLivingDialog(): Custom2btnDialog? {
        return livingDialog
    }

    fun getMWebSocketListener(): WebSocketListener {
        return socketListener
    }

    /**
     * 重连次数
     */
    fun getRetryCount(): Int {
        return retryCount
    }

    private val titleTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Hides the title hint in all three layouts once the edited field has text, and shows
            // it again when that field is empty.
            val length = s?.length ?: 0
            binding.layoutStartliveBeforePort.tvTitleHintStartliveBeforePort.visibility = if (length > 0) View.GONE else View.VISIBLE
            binding.layoutStartliveBeforeLand.tvTitleHintStartliveBeforeLand.visibility = if (length > 0) View.GONE else View.VISIBLE
            binding.layoutCoverStartliveProcessing.tvTitleHintStartliveProcessing.visibility = if (length > 0) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    fun getTitleTextWatcher(): TextWatcher {
        return titleTextWatcher
    }

    /**
     * OkHttp calls these methods off the main thread. Messages go to
     * LiveSocketManager.handleMessage, and failures trigger a reconnect through
     * closeWebSocket(true).
     */
    private val socketListener = object : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtils.logTag("=====", code.toString() + "\n" + reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            closeWebSocket(true)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            LiveSocketManager.handleMessage(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // A successful open refills the retry budget to 5.
            if (getRetryCount() != 5) {
                setRetryCount(5)
            }
        }
    }

    override fun onBackPressed() {
        // While live, back asks to confirm ending; in the cover editor it returns to the live
        // panel; otherwise it falls through to the default behaviour.
        if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE) {
            showEndLiveConfirm()
            return
        } else if (binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility == View.VISIBLE) {
            binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility = View.GONE
            binding.layoutStartliveProcessing.rlStartliveProcessing.visibility = View.VISIBLE
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the layout for the new orientation.
        setLayoutMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onDestroy() {
        // Unregisters from the bus and the headset receiver, releases the local player, closes the
        // socket without reconnecting and runs the finish teardown.
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        headsetReceiver?.let { unregisterReceiver(it) }
        BackgroundMusicPlayer.release()
        closeWebSocket(false)
        finish()
    }

    fun onEvent(entity: LiveOtherEntity?) {
        entity?.let { event ->
            if (event.room_id.equals(liveBean?.data?.room_id)) {
                runOnUiThread { handleLiveStatus(event, this) }
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // For request code 124, a granted first result fetches the location, and an empty or
        // denied result clears it; other codes go to the base class.
        if (requestCode == 124) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation()
            } else {
                uiHandler.sendEmptyMessage(MSG_LOCATION_FAIL)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // The preview resumes unless screen capture is running; the screen is kept on and the
        // retry budget refills.
        if (!LivePushManager.isScreenCapturing()) {
            LivePushManager.resumePreview()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (retryCount != 5) {
            retryCount = 5
        }
    }

    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        // Tap-to-focus works only while previewing; the return value reports whether the tap was
        // used.
        if (isPreviewing) {
            LivePushManager.focusOnTouch(event, binding.layoutFocus.focusOuter, binding.layoutFocus.focusInner)
            return true
        }
        return false
    }

    override fun onStop() {
        // Pauses the preview and drops keep-screen-on. If the live panel is showing and the app is
        // no longer visible, a notification is posted.
        super.onStop()
        isPreviewing = false
        LivePushManager.pausePreview()
        if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE && !ActivityStackUtils.isAppVisible()) {
            LiveHelper.showLiveNotification(this)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onViewClick(view: View?) {
        // Every clickable view is routed here by id, and portrait and landscape twins share a
        // branch.
        val viewId = view?.id ?: return

        when (viewId) {
            R.id.iv_address_startlive_before_port,
            R.id.iv_address_startlive_before_land,
            R.id.ll_location_success_startlive_before_port,
            R.id.ll_location_success_startlive_before_land -> {
                // The location control toggles: with a location held, a tap clears it through
                // MSG_LOCATION_FAIL; otherwise the permission and a fresh fix are requested.
                if (isLocationReady) {
                    uiHandler.sendEmptyMessage(MSG_LOCATION_FAIL)
                } else {
                    requestLocationPermission()
                }
            }

            R.id.iv_screen_startlive_before_port,
            R.id.iv_screen_startlive_before_land -> {
                hideKeyboard()
                LivePushManager.switchScreenOrientation(this)
            }

            R.id.iv_switch_startlive_before_land,
            R.id.iv_switch_startlive_before_port -> LivePushManager.switchCamera()

            R.id.iv_finish_startlive_before_port,
            R.id.iv_finish_startlive_before_land -> finish()

            R.id.iv_add_cover_startlive_before_port,
            R.id.iv_add_cover_startlive_before_land,
            R.id.iv_cover_startlive_before_port,
            R.id.iv_cover_startlive_before_land,
            R.id.iv_add_cover_startlive_processing,
            R.id.iv_cover_startlive_processing -> {
                // Picks one image with cropping, uploads it for the live position and passes the
                // result to onCoverUploaded.
                PictureSelector.getNewInstance()
                        .setUploadType(0)
                        .setMaxCount(1)
                        .setCropEnabled(true)
                        .setUploadPosition(Position.LIVE)
                        .start { list -> onCoverUploaded(this, list) }
            }

            R.id.iv_title_startlive_before_land -> binding.layoutStartliveBeforeLand.etTitleStartliveBeforeLand.isFocusable = true

            R.id.iv_title_startlive_before_port -> binding.layoutStartliveBeforePort.etTitleStartliveBeforePort.isFocusable = true

            R.id.ll_filter_startlive_before_port,
            R.id.ll_filter_startlive_before_land -> {
                LivePushManager.setBeautyEnabled(!LivePushManager.isBeautyEnabled())
                // Label and icon are set from the state read after the toggle.
                binding.layoutStartliveBeforePort.tvFilterStartliveBeforePort.text = if (LivePushManager.isBeautyEnabled()) "美颜关" else "美颜开"
                binding.layoutStartliveBeforeLand.tvFilterStartliveBeforeLand.text = if (LivePushManager.isBeautyEnabled()) "美颜关" else "美颜开"
                binding.layoutStartliveBeforePort.ivFilterStartliveBeforePort.setImageResource(
                        if (LivePushManager.isBeautyEnabled()) R.mipmap.ic_filter_off_white else R.mipmap.ic_filter
                )
                binding.layoutStartliveBeforeLand.ivFilterStartliveBeforeLand.setImageResource(
                        if (LivePushManager.isBeautyEnabled()) R.mipmap.ic_filter_off_white else R.mipmap.ic_filter
                )
            }

            R.id.rl_start_startlive_before_land,
            R.id.rl_start_startlive_before_port -> {
                // An immediate start clears any reservation time chosen earlier.
                liveType = 0
                reserveTime = ""
                startLive()
            }

            R.id.iv_start_startlive_before_land,
            R.id.iv_start_startlive_before_port -> {
                // Switches the reserve button between INVISIBLE and VISIBLE, so its space in the
                // layout is kept.
                isPanelHidden = !isPanelHidden
                val visibility = if (isPanelHidden) View.INVISIBLE else View.VISIBLE
                binding.layoutStartliveBeforeLand.rlReserveStartliveBeforeLand.visibility = visibility
                binding.layoutStartliveBeforePort.rlReserveStartliveBeforePort.visibility = visibility
            }

            R.id.rl_reserve_startlive_before_port,
            R.id.rl_reserve_startlive_before_land -> {
                // Refuses a second reservation while both countdown labels show a time.
                if (LiveHelper.isNotEmpty(binding.layoutStartliveBeforePort.tvReserveTimeStartliveBeforePort.text.toString())
                        && LiveHelper.isNotEmpty(binding.layoutStartliveBeforeLand.tvReserveTimeStartliveBeforeLand.text.toString())) {
                    Toast.makeText(mContext, "您已经预约过了", Toast.LENGTH_LONG).show()
                    return
                }
                liveType = 1
                showTimePicker()
            }

            R.id.rl_goods_startlive_before_port,
            R.id.rl_goods_startlive_before_land -> showGoodsDialog()

            R.id.tv_privacy_startlive_before_port,
            R.id.tv_privacy_startlive_before_land -> IntentHelper.openPrivacyPolicy(mContext)

            R.id.tv_admin_startlive_before_port,
            R.id.tv_admin_startlive_before_land -> LiveHelper.openAdminRules(this)

            R.id.iv_finish_top_startlive_processing -> showEndLiveConfirm()

            R.id.tv_music_close_top_startlive_processing_port,
            R.id.tv_music_close_top_startlive_processing_land -> {
                if (closeMusicDialog == null) {
                    closeMusicDialog = createConfirmDialog("music")
                }
                closeMusicDialog?.showInfo(
                        "确认关闭音乐",
                        "继续播放音乐",
                        "关闭音乐"
                )
            }

            R.id.iv_play_music_top_startlive_processing_port,
            R.id.iv_play_music_top_startlive_processing_land -> {
                // With a headset, the pusher's mix is toggled and re-seeked to musicPositionSec
                // times 1000, the same scaling the dialog uses. Without one, the local player
                // pauses or resumes. On resume, a zero stored position is replaced by the player's
                // current position before seeking, and the progress poller starts.
                if (isHeadsetConnected) {
                    LivePushManager.toggleAudioMix()
                    LivePushManager.seekAudioMix(musicPositionSec * 1000, BackgroundMusicPlayer.getDuration() * 1000)
                    updateMusicIcons(LivePushManager.isAudioMixPlaying())
                } else {
                    if (BackgroundMusicPlayer.isPlaying()) {
                        BackgroundMusicPlayer.pause()
                        updateMusicIcons(false)
                    } else {
                        BackgroundMusicPlayer.start()
                        if (musicPositionSec == 0 && BackgroundMusicPlayer.getCurrentPosition() != 0) {
                            musicPositionSec = BackgroundMusicPlayer.getCurrentPosition()
                        }
                        BackgroundMusicPlayer.seekTo(musicPositionSec)
                        uiHandler.sendEmptyMessage(102)
                        updateMusicIcons(true)
                    }
                }
            }

            R.id.rl_sound_effects_top_startlive_processing_port,
            R.id.rl_sound_effects_top_startlive_processing_land -> {
                menuDialog?.dismiss()
                if (bottomMusicDialog == null) {
                    bottomMusicDialog = BottomMusicDialog(mContext).apply {
                        setProgressChangeListener { id, progress, max -> onMusicProgressChange(this@StartLiveActivity, id, progress, max) }
                    }
                }
                // Without a headset the dialog is primed with local progress and the poller
                // started; with one, the mix listener supplies progress.
                if (!isHeadsetConnected) {
                    bottomMusicDialog?.updateProgress(BackgroundMusicPlayer.getCurrentPosition() * 1000, BackgroundMusicPlayer.getDuration() * 1000)
                    uiHandler.sendEmptyMessage(102)
                }
                bottomMusicDialog?.show()
                // resetProgress runs only on the first show of the dialog instance.
                if (isFirstMusicOpen) {
                    isFirstMusicOpen = false
                    bottomMusicDialog?.resetProgress()
                }
            }

            R.id.rl_select_music_top_startlive_processing_port,
            R.id.rl_select_music_top_startlive_processing_land -> selectMusic(1)

            R.id.iv_gift_bottom_startlive_processing -> {
                if (popularityDialog == null) {
                    popularityDialog = BottomPopularityDialog(mContext, 0, liveBean?.data?.id ?: -1)
                }
                popularityDialog?.refresh()
                popularityDialog?.show()
            }

            R.id.iv_share_bottom_startlive_processing -> {
                // Share fields fall back to "" when the live has no share data, and the id falls
                // back to 0.
                val share = liveBean?.data?.share
                val shareDialog = ShareDialog.Builder(mContext, shareType)
                        .withCopy(true)
                        .build()
                shareDialog.showShareDetail(
                        ShareEntity(
                                (liveBean?.data?.id ?: 0).toString(),
                                share?.title ?: "",
                                share?.url ?: "",
                                share?.content ?: "",
                                share?.image ?: "",
                                shareType,
                                1,
                                share?.direct ?: "",
                                share?.url,
                                null,
                                ""
                        ),
                        null,
                        null
                )
            }

            R.id.iv_setting_bottom_startlive_processing -> {
                showMenuDialog()
                // Opening the menu hides its dot indicator on the settings button.
                binding.layoutStartliveProcessing.ivSettingDotStartliveProcessing.visibility = View.GONE
            }

            R.id.iv_music_bottom_startlive_processing -> {
                // Only one track can be added from here; changing tracks goes through
                // selectMusic(1).
                if (!isBackgroundMusicAdded) {
                    selectMusic(0)
                } else {
                    Toast.makeText(mContext, "已添加背景音乐", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.iv_goods_bottom_startlive_processing -> showGoodsDialog()

            R.id.iv_back_cover_startlive_processing -> {
                binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility = View.GONE
                binding.layoutStartliveProcessing.rlStartliveProcessing.visibility = View.VISIBLE

                // Shows the music bar for the current orientation only if music is running, and
                // hides both bars otherwise.
                if (isBackgroundMusicAdded) {
                    val isPortrait = resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
                    binding.llMusicTopPort.visibility = if (isPortrait) View.VISIBLE else View.GONE
                    binding.llMusicTopLand.visibility = if (isPortrait) View.GONE else View.VISIBLE
                } else {
                    binding.llMusicTopPort.visibility = View.GONE
                    binding.llMusicTopLand.visibility = View.GONE
                }
            }

            R.id.rl_reserve_startlive_processing -> reserveLive()
        }
    }

    override fun onZoomValueChanged(scaleFactor: Float): Boolean {
        // Zoom gestures are never consumed.
        return false
    }

    fun reserveLive() {
        // Same title and cover checks as startLive, but read from the cover editor;
        // updateLiveCover changes only title, cover and bulletin.
        if (!LiveHelper.isNotEmpty(binding.layoutCoverStartliveProcessing.etTitleStartliveProcessing.text.toString())) {
            Toast.makeText(mContext, "请输入标题", Toast.LENGTH_SHORT).show()
            return
        }

        val title = binding.layoutCoverStartliveProcessing.etTitleStartliveProcessing.text.toString()
        val bulletin = if (LiveHelper.isNotEmpty(binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.text.toString())) {
            binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.text.toString()
        } else ""

        if (!LiveHelper.isNotEmpty(coverUrl) && LiveHelper.isNotEmpty(coverPath)) {
            coverUrl = coverPath
        }

        showLoading("正在加载中...")

        RetrofitClient.getInstance().create(LiveService::class.java).updateLiveCover(
                LiveRequestParams.coverParams(),
                title,
                coverUrl ?: "",
                bulletin
        ).enqueue(object : BaseCallback<BaseEntity<LiveEntity>>() {
            override fun onSuc(response: BaseEntity<LiveEntity>?) {
                // liveBean is replaced by the reply, and the live panel's bulletin is taken from
                // the editor text rather than from the reply.
                liveBean = response?.data?.live
                binding.layoutCoverStartliveProcessing.llCoverStartliveProcessing.visibility = View.GONE
                binding.layoutStartliveProcessing.rlStartliveProcessing.visibility = View.VISIBLE

                val hasBulletin = LiveHelper.isNotEmpty(binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.text.toString())
                binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.visibility = if (hasBulletin) View.VISIBLE else View.GONE
                binding.layoutStartliveProcessing.tvBulletinStartliveProcessing.text =
                        if (hasBulletin) "公告：${binding.layoutCoverStartliveProcessing.etBulletinStartliveProcessing.text}" else ""
            }

            override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {}
            override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {}
            override fun onAfter() {
                progressDialog?.dismiss()
            }
        })
    }

    fun setLiveId(id: Int) {
        liveId = id
    }

    fun setLivingDialog(dialog: Custom2btnDialog?) {
        livingDialog = dialog
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun updateMusicIcons(isOpen: Boolean) {
        // Every call shows a toast as well as swapping the play icons in both orientations.
        Toast.makeText(mContext, if (isOpen) "正在播放背景音乐" else "背景音乐已暂停", Toast.LENGTH_SHORT).show()
        binding.ivPlayMusicPort.setImageResource(if (isOpen) R.mipmap.play_music else R.mipmap.pause_music)
        binding.ivPlayMusicLand.setImageResource(if (isOpen) R.mipmap.play_music else R.mipmap.pause_music)
    }

    fun onEvent(event: LiveBulletEntity?) {
        event?.let { bullet ->
            if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE && bullet.room_id == liveBean?.data?.room_id) {
                if (bullet.user?.uid != null && UserManager.getInstance().getUid() == bullet.user?.uid) {
                    return
                }

                if (LiveGiftFilter.containsId(bullet.id, barrageAdapter?.barrageList)) return

                val barrageList = LiveHelper.createBarrageList(
                        bullet.id,
                        bullet.room_id,
                        bullet.user?.username,
                        bullet.user?.tags?.groups?.get(0)?.text,
                        bullet.content,
                        null,
                        null,
                        bullet.user?.uid
                )

                LiveHelper.postBarrages(this, barrageList, barrageAdapter, binding.layoutStartliveProcessing.rvChatBottomStartliveProcessing, uiHandler)
            }
        }
    }

    @MainThread
    fun onEvent(event: LiveGiftEntity?) {
        event?.let { gift ->
            if (binding.layoutStartliveProcessing.rlStartliveProcessing.visibility == View.VISIBLE && gift.room_id == liveBean?.data?.room_id) {
                runOnUiThread { handleGiftEvent(gift, this@StartLiveActivity) }
            }
        }
    }

    fun requestLocation() {
        // A fix stores the address and coordinates here and passes the city to uiHandler under
        // "LOCATION_CITY". A null result or an error clears the location and shows the settings
        // dialog.
        LocationProvider.getInstance()
                .getLocation(this, object : LocationListener {
                    override fun locationSuccess(resultEntity: LocationResultEntity?) {
                        if (resultEntity != null) {
                            address = resultEntity.address
                            longitude = resultEntity.longitude.toDouble()
                            latitude = resultEntity.latitude.toDouble()

                            val msg = Message()
                            val bundle = Bundle()
                            bundle.putString("LOCATION_CITY", resultEntity.city)
                            msg.data = bundle
                            msg.what = MSG_LOCATION_OK
                            uiHandler.sendMessage(msg)
                        } else {
                            uiHandler.sendEmptyMessage(MSG_LOCATION_FAIL)
                            showLocationFailDialog()
                        }
                    }

                    override fun locationError(errorMessage: String?) {
                        uiHandler.sendEmptyMessage(MSG_LOCATION_FAIL)
                        showLocationFailDialog()
                    }
                }, true)
    }

    /**
     * Moves background music between outputs as the headset changes. The "state" extra of
     * ACTION_HEADSET_PLUG is 0 when unplugged and 1 when plugged; any other value does nothing.
     */
    inner class HeadsetPlugReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.hasExtra("state") == true) {
                if (intent.getIntExtra("state", 0) == 0) {
                    LogUtils.logTag("===", "headset not connected")
                    isHeadsetConnected = false
                    // On unplug, a playing mix is switched off and the local player started with
                    // the poller; the local player is then moved to the saved position.
                    if (isBackgroundMusicAdded) {
                        if (LivePushManager.isAudioMixPlaying()) {
                            LivePushManager.toggleAudioMix()
                            BackgroundMusicPlayer.start()
                            uiHandler.sendEmptyMessage(102)
                        }
                        BackgroundMusicPlayer.seekTo(musicPositionSec)
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    LogUtils.logTag("===", "headset  connected")
                    isHeadsetConnected = true
                    // On plug, a playing local track saves its position, pauses, and continues in
                    // the pusher's mix from that spot.
                    if (isBackgroundMusicAdded) {
                        if (BackgroundMusicPlayer.isPlaying()) {
                            musicPositionSec = BackgroundMusicPlayer.getCurrentPosition()
                            BackgroundMusicPlayer.pause()
                            LivePushManager.toggleAudioMix()
                            LivePushManager.seekAudioMix(musicPositionSec * 1000, BackgroundMusicPlayer.getDuration() * 1000)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Taps on the screen's blank cover are taken here and do nothing. */
        @JvmStatic
        fun onEmptyClick(view: View?) {
        }
    }
}
