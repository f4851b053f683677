/*
 * Turns the mode off after the user enters the stored password. verifyPassword compares the entry
 * with "young_mode_password" from MMKV. A match writes the off state to MMKV and AppConfig2 and
 * opens StartActivity. A mismatch clears the input, may record the error through ErrorRecorder,
 * and shakes the error text.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.forum.activity.StartActivity
import com.brivatix.forum.databinding.ActivityVerifyYoungPasswordBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import config.AppConfig2
import app.forum.support.ErrorRecorder
import app.ui.shake

class VerifyYoungModePasswordActivity : BaseBindingActivity<ActivityVerifyYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finishOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.passwordView.onInputPasswordSuccess = { password ->
            verifyPassword(this,password)
        }
    }

    companion object {
        fun finishOnClick(context: VerifyYoungModePasswordActivity, view: View) { context.finish() }

        fun closeOnClick(context: VerifyYoungModePasswordActivity, view: View) { context.finish() }

        fun verifyPassword(context: VerifyYoungModePasswordActivity, password: String) {
            val savedPassword = MMKV.defaultMMKV().getString("young_mode_password", "")
            if (password == savedPassword) {
                MMKV.defaultMMKV().encode("useBaseFunctionMode", false) // 退出时记录用户选择
                AppConfig2.useBaseFunctionMode = false
                val intent = Intent(context.mContext, StartActivity::class.java)
                // CLEAR_TOP removes any activities above an existing StartActivity in this task;
                // if none exists, a new instance is started on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
                // startActivity only queues the launch on the main thread, so this flag is written
                // before StartActivity is created.
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", false)
            } else {
                context.binding.passwordView.clear()
                val errorRecorder = ErrorRecorder
                // An error is recorded only while countToday() returns 2 or less. For example,
                // counts of 0, 1 and 2 each record one more error, while at 3 further mismatches
                // are not recorded.
                if (errorRecorder.countToday() <= 2) {
                    errorRecorder.recordError()
                }
                context.binding.tvWrong.visibility = View.VISIBLE
                context.binding.tvWrong.shake()
            }
        }
    }
}
