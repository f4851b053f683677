/*
 * A bottom-anchored, full-width dialog whose content is a vertical box of text rows built in code.
 * setData rebuilds the rows on each call: two choices with the one matching allowed ticked and
 * coloured, then a cancel row. Any row tap runs its action and then dismisses the dialog; the
 * cancel action is empty, so it only closes.
 */
package com.brivatix.forum.newforum.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.forum.R
import com.brivatix.forum.activity.Pai.ChoosePraiseOptions
import com.wangjing.utilslibrary.DensityUtils

/**
 * The bottom chooser of a post's permission (who may like / reply): "所有人" or "禁止任何人", the
 * current one ticked; the choice (true: everyone) goes to the callback of [setData].
 */
class BottomChooseSettingDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    private val box = LinearLayout(context)

    init {
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(Color.WHITE)
        setContentView(box)
        // Set after setContentView so the window sits at the bottom and spans the screen width.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setData(allowed: Boolean, onChoose: (Boolean) -> Unit) {
        // Cleared first so a second setData replaces the rows instead of stacking another set
        // under them.
        box.removeAllViews()
        addRow(ChoosePraiseOptions.EVERYONE, allowed) { onChoose(true) }
        addRow(ChoosePraiseOptions.NO_ONE, !allowed) { onChoose(false) }
        addRow("取消", false) {}
    }

    private fun addRow(text: String, checked: Boolean, onClick: () -> Unit) {
        val row = TextView(context)
        val pad = DensityUtils.dp2px(context, 15f)
        row.setPadding(pad, pad, pad, pad)
        row.gravity = Gravity.CENTER
        row.textSize = 15f
        // The ticked row gets a check mark and blue text, e.g. allowed = true marks the EVERYONE
        // row and leaves NO_ONE plain.
        row.text = if (checked) "$text ✓" else text
        row.setTextColor(Color.parseColor(if (checked) "#4B8DFF" else "#222222"))
        row.setOnClickListener {
            // The choice callback runs before the dialog closes.
            onClick()
            dismiss()
        }
        box.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
