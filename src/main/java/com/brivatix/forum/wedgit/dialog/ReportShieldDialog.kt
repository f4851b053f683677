/*
 * Shows a dialog pinned to the bottom edge that offers to block or report one user id, or to
 * cancel. Both actions check login first: a logged-out user is sent to login instead, and every
 * branch dismisses the dialog after the click. Blocking is an asynchronous request whose only
 * visible result is a success toast. Its other callbacks have empty bodies.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import user.UserManager
import com.brivatix.forum.R
import com.brivatix.forum.util.IntentHelper
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.ReportUtils
import com.wangjing.utilslibrary.DensityUtils
import app.http.ApiClient
import app.http2.EntityCallback
import retrofit2.Call
import api.BlockUserApi

class ReportShieldDialog(context: Context, var userId: Int) : Dialog(context, R.style.transparent_dialog) {
    lateinit var shieldTv: TextView
    lateinit var reportTv: TextView
    lateinit var cancelTv: TextView
    /**
     * Holds the constructor context for the toast, the screen-width layout and the report call.
     */
    var hostContext: Context = context


    init {
        initView()
    }

    /**
     *  拉黑用户操作
     */
    fun blockUser() {
        // The request is enqueued, so it may finish after the dialog has already dismissed. For
        // that reason the toast uses hostContext.
        ApiClient.getInstance().createService(BlockUserApi::class.java).blockUser(userId)?.enqueue(object : EntityCallback<BaseEntity<Any>>() {
            override fun onSuc(entity: BaseEntity<Any>) {
                ToastUtils.showToast(hostContext, R.string.block_success, hostContext, Toast.LENGTH_SHORT)
            }

            override fun onOtherRet(response: BaseEntity<Any>, ret: Int) {
            }

            override fun onFail(call: Call<BaseEntity<Any>>, t: Throwable, httpCode: Int) {
            }

            override fun onAfter() {
            }
        })
    }

    fun initView() {
        setContentView(R.layout.dialog_report_shield)
        shieldTv = findViewById(R.id.tv_shield_dialog)
        reportTv = findViewById(R.id.tv_report_dialog)
        cancelTv = findViewById(R.id.tv_dialog_report_shield)
        this.apply {
            setCanceledOnTouchOutside(false)
            // Full screen width plus bottom gravity makes the dialog span the bottom edge. Because
            // only outside touches are disabled, the back key can still cancel it.
            window?.setLayout(DensityUtils.getScreenWidth(hostContext), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
        }
        shieldTv.setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                IntentHelper.startLoginActivity()
            }else{
                blockUser()
            }

            // Runs after either branch, so the dialog closes even when the user is redirected to
            // log in.
            dismiss()
        }

        reportTv.setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                IntentHelper.startLoginActivity()
            }else{
                ReportUtils.reportUser(hostContext, userId)
            }
            // As with blocking, the dialog closes whether the report was started or login was
            // opened.
            dismiss()
        }
        cancelTv.setOnClickListener {
            dismiss()
        }
    }
}
