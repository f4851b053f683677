/*
 * Second way to turn the mode on, by recording a guardian's name and ID-card number. A watcher on
 * each text field makes the confirm button clickable only while both fields hold text. On confirm,
 * the ID number is checked with IdCardUtils.isValid. If it passes, the name, number and on flags
 * are stored in MMKV and the app restarts into BaseFunctionActivity; if not, a format error is
 * shown. The stored name and number are the values VerifyGuardianInfoActivity later compares
 * against.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brivatix.forum.activity.basefunction.BaseFunctionActivity
import com.brivatix.forum.databinding.ActivityGuardianInfoBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.IdCardUtils
import com.wangjing.utilslibrary.KeyboardUtils
import config.AppConfig2

class GuardianInfoActivity : BaseBindingActivity<ActivityGuardianInfoBinding, BaseViewModel>() {
    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { closeOnClick(this, it) }
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.btnConfirm.setOnClickListener { saveGuardianInfo(binding, this, it) }
        binding.etName.addTextChangedListener(ClickEnableWatcher(binding))
        binding.etIdCard.addTextChangedListener(ClickEnableWatcher2(binding))
        // Opens the soft keyboard on the name field 200 ms later. The delay is posted on the view,
        // so it runs afterwards on the UI thread rather than inside init.
        binding.etName.postDelayed({
            showKeyboard(binding)
        }, 200)
    }

    private fun showKeyboard(binding: ActivityGuardianInfoBinding) {
        KeyboardUtils.showSoftInput(binding.etName)
    }

    companion object {
        fun finishOnClick(context: GuardianInfoActivity, view: View) { context.finish() }

        fun closeOnClick(context: GuardianInfoActivity, view: View) { context.finish() }

        /**
         * Only the ID number is validated; the name is saved exactly as typed.
         */
        fun saveGuardianInfo(binding: ActivityGuardianInfoBinding, context: GuardianInfoActivity, view: View) {
            val name = binding.etName.text.toString()
            val idcard = binding.etIdCard.text.toString()
            if (IdCardUtils.isValid(idcard)) {
                MMKV.defaultMMKV().putBoolean("is_open_young_mode", true)
                MMKV.defaultMMKV().putString("guardian_name", name)
                MMKV.defaultMMKV().putString("guardian_idcard", idcard)
                MMKV.defaultMMKV().encode("useBaseFunctionMode", true) // 记录用户选择
                AppConfig2.useBaseFunctionMode = true
                val intent = Intent(context.mContext, BaseFunctionActivity::class.java)
                // Together these flags start BaseFunctionActivity as the root of a new task and
                // drop the old task, so pressing back cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                // This activity is not finished here; it leaves with the old task that the
                // CLEAR_TASK start above discards.
                context.showToast("已开启")
            } else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = "身份证格式不正确"
            }
        }
    }

    /**
     * Watcher for the name field. It reads both fields from the binding rather than the edited
     * text, so every change re-evaluates the same two-field condition.
     */
    class ClickEnableWatcher(private val binding: ActivityGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }

    /**
     * Same rule as ClickEnableWatcher, attached to the ID field. For example, name "A" with an
     * empty ID leaves the button unclickable until the ID field gets a character.
     */
    class ClickEnableWatcher2(private val binding: ActivityGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }
}
