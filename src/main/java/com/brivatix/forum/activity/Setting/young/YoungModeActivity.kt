/*
 * Entry screen that shows whether the mode is on and routes the switch button accordingly. Both
 * the label and the routing read "is_open_young_mode" from MMKV. When the mode is on, the button
 * opens VerifyYoungModePasswordActivity to turn it off. When it is off, the button opens
 * SetYoungModePasswordActivity to start turning it on.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.forum.databinding.ActivityYoungModeBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV

class YoungModeActivity : BaseBindingActivity<ActivityYoungModeBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finishOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.btnSwitch.setOnClickListener {
            onModeClick(this,it)
        }
    }

    /**
     * Refreshing in onResume updates the label after returning from the set or verify screens,
     * which change the flag while this screen is paused.
     */
    override fun onResume() {
        super.onResume()
        refreshModeText()
    }

    fun refreshModeText() {
        val isOpen = MMKV.defaultMMKV().getBoolean("is_open_young_mode", false)
        binding.tvSwitch.text = if (isOpen) "关闭青少年模式" else "开启"
    }

    companion object {
        fun finishOnClick(context: YoungModeActivity, view: View) { context.finish() }

        fun closeOnClick(context: YoungModeActivity, view: View) { context.finish() }

        fun onModeClick(context: YoungModeActivity, view: View) {
            // The flag is read again at click time rather than taken from the label, so the route
            // always follows the stored state.
            if (MMKV.defaultMMKV().getBoolean("is_open_young_mode", false)) {
                context.startActivity(Intent(context.mContext, VerifyYoungModePasswordActivity::class.java))
            } else {
                context.startActivity(Intent(context.mContext, SetYoungModePasswordActivity::class.java))
            }
        }
    }
}
