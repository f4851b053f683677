/*
 * First step of choosing a new password, opened from VerifyGuardianInfoActivity once the guardian
 * data matches. When passwordView reports a completed entry, goToResetConfirm closes this screen
 * and opens ResetConfirmYoungModePasswordActivity with the entry in the "password" extra. Nothing
 * is stored until that second screen sees the same entry again.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.forum.databinding.ActivityResetYoungPasswordBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel

class ResetYoungModePasswordActivity : BaseBindingActivity<ActivityResetYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finishOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.passwordView.onInputPasswordSuccess = {
            goToResetConfirm(this,it)
        }
    }

    companion object {
        fun finishOnClick(
            context: ResetYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun closeOnClick(
            context: ResetYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun goToResetConfirm(
            context: ResetYoungModePasswordActivity,
            password: String,
        ) {
            // Finishing first keeps this screen off the back stack, so back from the confirm
            // screen does not return to the first entry. The start below still runs, because
            // finish() does not stop execution.
            context.finish()
            val intent = Intent(context.mContext, ResetConfirmYoungModePasswordActivity::class.java)
            intent.putExtra("password", password)
            context.startActivity(intent)
        }
    }
}
