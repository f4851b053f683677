/*
 * Plays a live room and keeps its screen up to date. init reads live_id from the link's query, or
 * else from the extras, and puts a VideoView at the top of the layout. It then sets up the chat
 * and ranking lists and calls loadLiveDetail. showDetail fills in the anchor's info on every
 * answer. On the first answer only (while playStreamUrl is still null), it also stores the play
 * url, fills the ranking, opens the room socket, starts loading bullets and schedules
 * tickRunnable. getBulletData fetches bullets on an IO coroutine. When none come back, it starts
 * the player and polls again after 10 s while the status is 1.
 */
package com.brivatix.forum.activity.live

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.activity.adapter.LeaderboardAdapter
import com.brivatix.forum.activity.adapter.LiveBarrageAdapter
import com.brivatix.forum.databinding.ActivityLookliveBinding
import com.brivatix.forum.entity.live.LiveBarrageEntity
import com.brivatix.forum.entity.live.LiveGiftEntity
import com.brivatix.forum.entity.live.dataBean
import com.brivatix.forum.wedgit.dialog.live.BottomPopularityDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.ImageLoader
import api.LiveService
import app.http.ApiClient
import app.http2.EntityCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livecore.LiveSocketManager
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.Call

/**
 * Watching a live stream (extra or link parameter live_id): the anchor and the room's state from
 * live/get-live-detail, the stream played from its play url, the bullets polled from
 * live/get-bullet-list (LookLiveActivityBullets), the givers so far in the gift ranking row (a tap on it
 * opens the popularity ranking, BottomPopularityDialog, as on the anchor's screen), gifts arriving on
 * the room's socket (LiveSocketManager posts them on the bus) shown with the ranking
 * (LookLiveActivityGifts). A ticker (LiveMessageTicker) asks every 30 s for the room's state.
 */
class LookLiveActivity : BaseActivity() {

    val binding: ActivityLookliveBinding by lazy { LiveBindingInflater(this).invoke() as ActivityLookliveBinding }

