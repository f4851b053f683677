/*
 * Second step of turning the mode on. The user re-enters a password, and it is compared with the
 * one the previous screen passed in the "password" extra. On a match, the password and the on
 * flags are written to MMKV, AppConfig2.useBaseFunctionMode is set, and the app restarts into
 * BaseFunctionActivity in a fresh task. On a mismatch, the input is cleared and the error text is
 * shown and shaken so the user can try again.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.forum.activity.basefunction.BaseFunctionActivity
import com.brivatix.forum.databinding.ActivityConfirmYoungPasswordBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import config.AppConfig2
import app.forum.support.ErrorRecorder
import app.ui.shake

class ConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityConfirmYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.passwordView.onInputPasswordSuccess = { newPassword ->
            val savedPassword = intent.getStringExtra("password")
            if (newPassword == savedPassword) {
                MMKV.defaultMMKV().putString("young_mode_password", savedPassword)
                ErrorRecorder.clearRecords()
                // finish() only schedules this screen's close, so the MMKV writes and the
                // startActivity call below still run.
                finish()
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true) // 记录用户选择
                AppConfig2.useBaseFunctionMode = true
                val intent = Intent(mContext, BaseFunctionActivity::class.java)
                // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are needed
                // for the existing task's activities to be discarded.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) // 清空原有任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                binding.passwordView.clear()
                binding.tvWrong.visibility = View.VISIBLE
                binding.tvWrong.shake()
            }
        }
    }
}
