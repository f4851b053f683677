/*
 * Shows a secure screen after identification that closes itself when a countdown ends or when the
 * user taps confirm or close. Every exit path sends message 1 to the handler. The handler cancels
 * the timer, posts AuthStatusEvent(0) on the application bus and finishes. While running, the
 * countdown rewrites its label once per tick.
 */
package com.brivatix.forum.activity.My.identification

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.brivatix.forum.MyApplication
import com.brivatix.forum.databinding.ActivityIdentificationFinishBinding
import com.brivatix.forum.wedgit.CountDownTimer2
import com.cyrofen.base.base.BaseActivity
import event.AuthStatusEvent

class IdentificationFinishActivity : BaseActivity() {
    /**
     * The first access inflates the layout and also calls setContentView, so the first use of
     * binding in init installs the screen.
     */
    val binding by lazy {
        layoutInflater.let { ActivityIdentificationFinishBinding.inflate(it) }.apply {
            initExtraViews()
            setContentView(root)
        }
    }
    /**
     * Countdown length in milliseconds. With the 1000 ms interval used in init, this gives about
     * six one-second ticks.
     */
    var show_time: Long = 6000
    var myCountDownTimer: FinishCountDownTimer? = null
    override fun setAppTheme() {
    }

    override fun isSecureScreen(): Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.imvCloseWin.setOnClickListener(::onCloseClick)
        myCountDownTimer = FinishCountDownTimer(show_time, 1000)
        myCountDownTimer?.start()
    }

    private fun onConfirmClick(view: View) {
        // The button shares the timeout's exit path, so the event is posted and the timer is
        // cancelled the same way.
        handler.sendEmptyMessage(1)
    }

    private fun onCloseClick(view: View) {
        handler.sendEmptyMessage(1)
    }

    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Cancelling and nulling the timer before finish stops further ticks and
                    // leaves nothing for onDestroy to cancel.
                    if (myCountDownTimer != null) {
                        myCountDownTimer?.cancel()
                        myCountDownTimer = null
                    }
                    MyApplication.getBus().post(AuthStatusEvent(0))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
            myCountDownTimer = null
        }
    }

    inner class FinishCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer2(millisInFuture, countDownInterval) {
        override fun onTick(time: Long) {
            try {
                // Integer division truncates, for example 5999 ms shows 5.
                val times: Long = time / 1000
                binding.tvCountDown.text = "${times}s后自动返回"
            } catch (e: Exception) {
            }
        }

        override fun onFinish() {
            // On timeout, the screen leaves through the same handler message as the buttons.
            handler.sendEmptyMessage(1)
        }
    }
}