    var liveId: String = ""
    var roomId: String? = null
    var liveStatus = 0
    var playStreamUrl: String? = null
    var liveBarrageAdapter: LiveBarrageAdapter? = null
    var leaderboardAdapter: LeaderboardAdapter? = null
    val rankings: MutableMap<Int, Int> = LinkedHashMap()
    val barrageMap: MutableMap<Long, ArrayList<LiveBarrageEntity>> = LinkedHashMap()
    var lastBulletSecond = 0L
    var countdownFinished = false
    var playerController: StreamPlayer? = null
    var roomSocket: WebSocket? = null
    private var popularityDialog: BottomPopularityDialog? = null
    /**
     * This is a main-looper handler. A MSG_HEARTBEAT message reloads the room detail, and
     * returning true marks every message as handled.
     */
    var mHandler: Handler? = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_HEARTBEAT) {
            loadLiveDetail()
        }
        true
    }
    private var playTime = 0L
    private val ticker = LiveMessageTicker(this)
    /**
     * The runnable reposts itself every TICK_INTERVAL (30,000 ms) until onDestroy removes the
     * handler's callbacks. showDetail posts it only on the first answer, so only one chain runs.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            ticker.onTick()
            mHandler?.postDelayed(this, TICK_INTERVAL)
        }
    }

    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        // Reading root forces the lazy binding to be created before anything else uses it.
        binding.root
        MyApplication.getBus().register(this)
        liveId = intent.data?.getQueryParameter("live_id")
            ?: intent.extras?.get("live_id")?.toString() ?: ""
        // Index 0 places the video above the other children. Its height is 220 dp turned into
        // pixels, so at a density of 3 it is 660 px.
        val videoView = VideoView(this)
        (binding.root as ViewGroup).addView(
            videoView, 0,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (220 * resources.displayMetrics.density).toInt())
        )
        playerController = StreamPlayer(videoView)
        liveBarrageAdapter = LiveBarrageAdapter(this)
        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        binding.rvChatLooklive.adapter = liveBarrageAdapter
        leaderboardAdapter = LeaderboardAdapter(this, rankings, false)
        leaderboardAdapter?.setClickListener {
            if (popularityDialog == null) {
                // The dialog is built once and reused on later taps. A live_id that is not a
                // number, such as "abc", is passed as -1.
                popularityDialog = BottomPopularityDialog(this, 0, liveId.toIntOrNull() ?: -1)
            }
            popularityDialog?.refresh()
            popularityDialog?.show()
        }
        binding.rvLeaderboardLooklive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLeaderboardLooklive.adapter = leaderboardAdapter
        binding.tvCloseLooklive.setOnClickListener { finish() }
        mLoadingView.showLoading(false)
        loadLiveDetail()
    }

    private fun loadLiveDetail() {
        ApiClient.getInstance().create(LiveService::class.java).getLiveDetail(liveId)
            .enqueue(object : EntityCallback<BaseEntity<dataBean>>() {
                override fun onSuc(response: BaseEntity<dataBean>) {
                    // The loading view is dismissed even when the answer has no data, in which
                    // case nothing else changes.
                    mLoadingView.dismissLoadingView()
                    val data = response.data ?: return
                    showDetail(data)
                }

                override fun onFail(call: Call<BaseEntity<dataBean>>, t: Throwable, code: Int) {
                    // Only a failure before the first successful answer shows the failure view.
                    // Later periodic reloads that fail leave the playing screen alone.
                    if (playStreamUrl == null) {
                        mLoadingView.showFailed(false, code)
                        mLoadingView.setOnFailedClickListener { loadLiveDetail() }
                    }
                }

                override fun onOtherRet(response: BaseEntity<dataBean>, ret: Int) {
                    if (playStreamUrl == null) {
                        mLoadingView.showEmpty(response.text.toString(), false)
                    }
                }

                override fun onAfter() {}
            })
    }

    private fun showDetail(data: dataBean) {
        // This must be read before any field is updated, because it decides whether the one-time
        // setup below runs.
        val first = playStreamUrl == null
        roomId = data.room_id
        liveStatus = data.status ?: 0
        binding.tvNameLooklive.text = data.user?.username ?: ""
        ImageLoader.loadImage(binding.ivAvatarLooklive, data.user?.avatar)
        binding.tvOnlineLooklive.text = "${data.online_num ?: 0}人在线"
        binding.tvStatusLooklive.text = data.status_name ?: ""
        // Any status other than 1 sets countdownFinished. Nothing shown here sets it back to
        // false.
        if (liveStatus != 1) {
            countdownFinished = true
        }
        if (first) {
            // Falling back to "" makes playStreamUrl non-null even without a stream, so later
            // answers are not treated as the first. StreamPlayer.prepare ignores the empty url.
            playStreamUrl = data.play_stream ?: ""
            data.gift?.users?.let { leaderboardAdapter?.setItems(ArrayList(it)) }
            // Each text message from the socket is handed to LiveSocketManager.handleMessage.
            // Gifts then come back through onEvent.
            roomSocket = LiveSocketManager.connect(data.room_url ?: "", object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    LiveSocketManager.handleMessage(text)
                }
            })
            getBulletData()
            mHandler?.postDelayed(tickRunnable, TICK_INTERVAL)
        }
    }

    fun setPlayTime(time: Long) {
        playTime = time
    }

    /** Fetches the bullets after the last play time and appends them (then plays and renders). */
    fun getBulletData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception during the request yields null, which is handled the same as an empty
            // bullet list.
            val bullets = try {
                ApiClient.getInstance().create(LiveService::class.java).getBulletList(liveId, playTime).execute().body()?.data
            } catch (e: Exception) {
                null
            }
            val liveData = Ref.ObjectRef<MutableList<LiveBarrageEntity>>()
            liveData.element = ArrayList()
            if (bullets.isNullOrEmpty()) {
                // The player is driven on the main thread. Repeated polls call prepare with the
                // same url, which returns early, and start is skipped while the video is playing.
                withContext(Dispatchers.Main) {
                    playerController?.prepare(playStreamUrl)
                    playerController?.start()
                    if (liveStatus == 1) {
                        // Polling continues only while liveStatus is 1. Each showDetail refreshes
                        // that status.
                        mHandler?.postDelayed({ getBulletData() }, 10000L)
                    }
                }
            } else {
                appendBullets(bullets, liveData)
            }
        }
    }

    /** Gifts sent in this room arrive on the bus. */
    fun onEvent(event: LiveGiftEntity?) {
        event?.let { gift ->
            if (gift.room_id == roomId) {
                // handleGift runs on the main thread whichever thread delivered the event.
                runOnUiThread { handleGift(gift) }
            }
        }
    }

    /** Keeps the newest gift giver in view in the ranking row. */
    fun scrollToLeft() {
        binding.rvLeaderboardLooklive.scrollToPosition(0)
    }

    override fun onPause() {
        super.onPause()
        playerController?.pause()
    }

    override fun onDestroy() {
        // removeCallbacksAndMessages(null) cancels the tick chain, heartbeat messages and pending
        // bullet polls all at once. Code 1000 is the WebSocket normal-closure code.
        countdownFinished = true
        mHandler?.removeCallbacksAndMessages(null)
        playerController?.release()
        roomSocket?.close(1000, null)
        MyApplication.getBus().unregister(this)
        super.onDestroy()
    }

    /** Plays the live stream in a VideoView; prepare with the same url again keeps it playing. */
    class StreamPlayer(private val videoView: VideoView) {
        private var url: String? = null

        fun prepare(streamUrl: String?) {
            // An empty url, or the one already set, returns early, so setVideoURI is not called
            // again for a stream that is already loaded.
            if (streamUrl.isNullOrEmpty() || streamUrl == url) {
                return
            }
            url = streamUrl
            videoView.setVideoURI(Uri.parse(streamUrl))
        }

        fun start() {
            // Nothing starts until prepare has stored a url.
            if (url != null && !videoView.isPlaying) {
                videoView.start()
            }
        }

        fun pause() {
            videoView.pause()
        }

        fun release() {
            videoView.stopPlayback()
        }
    }

    companion object {
        const val MSG_HEARTBEAT = 100
        const val TICK_INTERVAL = 30000L

        /** Swallows a tap so it does not reach the views under an overlay. */
        @JvmStatic
        fun ignoreClick(view: View) {
        }
    }
}
