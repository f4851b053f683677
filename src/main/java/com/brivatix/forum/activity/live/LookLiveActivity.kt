package com.brivatix.forum.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import api.LiveService
import app.http.ApiClient
import app.http2.EntityCallback
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.activity.adapter.LeaderboardAdapter
import com.brivatix.forum.activity.adapter.LiveBarrageAdapter
import com.brivatix.forum.databinding.ActivityLookliveBinding
import com.brivatix.forum.entity.live.LiveBarrageEntity
import com.brivatix.forum.entity.live.LiveBulletEntity
import com.brivatix.forum.entity.live.LiveGiftEntity
import com.brivatix.forum.entity.live.dataBean
import com.brivatix.forum.wedgit.dialog.live.BottomPopularityDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Watching a live stream (opened from the live list with the live's id as extra "liveId"): plays
 * the stream, shows the bullets along the play time (LookLiveActivityBullets.kt), the gifts sent
 * in the room (LookLiveActivityGifts.kt) and the gifters' leaderboard, and polls the live's state
 * by a heartbeat (LiveMessageTicker) until it ends, then opens the viewer's end page.
 */
class LookLiveActivity : BaseActivity() {

    companion object {
        const val LIVE_ID = "liveId"
        const val IS_FROM_LIVE_LIST = "isFromLiveList"

        /** Heartbeat message: the live's state is read again. */
        const val MSG_HEARTBEAT = 100

        private const val HEARTBEAT_PERIOD = 10000L

        /** Clicks on the views given LookLiveClickListener stop there and do nothing. */
        @JvmStatic
        fun ignoreClick(view: View?) {
        }
    }

    val binding: ActivityLookliveBinding by lazy { LiveBindingInflater(this).invoke() as ActivityLookliveBinding }

    var liveId: String? = null

    /** 1 while the live is on, 2 once it has ended, anything else before it starts. */
    var liveStatus: Int = 0

    var playStreamUrl: String? = null

    var playerController: PlayerController? = null

    var liveBarrageAdapter: LiveBarrageAdapter? = null

    var leaderboardAdapter: LeaderboardAdapter? = null

    /** Uids of the users who sent gifts, shared with the leaderboard. */
    val rankings: MutableMap<Int, Int> = HashMap()

    /** The bullets by second of play time, in the order they came. */
    val barrageMap: MutableMap<Long, ArrayList<LiveBarrageEntity>> = LinkedHashMap()

    var lastBulletSecond: Long = 0L

    /** Set once the live has ended and its end page is opened: the heartbeat stops then. */
    var countdownFinished: Boolean = false

    /** Play time (ms) of the last bullet read; the next poll asks for the ones after it. */
    private var playTime: Long = 0L

    private var live: dataBean? = null

    private var heartbeatTimer: Timer? = null

    var mHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_HEARTBEAT && !isFinishing) {
                getLiveDetail()
            }
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
        setIsShowLoadingView(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        liveId = intent?.getStringExtra(LIVE_ID)
        if (TextUtils.isEmpty(liveId)) {
            liveId = getValueFromScheme("id")
        }
        MyApplication.getBus().register(this)
        playerController = PlayerController()

        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        liveBarrageAdapter = LiveBarrageAdapter(this)
        binding.rvChatLooklive.adapter = liveBarrageAdapter

        binding.rvLeaderboardLooklive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        leaderboardAdapter = LeaderboardAdapter(this, rankings, false).apply {
            setClickListener { showPopularity() }
        }
        binding.rvLeaderboardLooklive.adapter = leaderboardAdapter

        binding.tvCloseLooklive.setOnClickListener { finish() }
        binding.ivAvatarLooklive.setOnClickListener { openAnchor() }
        binding.tvNameLooklive.setOnClickListener { openAnchor() }
        binding.textureLooklive.setOnClickListener(LookLiveClickListener())

        if (TextUtils.isEmpty(liveId)) {
            binding.tvStatusLooklive.text = "直播不存在"
            return
        }
        getLiveDetail()
        heartbeatTimer = Timer().apply {
            val ticker = LiveMessageTicker(this@LookLiveActivity)
            schedule(object : TimerTask() {
                override fun run() {
                    ticker.onTick()
                }
            }, HEARTBEAT_PERIOD, HEARTBEAT_PERIOD)
        }
    }

    /** Reads the live's state: the first answer starts the stream and the bullets. */
    private fun getLiveDetail() {
        ApiClient.getInstance().create(LiveService::class.java).getLiveDetail(liveId)
            .enqueue(object : EntityCallback<BaseEntity<dataBean>>() {
                override fun onSuc(response: BaseEntity<dataBean>) {
                    response.data?.let { showLive(it) }
                }

                override fun onFail(call: Call<BaseEntity<dataBean>>, t: Throwable, code: Int) {
                    if (live == null) {
                        binding.tvStatusLooklive.text = "直播加载失败"
                    }
                }

                override fun onAfter() {
                }

                override fun onOtherRet(response: BaseEntity<dataBean>, ret: Int) {
                    if (live == null) {
                        binding.tvStatusLooklive.text = response.text ?: "直播加载失败"
                    }
                }
            })
    }

    private fun showLive(data: dataBean) {
        if (isFinishing || countdownFinished) return
        val first = live == null
        live = data
        val user = data.user
        binding.tvNameLooklive.text = user?.username ?: ""
        binding.tvOnlineLooklive.text = "${data.online_num ?: "0"}人在看"
        if (first) {
            ImageLoader.loadImage(binding.ivAvatarLooklive, Uri.parse(user?.avatar ?: ""), R.mipmap.icon_default_avatar_female)
        }
        if (!TextUtils.isEmpty(data.play_stream)) {
            playStreamUrl = data.play_stream
        }
        val wasLive = liveStatus == 1
        liveStatus = data.status ?: 0
        when (liveStatus) {
            1 -> {
                binding.tvStatusLooklive.visibility = View.GONE
                if (first || !wasLive) {
                    getBulletData()
                }
            }
            2 -> openFinishPage(data)
            else -> {
                binding.tvStatusLooklive.visibility = View.VISIBLE
                binding.tvStatusLooklive.text = if (TextUtils.isEmpty(data.status_name)) "直播还未开始" else data.status_name
            }
        }
    }

    /** Reads the bullets after the last play time and hands them on; repeats while the live is on. */
    fun getBulletData() {
        if (isFinishing || countdownFinished) return
        ApiClient.getInstance().create(LiveService::class.java).getBulletList(liveId, playTime)
            .enqueue(object : EntityCallback<BaseEntity<List<LiveBulletEntity>>>() {
                override fun onSuc(response: BaseEntity<List<LiveBulletEntity>>) {
                    val liveData = Ref.ObjectRef<MutableList<LiveBarrageEntity>>()
                    liveData.element = ArrayList()
                    val bullets = response.data ?: ArrayList()
                    lifecycleScope.launch(Dispatchers.Default) {
                        appendBullets(bullets, liveData)
                    }
                }

                override fun onFail(call: Call<BaseEntity<List<LiveBulletEntity>>>, t: Throwable, code: Int) {
                    retryBullets()
                }

                override fun onAfter() {
                }

                override fun onOtherRet(response: BaseEntity<List<LiveBulletEntity>>, ret: Int) {
                    retryBullets()
                }
            })
    }

    private fun retryBullets() {
        if (liveStatus == 1) {
            mHandler?.postDelayed({ getBulletData() }, 10000L)
        }
    }

    fun setPlayTime(time: Long) {
        playTime = time
    }

    /** The newest gifter stands first: the leaderboard shows its start. */
    fun scrollToLeft() {
        binding.rvLeaderboardLooklive.scrollToPosition(0)
    }

    /** Gifts sent in this room (posted on the app's bus by the live socket). */
    fun onEvent(event: LiveGiftEntity?) {
        event?.let { gift ->
            if (liveStatus == 1 && gift.room_id != null && gift.room_id == live?.room_id) {
                runOnUiThread { handleGift(gift) }
            }
        }
    }

    private fun showPopularity() {
        val id = live?.id ?: return
        BottomPopularityDialog(this, 1, id, live?.user?.avatar, live?.user?.username).show()
    }

    private fun openAnchor() {
        val uid = live?.user?.uid ?: return
        val intent = Intent(mContext, PersonHomeActivity::class.java)
        intent.putExtra("uid", "" + uid)
        startActivity(intent)
    }

    private fun openFinishPage(data: dataBean) {
        countdownFinished = true
        playerController?.release()
        Toast.makeText(mContext, "直播已结束", Toast.LENGTH_SHORT).show()
        val intent = Intent(mContext, LiveLookFinishActivity::class.java)
        intent.putExtra("username", data.user?.username)
        intent.putExtra("avatar", data.user?.avatar)
        intent.putExtra("looknum", data.view_num)
        intent.putExtra("isfollow", data.user?.is_followed ?: 0)
        intent.putExtra("uid", data.user?.uid ?: -1)
        intent.putExtra(IS_FROM_LIVE_LIST, getIntent()?.getBooleanExtra(IS_FROM_LIVE_LIST, false) ?: false)
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (liveStatus == 1) {
            playerController?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        playerController?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        mHandler?.removeCallbacksAndMessages(null)
        playerController?.release()
    }

    /** Plays the live's stream on the screen's texture; a stream already playing is kept. */
    inner class PlayerController {
        private var player: ExoPlayer? = null
        private var url: String? = null

        fun prepare(streamUrl: String?) {
            if (TextUtils.isEmpty(streamUrl) || streamUrl == url || countdownFinished) return
            url = streamUrl
            val exoPlayer = player ?: ExoPlayer.Builder(this@LookLiveActivity).build().also {
                it.setVideoTextureView(binding.textureLooklive)
                player = it
            }
            exoPlayer.setMediaItem(MediaItem.fromUri(streamUrl!!))
            exoPlayer.prepare()
        }

        fun start() {
            player?.playWhenReady = true
        }

        fun pause() {
            player?.playWhenReady = false
        }

        fun release() {
            player?.release()
            player = null
            url = null
        }
    }
}
