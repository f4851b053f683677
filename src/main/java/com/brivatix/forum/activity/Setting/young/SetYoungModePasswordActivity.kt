/*
 * First step of turning the mode on, opened from YoungModeActivity while the mode is off. The
 * completed entry is handed to ConfirmYoungModePasswordActivity in the "password" extra, and this
 * screen closes. The password is written to MMKV only after the second screen receives the same
 * entry.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.forum.databinding.ActivitySetYoungPasswordBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel

class SetYoungModePasswordActivity : BaseBindingActivity<ActivitySetYoungPasswordBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finishOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.passwordView.onInputPasswordSuccess = {
            goToConfirmPassword(this,it)
        }
    }

    companion object {
        fun finishOnClick(
            context: SetYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun closeOnClick(
            context: SetYoungModePasswordActivity,
            view: View,
        ) {
            context.finish()
        }

        fun goToConfirmPassword(
            context: SetYoungModePasswordActivity,
            password: String,
        ) {
            // Because this screen closes here, a mismatch on the confirm screen is retried there.
            // Back from that screen leaves the flow instead of returning to this entry.
            context.finish()
            val intent = Intent(context.mContext, ConfirmYoungModePasswordActivity::class.java)
            intent.putExtra("password", password)
            context.startActivity(intent)
        }
    }

}
