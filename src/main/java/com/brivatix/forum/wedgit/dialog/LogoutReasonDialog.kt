/*
 * Collects a written reason in a bottom dialog and passes the trimmed text to reasonListener. A
 * TextWatcher keeps the character counter current and clears the error state as soon as text
 * appears. The confirm button checks the trimmed text again and either shows the error state or
 * reports the reason and dismisses.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brivatix.forum.R
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment

class LogoutReasonDialog : BaseBottomDialogFragment() {

    interface ReasonListener {

        fun onReasonSubmitted(reason: String)

    }

    @JvmField
    var reasonListener: ReasonListener? = null

    override fun getLayoutResId(): Int = R.layout.dialog_logout_reason

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,

                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            window.setGravity(Gravity.BOTTOM)

        }

        dialog?.setCancelable(true)

        // Back still cancels because cancelable is true; only taps outside are ignored.
        dialog?.setCanceledOnTouchOutside(false)

    }

    override fun initViews() {
        val etReason = rootView.findViewById<EditText>(R.id.et_logout_reason)

        val tvCharCount = rootView.findViewById<TextView>(R.id.tv_char_count)

        val tvErrorMsg = rootView.findViewById<TextView>(R.id.tv_error_msg)

        val tvSubtitle = rootView.findViewById<TextView>(R.id.tv_subtitle)

        val btnCancel = rootView.findViewById<TextView>(R.id.btn_cancel)

        val btnConfirm = rootView.findViewById<TextView>(R.id.btn_confirm)

        // 设置副标题红色文字
        tvSubtitle.let { tv ->
            val fullText = "注销后数据将永久删除，请告诉我们原因帮助我们改进"
            val spannable = SpannableString(fullText)

            val redText = "永久删除"
            // Here start is 6, so the span covers indices 6 to 10; if the phrase were absent,
            // indexOf gives -1 and the span is skipped.
            val start = fullText.indexOf(redText)

            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3B30")),

                    start,

                    start + redText.length,

                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            tv.text = spannable
        }

        // 监听文字变化
        etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts raw characters, spaces included; the 500 is only part of the displayed
                // text here.
                tvCharCount.text = "${s.length}/500"

                // The error is cleared on any non-empty text but never shown again from here. For
                // example, typing three spaces hides it, and confirm then trims the text to empty
                // and shows it again.
                if (s.isNotEmpty()) {
                    tvErrorMsg.visibility = View.GONE

                    etReason.setBackgroundResource(R.drawable.bg_add_group)

                }

            }

            override fun afterTextChanged(s: Editable) {}

        })

        // 取消按钮
        btnCancel.setOnClickListener {
            dismiss()
        }

        // 确定注销按钮
        btnConfirm.setOnClickListener {
            // Trimming happens only here, so the listener never gets leading or trailing
            // whitespace.
            val reason = etReason.text.toString().trim()

            if (TextUtils.isEmpty(reason)) {
                tvErrorMsg.visibility = View.VISIBLE

                etReason.setBackgroundResource(R.drawable.bg_logout_reason_input_error)

            } else {
                // Called before dismiss; whitespace-only input never reaches the listener.
                reasonListener?.onReasonSubmitted(reason)

                dismiss()
            }

        }

    }

    override fun refreshSections() {
    }

    override fun releaseResources() {
    }

}
