/*
 * Shows a dialog that sets a selected country name beside a located country name and lets the user
 * confirm or cancel. The constructor inflates the layout and binds the views, so showCountries can
 * be called right after construction. Each call fills both texts and installs new callbacks. It
 * calls show only when the dialog is not already visible, so a repeat call on an open dialog just
 * refreshes it.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brivatix.forum.R

/**
 * 国家/地区不一致提示弹窗
 */
class CountryMismatchDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    private lateinit var tvSelectedCountry: TextView
    private lateinit var tvLocatedCountry: TextView
    private lateinit var btnCancel: TextView
    private lateinit var btnConfirm: TextView

    init {
        setContentView(R.layout.dialog_country_mismatch)

        tvSelectedCountry = findViewById(R.id.tv_selected_country)
        tvLocatedCountry = findViewById(R.id.tv_located_country)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)

        // The close icon only dismisses. It never runs notSwitch or the confirm listener, whatever
        // showCountries installed.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // showCountries replaces this default, so that cancelling also runs notSwitch.
        btnCancel.setOnClickListener { dismiss() }
    }

    /**
     * 显示弹窗并设置回调
     * @param notSwitch 点击取消时的回调
     */
    @JvmOverloads
    fun showCountries(selectedName: String, locatedName: String, listener: ConfirmListener?, notSwitch: Runnable? = null) {
        tvSelectedCountry.text = selectedName
        tvLocatedCountry.text = locatedName

        // Every showCountries call replaces the confirm and cancel listeners, so only the latest callbacks
        // fire.
        btnConfirm.setOnClickListener {
            // The dialog is dismissed before onConfirm runs. A null listener still closes the
            // dialog.
            dismiss()
            listener?.onConfirm()
        }

        // 取消时执行回调
        btnCancel.setOnClickListener {
            // Dismissing first means notSwitch runs with the dialog already closed. A null
            // notSwitch makes cancel behave like the close icon.
            dismiss()
            notSwitch?.run()
        }

        if (!isShowing) {
            show()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
