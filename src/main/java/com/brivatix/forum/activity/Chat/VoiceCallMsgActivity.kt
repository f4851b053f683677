/*
 * Shows an incoming voice-call screen built from the "data" JSON extra, loops the outgoing
 * ringtone while the page is visible, and waits for the user to answer or refuse. Answer, refuse,
 * a 50-second timeout, back press and onDestroy all end by rewriting the stored message for msgId
 * through saveMsg. Back press and onDestroy check msgSaved, so they skip the write once an earlier
 * path has saved. A TimerUtils timer ticks every second and posts to challengeTimeUpHandler, which
 * counts elapsed time and fires the timeout.
 */
package com.brivatix.forum.activity.Chat

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityVoicecallBinding
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity
import com.quadalio.qfim.core.ImManager
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.event.chat.RefreshChatEvent
import com.cyrofen.base.util.ImageLoader
import dao.MessageDao
import livecore.TimerCallback
import timer.TimerUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.Timer

class VoiceCallMsgActivity : BaseActivity() {
    // 通过反射调用 inflate 创建视图绑定，并设置为页面内容
    val binding: ActivityVoicecallBinding by lazy {
        // Reading binding for the first time runs this block, so that read also runs
        // initExtraViews and then setContentView. In init, the first read is the title assignment,
        // since the Glide callback runs later.
        val inflate = ActivityVoicecallBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val viewBinding = inflate.invoke(null, layoutInflater) as ActivityVoicecallBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    private lateinit var mediaPlayer: MediaPlayer
    private var msgId = ""
    private var easeId = ""

    private var ringTimer: Timer? = null
    /**
     * Elapsed ringing time in milliseconds, grown only by handler ticks. Null before the first
     * tick is read as 0.
     */
    private var callDuration: Long? = null

    /**
     * Set by the handler when the timeout fires, so onTick stops posting further messages.
     */
    private var timedOut = false

    /**
     * Set by saveMsg on every call. It lets back press and onDestroy tell whether an answer,
     * refuse or timeout already wrote the message.
     */
    private var msgSaved = false

    override fun init(savedInstanceState: Bundle?) {
        try {
            // 取出资源文件，用MediaPlay进行播放
            mediaPlayer = MediaPlayer.create(this, com.brivatix.forum.R.raw.outgoing)
            // 设置循环播放
            mediaPlayer.isLooping = true

            msgId = intent.getStringExtra("msgId") ?: ""

            //启动定时器，超过50秒仍未接听或拒绝时，按对方已取消呼叫处理
            ringTimer = TimerUtils.startTimer(1000L, object : TimerCallback {
                override fun onTick() {
                    if (!timedOut) {
                        // onTick does no counting itself. It only posts what=1, and the handler
                        // adds the time and handles the timeout.
                        challengeTimeUpHandler.sendEmptyMessage(1)
                    }
                }
            })

            var data: JSONObject = JSON.parseObject(intent.getStringExtra("data") ?: "")
            // showData supplies the title and the optional yes_url and no_url pages. The top level
            // supplies the caller's avatar, nickname and uid.
            var showData = data.getJSONObject("showData")

            var headImageName = data.getString("from_avatar")
            // The caller's avatar is loaded twice: blurred here as the page background, and
            // unblurred into the avatar view below.
            Glide.with(this).load(headImageName ?: "").fitCenter()
                .apply(RequestOptions.bitmapTransform(BlurTransformation(8, 1)))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                    ) {
                        binding.bgVoiceCallChat.background = resource
                    }
                })

            binding.titleVoiceCallChat.text = showData.getString("title")
            ImageLoader.loadImage(binding.avatarVoiceCallChat, headImageName ?: "", R.mipmap.icon_default_avatar)
            binding.nameVoiceCallChat.text = data.getString("from_nickname")
            easeId = intent.getStringExtra("toEaseId") ?: ""

            //挂断电话
            binding.refuseVoiceCallChat.setOnClickListener {

                // Refusing opens no_url when it is present. Otherwise it opens ChatActivity with
                // the caller's uid, nickname and avatar. Either way it then saves and finishes.
                if (!TextUtils.isEmpty(showData.getString("no_url"))) {
                    SystemWebviewActivity.jump(this@VoiceCallMsgActivity, showData.getString("no_url"))
                } else {
                    val intent = Intent(mContext, ChatActivity::class.java)
                    intent.putExtra("uid", data.getString("from_uid"))
                    intent.putExtra("nickname", data.getString("from_nickname"))
                    intent.putExtra("headimagename", headImageName)
                    intent.putExtra("chatType", 1)
                    startActivity(intent)
                }

                saveMsg(msgId, "已拒绝对方呼叫", easeId)

                finish()
            }

            //接听电话
            binding.answerVoiceCallChat.setOnClickListener {

                // Unlike refuse, answering has no fallback page when yes_url is empty. It still
                // saves the answered text and finishes.
                if (!TextUtils.isEmpty(showData.getString("yes_url"))) {
                    SystemWebviewActivity.jump(this@VoiceCallMsgActivity, showData.getString("yes_url"))
                }

                saveMsg(msgId, "已接听对方呼叫", easeId)

                finish()
            }
        } catch (e: Exception) {

        }

    }

    @SuppressLint("HandlerLeak")
    private val challengeTimeUpHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // Each tick adds 1000, so the 50th tick gives exactly 50000, which is not yet over
                // the limit. The 51st tick gives 51000 and triggers the timeout.
                callDuration = (callDuration ?: 0L) + 1000L

                if ((callDuration ?: 0L) > 50000L) {
                    timedOut = true
                    if (ringTimer != null) {
                        ringTimer?.cancel()
                    }

                    // The handler calls saveMsg directly, with no msgSaved check.
                    saveMsg(msgId, "对方已取消呼叫", easeId)
                    finish()
                }
            }
        }
    }

    /**
     * Pausing and resuming the player means the ringtone plays only while the page is in the
     * foreground. The first onResume starts the initial playback.
     */
    override fun onPause() {
        super.onPause()

        //暂停播放
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()

        //继续播放
        mediaPlayer.start()
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    override fun onDestroy() {
        if (ringTimer != null) {
            ringTimer?.cancel()
        }

        // After answer, refuse or timeout, msgSaved is already true, so this writes the cancelled
        // text only when the page closes without any earlier save.
        if (!msgSaved) {
            saveMsg(msgId, "对方已取消呼叫", easeId)
        }

        //关闭铃声
        mediaPlayer.stop()
        // The player is released here, so it is not used again after this point.
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back press saves the cancelled text unless a save already happened. The later onDestroy
        // then skips its own save because msgSaved is now true.
        if (!msgSaved) {
            saveMsg(msgId, "对方已取消呼叫", easeId)
        }
        super.onBackPressed()
    }

    /**
     * Replaces the stored content of message msgId with content and persists it. It then notifies the
     * IM layer and asks the chat page keyed by to_uid to refresh. msgSaved is set first, so later
     * exit paths skip saving.
     */
    fun saveMsg(msgId: String, content: String, to_uid: String) {
        msgSaved = true
        val qfMessage = MessageDao.getMessage(msgId)!!
        qfMessage.content = content
        MessageDao.updateMessage(qfMessage)
        ImManager.notifyMessageUpdated(qfMessage)

        //通知聊天页面刷新
        MyApplication.getBus().post(RefreshChatEvent(to_uid, msgId))
    }
}
