/*
 * Shows the result of the user's real-name verification. On start the screen shows a spinner
 * dialog, asks UserService.faceResult(1) for the status and, when the answer arrives, fills the
 * page. The status is stored in authStatus, and that value later decides what the action button
 * does. While the screen is alive it listens on the app bus, and an AuthStatusEvent closes it.
 */
package com.brivatix.forum.activity.My.identification

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.http2.EntityCallback
import app.share.DialogFactory
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityVerifiedResultBinding
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.my.FaceAuthResultEntity
import event.AuthStatusEvent
import app.http.ApiClient

// 实名认证结果
class VerifiedResultActivity : BaseActivity() {
    /**
     * Created in init and dismissed in onAfter, so the spinner stays up until the request
     * finishes, whether it succeeds or fails.
     */
    var dialog: ProgressDialog? = null

    /**
     * Starts as 2, the rejected status, so a tap on the action button before any answer arrives
     * opens IdentificationInfoActivity.
     */
    var authStatus = 2

    /**
     * The layout is inflated by calling the generated static inflate(LayoutInflater) through
     * reflection. The first access to binding, wherever it happens, also runs initExtraViews and
     * setContentView, so that first read is what puts the layout on screen.
     */
    val binding by lazy {
        val binding = ActivityVerifiedResultBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityVerifiedResultBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent only fires while the activity
        // exists.
        MyApplication.getBus().register(this)
        dialog = DialogFactory.create(this)
        dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog?.setMessage("加载中...")
        dialog?.show()
        ApiClient.getInstance().create(UserService::class.java)
            .faceResult(1).enqueue(object : EntityCallback<BaseEntity<FaceAuthResultEntity>>() {
                override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
                    // A missing response, data object or status falls back to 2, so an empty
                    // answer shows the rejection page.
                    authStatus = response?.data?.status ?: 2
                    // Statuses 0 (in review), 1 (passed), 2 (rejected) and 4 (forbidden) each get
                    // their own page. Any other value, such as 3, shows the not-yet-verified page.
                    if (authStatus == 0) {
                        // 审核中状态
                        binding.ivStatus.setImageResource(R.mipmap.ic_auth_check)
                        binding.tvTitle.text = "实名认证审核中"
                        binding.tvReasonLabel.visibility = View.GONE
                        binding.tvTip.visibility = View.VISIBLE
                        binding.tvReason.visibility = View.GONE
                        // The server's reason, if there is one, replaces the default waiting text.
                        if (TextUtils.isEmpty(response?.data?.reason)) {
                            binding.tvTip.text =
                                "您的身份信息已经上传，工作人员正在审核，请耐心等待结果~"
                        } else {
                            binding.tvTip.text = response?.data?.reason
                        }
                        binding.tvAction.text = "知道了"
                    } else if (authStatus == 1) {
                        // 审核通过状态
                        binding.ivStatus.setImageResource(R.mipmap.icon_authed)
                        binding.tvTitle.text = "身份验证已通过"
                        binding.tvReasonLabel.visibility = View.GONE
                        binding.tvTip.visibility = View.GONE
                        binding.tvReason.visibility = View.GONE
                        binding.tvAction.text = "知道了"
                    } else if (authStatus == 2) {
                        // 审核驳回状态
                        binding.ivStatus.setImageResource(R.mipmap.ic_auth_fail)
                        binding.tvTitle.text = "抱歉，身份验证不通过"
                        binding.tvReasonLabel.visibility = View.VISIBLE
                        binding.tvTip.visibility = View.GONE
                        binding.tvReason.visibility = View.VISIBLE
                        binding.tvAction.text = "重新认证"
                        binding.tvReasonLabel.text = "理由："
                        // When no reason is sent, a generic message about wrong identity data is
                        // shown instead.
                        if (!TextUtils.isEmpty(response?.data?.reason)) {
                            binding.tvReason.text = response?.data?.reason.toString()
                        } else {
                            binding.tvReason.text =
                                "提交的身份信息有误，请重新提交。"
                        }
                    } else if (authStatus == 4) {
                        // 已禁止认证
                        binding.ivStatus.setImageResource(R.mipmap.ic_auth_forbid)
                        binding.tvTitle.text = "很遗憾，已禁止认证"
                        binding.tvReasonLabel.visibility = View.GONE
                        binding.tvReason.visibility = View.GONE
                        binding.tvTip.visibility = View.VISIBLE
                        if (TextUtils.isEmpty(response?.data?.reason)) {
                            binding.tvTip.text =
                                "您的实名认证次数已用尽，账号已处于受限状态，将无法支付、提现、发布等操作。"
                        } else {
                            binding.tvTip.text = response?.data?.reason
                        }
                        binding.tvAction.text = "知道了"
                    } else {
                        // 待认证
                        binding.tvTitle.text = "您尚未进行实名认证"
                        binding.tvAction.text = "立即认证"
                        binding.tvReasonLabel.visibility = View.GONE
                        binding.tvReason.visibility = View.GONE
                        binding.tvTip.visibility = View.GONE
                    }
                }

                // Failures and other return codes change nothing on the page, so it keeps its
                // layout defaults; onAfter still dismisses the spinner.
                override fun onFail(
                    call: retrofit2.Call<BaseEntity<FaceAuthResultEntity>>,
                    t: Throwable,
                    httpCode: Int
                ) {
                }

                override fun onOtherRet(
                    response: BaseEntity<FaceAuthResultEntity>,
                    ret: Int
                ) {
                }

                override fun onAfter() {
                    dialog?.dismiss()
                }
            })
        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.tvAction.setOnClickListener {
            onActionClick(it)
        }
    }

    fun onBackClick(v: View?) {
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    /**
     * A verification status change posted on the bus closes this page.
     */
    fun onEvent(event: AuthStatusEvent?) {
        finish()
    }

    fun onCloseClick(v: View?) {
        finish()
    }

    /**
     * The button is disabled first to block double taps. It is turned back on only on the
     * re-verify path, because every other path finishes the activity.
     */
    fun onActionClick(v: View?) {
        binding.tvAction.isEnabled = false
        if (authStatus == 2) {
            startActivity(
                Intent(
                    mContext,
                    IdentificationInfoActivity::class.java
                )
            )
            binding.tvAction.isEnabled = true
        } else {
            finish()
        }
    }

    override fun setAppTheme() {
    }
}
