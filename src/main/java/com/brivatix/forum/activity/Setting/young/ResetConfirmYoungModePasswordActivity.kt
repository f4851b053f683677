/*
 * Second step of changing the password after the guardian check. The user re-enters the new
 * password, and verifyNewPassword compares it with the "password" extra sent by
 * ResetYoungModePasswordActivity. A match overwrites "young_mode_password" in MMKV, calls
 * ErrorRecorder.clearRecords() and closes the screen, leaving the on/off flags untouched. A
 * mismatch clears the input and shakes the error text for another try.
 */
package com.brivatix.forum.activity.Setting.young

import android.os.Bundle
import android.view.View
import com.brivatix.forum.databinding.ActivityResetConfirmYoungPasswordBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import app.forum.support.ErrorRecorder
import app.ui.shake

class ResetConfirmYoungModePasswordActivity : BaseBindingActivity<ActivityResetConfirmYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finishOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.passwordView.onInputPasswordSuccess = {

            verifyNewPassword(this,it)
        }
    }

    companion object {
        fun finishOnClick(
            context: ResetConfirmYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun closeOnClick(
            context: ResetConfirmYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun verifyNewPassword(
            context: ResetConfirmYoungModePasswordActivity,
            newPassword: String,
        ) {
            // The intent is read through the activity passed in, because the companion has no
            // instance of its own.
            val savedPassword = context.intent.getStringExtra("password")
            if (newPassword == savedPassword) {
                MMKV.defaultMMKV().putString("young_mode_password", savedPassword)
                // ErrorRecorder.clearRecords() is reached only on a successful match, never on a
                // retry.
                ErrorRecorder.clearRecords()
                context.finish()
            } else {
                context.binding.passwordView.clear()
                context.binding.tvWrong.visibility = View.VISIBLE
                context.binding.tvWrong.shake()
            }
        }
    }
}
