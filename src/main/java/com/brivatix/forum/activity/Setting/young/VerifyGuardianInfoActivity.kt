/*
 * Checks a typed guardian name and ID number against the "guardian_name" and "guardian_idcard"
 * values that GuardianInfoActivity stored; passing is the gate to resetting the password. Two
 * watchers keep the confirm button clickable only while both fields hold text. On confirm, both
 * stored values are read. Only when both exist and both match exactly does the screen open
 * ResetYoungModePasswordActivity and close itself. Otherwise the error label is shown and the
 * fields keep their text for correction.
 */
package com.brivatix.forum.activity.Setting.young

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brivatix.forum.databinding.ActivityVerifyGuardianInfoBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.BaseViewModel
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.KeyboardUtils

class VerifyGuardianInfoActivity : BaseBindingActivity<ActivityVerifyGuardianInfoBinding, BaseViewModel>() {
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
        // Same 200 ms delayed keyboard opening on the name field as in GuardianInfoActivity.
        binding.etName.postDelayed({
            showKeyboard(binding)
        }, 200)
    }

    private fun showKeyboard(binding: ActivityVerifyGuardianInfoBinding) {
        KeyboardUtils.showSoftInput(binding.etName)
    }

    companion object {
        fun finishOnClick(context: VerifyGuardianInfoActivity, view: View) { context.finish() }

        fun closeOnClick(context: VerifyGuardianInfoActivity, view: View) { context.finish() }

        fun saveGuardianInfo(binding: ActivityVerifyGuardianInfoBinding, context: VerifyGuardianInfoActivity, view: View) {
            val name = binding.etName.text.toString()
            val idcard = binding.etIdCard.text.toString()
            // 未保存过监护人信息时无法通过验证
            val savedName = MMKV.defaultMMKV().getString("guardian_name", null)
            // A null default lets "never saved" be told apart from a saved empty string.
            val savedIdcard = MMKV.defaultMMKV().getString("guardian_idcard", null)

            // Comparison is exact, with no trimming or case folding, so "Li " with a trailing
            // space does not match a stored "Li".
            if (savedName != null && savedIdcard != null && name == savedName && idcard == savedIdcard) {
                // The reset screen is started before this one finishes, so it takes this screen's
                // place in the back stack.
                context.startActivity(Intent(context.mContext, ResetYoungModePasswordActivity::class.java))
                context.finish()
            } else {
                binding.tvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Recomputes the button state from both fields after each name edit.
     */
    class ClickEnableWatcher(private val binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }

    /**
     * Recomputes the same state after each ID edit. For example, clearing the ID field makes the
     * button unclickable even while a name is present.
     */
    class ClickEnableWatcher2(private val binding: ActivityVerifyGuardianInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            binding.btnConfirm.isClickable = binding.etName.text.isNotEmpty() && binding.etIdCard.text.isNotEmpty()
        }
    }
}
