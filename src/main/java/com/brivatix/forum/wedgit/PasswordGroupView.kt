/*
 * Collects a four-digit numeric code through a horizontal row of single-character EditText boxes.
 * The digits array and filledCount hold the real state, and every box is redrawn from them after
 * each edit, so typing always fills the next empty slot whichever box got the input. Each box's
 * watcher is detached while the code itself calls setText, so those writes do not count as input.
 * Delete key presses step back one slot. When all four slots are filled, onInputPasswordSuccess
 * gets the joined digits.
 */
package com.brivatix.forum.wedgit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.brivatix.forum.R
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.KeyboardUtils

class PasswordGroupView (context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private val length = 4
    private var digits = Array(length) { "" }
    /**
     * Counts the filled slots and is also the index of the next slot to write. It stays between 0
     * and length.
     */
    private var filledCount = 0
    private val inputs = mutableListOf<EditText>()
    private val watchers = mutableListOf<TextWatcher>()
    /**
     * Starts as a no-op, so nothing happens on completion until a caller assigns a handler.
     */
    var onInputPasswordSuccess: (String) -> Unit = { _ -> }

    init {
        orientation = HORIZONTAL
        for ( i in 0 until length ) {
            val input = EditText(context)
            input.setBackgroundResource(R.drawable.bg_corner_4_ededed)
            // Each box is a 43 dp square. Every box except the last gets an 8 dp right margin as a
            // gap.
            val params = DensityUtils.dp2px(context, 43f);
            val layoutParams = LayoutParams(params,params)
            if (i < length - 1) {
                layoutParams.setMargins(0,0, DensityUtils.dp2px(context,8f),0)
            }
            input.layoutParams = layoutParams
            input.isCursorVisible = false
            input.setTextIsSelectable(false)
            input.setLongClickable(false)
            input.textSize = 17f
            input.gravity = Gravity.CENTER
            input.inputType = InputType.TYPE_CLASS_NUMBER
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // no-code
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Stores only the first character of the box's text in the next free slot.
                    // Once four slots are filled, further input stores nothing.
                    if (filledCount < length && !s.isNullOrEmpty()) {
                        digits[filledCount] = s!!.toString().substring(0,1)
                        filledCount++
                    }
                    // Redraw every box from the stored digits without re-triggering the watchers
                    inputs.forEachIndexed { index, editText ->
                        editText.removeTextChangedListener(watchers[index])
                        editText.setText(digits[index])
                        editText.addTextChangedListener(watchers[index])
                    }

                    if (filledCount >= length) {
                        submit()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-code
                }

            }
            watchers.add(watcher)
            input.addTextChangedListener(watcher)
            inputs.add(input)
            addView(input)
        }
        // The keyboard is requested for the first box 200 ms after construction.
        postDelayed({
            KeyboardUtils.showSoftInput(inputs[0])
        },200)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // Clears the most recently filled slot and its box, with the watcher detached. For
            // example, with 3 filled, index 2 is emptied and filledCount becomes 2. With nothing
            // filled, the key is still consumed.
            if (filledCount >= 1) {
                inputs[filledCount - 1].removeTextChangedListener(watchers[filledCount - 1])
                inputs[filledCount - 1].setText("")
                digits[filledCount - 1] = ""
                inputs[filledCount - 1].addTextChangedListener(watchers[filledCount - 1])
                filledCount -= 1
            }
            // Only the key-down of Delete is swallowed here, so the EditText never handles the
            // deletion itself.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Resets the slots and count and blanks every box without firing the watchers, so entry
     * restarts at the first slot.
     */
    fun clear() {
        filledCount = 0
        digits = Array(length) { "" }
        inputs.forEachIndexed { index, editText ->
            editText.removeTextChangedListener(watchers[index])
            editText.setText("")
            editText.addTextChangedListener(watchers[index])
        }
    }

    private fun submit() {
        // Joins the slots in order, so "1", "2", "3", "4" becomes "1234".
        onInputPasswordSuccess.invoke(digits.map { it }.joinToString(""))
    }
}
