/*
 * Runs an identity check screen in two stages, using the submit button's text as the stage flag.
 * The first tap validates name and ID, then getLinkedPhone asks the server about linked phones and
 * branches on auth_status: it closes, warns, or unlocks the second stage. In the second stage,
 * goNext and requestPermissions get camera and audio permission and open MyFaceRecognitionActivity
 * with the locked inputs plus faceAction and faceActionStr. Those two fields are written by the
 * linked-phone response and read later, so their values depend on the lookup having run first. The
 * activity subscribes to the app bus in init and unsubscribes in onDestroy, and any
 * AuthStatusEvent or the "auth_close" string closes it.
 */
package com.brivatix.forum.activity.My.identification

import analytics.AnalyticsLogger
import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.http.ApiClient
import live.ui.LiveDialogHelper
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.FaceLinkedPhoneAdapter
import com.brivatix.forum.databinding.ActivityIdentificationBinding
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.my.FaceAuthResultEntity
import com.cyrofen.base.entity.my.LinkedPhoneEntity
import com.cyrofen.base.util.AccountSecurityUtils
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.base.wedgit.dialog.permission.CameraPermissionDialog
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.HandlerUtils
import com.wangjing.utilslibrary.PermissionPageUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.share.ConfirmDialog2
import app.share.DialogFactory
import event.AuthStatusEvent
import app.http2.EntityCallback
import permission.PermissionListener
import permission.PermissionRequest2
import retrofit2.Call

class IdentificationInfoActivity : BaseActivity() {
    lateinit var adapter: FaceLinkedPhoneAdapter
    lateinit var animation: Animation
    var dialog: ProgressDialog? = null
    var cusDialog: Custom2btnDialog? = null
    var permissionDialog: Custom2btnDialog? = null
    private var bindPhoneDialog: ConfirmDialog2? = null
    var authedDialog: CustomOneButtonDialog? = null
    /**
     * Both entries must be granted: onGranted opens the face screen only when allGranted is true,
     * so granting just one of them does nothing.
     */
    var permission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    /**
     * Defaults that stand until a linked-phone response with status -1 or 2 and an empty message
     * overwrites them; requestPermissions forwards them as the "action" and "actionStr" extras,
     * and commitInfo sends faceAction to faceAuth.
     */
    var faceAction = 1
    var faceActionStr = "请眨眼"
    /**
     * The first read of binding inflates the layout through the generated static inflate method,
     * calls initExtraViews, then makes the root the content view. In init that first read is the
     * rounded-background call, so no view work may come before it.
     */
    private val binding: ActivityIdentificationBinding by lazy {
        // 反射调用 inflate 生成视图绑定，并设为内容视图
        val inflated = ActivityIdentificationBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIdentificationBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Registration lets the two onEvent methods receive bus posts; it must stay paired with
        // the unregister in onDestroy, or the bus keeps a finished activity.
        MyApplication.getBus().register(this)
        dialog = DialogFactory.createProgressDialog(this)
        dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog?.setMessage("加载中...")

        // Fades alpha from 1 to 0 in 500 ms and reverses forever. The callers clear it after 1000
        // ms, which is roughly one fade out and back in, so the submit button blinks once.
        animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE //无限循环
        animation.repeatMode = Animation.REVERSE //播放的模式，逆向重复播放动画效果

        ViewShapeUtil.setRoundBackground(binding.infoIdentification, Color.WHITE, DensityUtils.dp2px(mContext, 6f).toFloat())
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.linkedPhoneList.layoutManager = layoutManager
        binding.linkedPhoneList.setHasFixedSize(true)
        adapter = FaceLinkedPhoneAdapter(mContext)
        binding.linkedPhoneList.adapter = adapter
        binding.back.setOnClickListener { onTitleBackClick(it) }
        binding.submit.setOnClickListener { onSubmitClick(it) }
        ApiClient.getInstance().create(UserService::class.java).faceResult(1).enqueue(FaceAuthResultCallback())
    }

    private fun onSubmitClick(it: View) {
        val name = binding.nameInput.text.toString()
        val idcard = binding.idCardInput.text.toString()
        // The submit button's text acts as the stage flag. "确定" means look up linked phones. Once
        // the server allows it, the text becomes "提交认证信息" and later clicks go on to the face
        // step (goNext()).
        if ("确定" == binding.submit.text) {
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show()
                return
            }
            if (TextUtils.isEmpty(idcard)) {
                Toast.makeText(mContext, "请输入身份证号", Toast.LENGTH_SHORT).show()
                return
            }
            // Only the length is checked, not the characters: a 17-character entry is rejected
            // here, while any 18 characters go on to the lookup.
            if (idcard.length != 18) {
                Toast.makeText(mContext, "请输入正确的身份证号", Toast.LENGTH_SHORT).show()
                return
            }
            getLinkedPhone(name, idcard)
        } else {
            goNext()
        }
    }

    override fun isSecureScreen(): Boolean = true

    override fun needAntiHijackTip(): Boolean = true

    override fun setAppTheme() {}

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    /**
     * Any AuthStatusEvent closes the screen, whatever its value; commitInfo itself posts
     * AuthStatusEvent(1), so this instance and every other subscriber receive it.
     */
    fun onEvent(event: AuthStatusEvent?) { finish() }

    fun onEvent(event: String?) {
        if ("auth_close" == event) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including coming back from settings or the face
        // screen, so the binding check repeats each time.
        checkBindPhone()
    }

    // 获取关联手机
    fun getLinkedPhone(name: String, identification: String) {
        // Submit stays disabled while the request is in flight, so repeated taps cannot start
        // parallel lookups; onAfter turns it back on and hides the progress dialog.
        dialog?.show()
        binding.submit.isEnabled = false
        val call = ApiClient.getInstance().create(UserService::class.java)
            .faceLinkedPhone(name, identification)
        if (call != null) {
            call.enqueue(object : EntityCallback<BaseEntity<LinkedPhoneEntity>>() {
                override fun onSuc(response: BaseEntity<LinkedPhoneEntity>?) {
                    val status = response?.data?.auth_status
                    // && binds tighter than ||, so this reads (status is 0) or (status is 4);
                    // either one opens VerifiedResultActivity and closes this screen.
                    if (status != null && status == 0 || status != null && status == 4) {
                        startActivity(Intent(mContext, VerifiedResultActivity::class.java))
                        finish()
                    } else if (status != null && status == 1) {
                        if (authedDialog == null) {
                            authedDialog = CustomOneButtonDialog.create(mContext)
                            authedDialog?.titleText?.setText("提醒")
                            authedDialog?.okButton?.setText("好的")
                            authedDialog?.okButton?.setTextColor(resources.getColor(R.color.color_4B8DFF))
                            authedDialog?.okButton?.setOnClickListener {
                                authedDialog?.dismiss()
                                finish()
                            }
                        }
                        authedDialog?.setContentText(response?.data?.message)
                        authedDialog?.show()
                    } else if (status != null && status == -1 || status != null && status == 2) {
                        if (TextUtils.isEmpty(response?.data?.message)) {
                            // Changing this text switches onSubmitClick to goNext on later taps.
                            // Locking both inputs keeps the name and ID read later by
                            // requestPermissions and commitInfo equal to what the server checked.
                            binding.submit.setText("提交认证信息")
                            binding.nameInput.isEnabled = false
                            binding.idCardInput.isEnabled = false
                            if (!TextUtils.isEmpty(response?.data?.phones)) {
                                var phoneList: List<String>? = null
                                if (response?.data?.phones != null) {
                                    // phones arrives as one newline-separated string; for example
                                    // "a\nb" becomes the list ["a", "b"] that fills the adapter.
                                    phoneList = response.data?.phones?.split("\n")
                                }
                                if (phoneList != null && phoneList.size > 0) {
                                    showPhoneList(phoneList)
                                } else {
                                    binding.noLinkedPhone.visibility = View.VISIBLE
                                    binding.submit.startAnimation(animation)
                                    HandlerUtils.DelayedTaskRunner.getInstance().postDelayed({ stopFaceAnimationDelayed() }, 1000)
                                }
                            } else {
                                // With no phones returned, a list from an earlier lookup is hidden
                                // and the adapter cleared, but only if the adapter holds items.
                                if (adapter.itemCount > 0) {
                                    showPhoneList(null)
                                }
                                binding.noLinkedPhone.visibility = View.VISIBLE
                                // Blinks the submit button to draw attention after the stage
                                // change; the task posted 1000 ms later clears the endless
                                // animation.
                                binding.submit.startAnimation(animation)
                                HandlerUtils.DelayedTaskRunner.getInstance().postDelayed({ stopFaceAnimation() }, 1000)
                            }
                            // A missing action or action_str falls back to 1 and "请眨眼", the same
                            // values the fields start with.
                            faceAction = response?.data?.action ?: 1
                            faceActionStr = response?.data?.action_str ?: "请眨眼"
                        } else {
                            // Built once: touching outside does not close it, and the cancel
                            // button, labelled "联系客服" by showInfo, opens the chat through
                            // LiveDialogHelper.
                            if (cusDialog == null) {
                                cusDialog = Custom2btnDialog(mContext)
                                cusDialog?.setCanceledOnTouchOutside(false)
                                cusDialog?.getMessageView()?.setGravity(Gravity.CENTER)
                                cusDialog?.getMessageView()?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                                cusDialog?.getConfirmView()?.setTextColor(resources.getColor(R.color.color_4B8DFF))
                                cusDialog?.getCancelView()?.setTextColor(resources.getColor(R.color.color_4B8DFF))
                                cusDialog?.getCancelView()?.setOnClickListener {
                                    cusDialog?.dismiss()
                                    LiveDialogHelper.openChat(mContext)
                                }
                            }
                            cusDialog?.showInfo(response?.data?.message, "确定", "联系客服")
                            cusDialog?.show()
                            // The confirm listener is set again on every show so it reads this
                            // response's phones rather than those of the response that first
                            // created the dialog.
                            cusDialog?.getConfirmView()?.setOnClickListener {
                                cusDialog?.dismiss()
                                val phoneList: List<String>?
                                if (!TextUtils.isEmpty(response?.data?.phones)) {
                                    phoneList = if (response?.data?.phones != null) {
                                        response.data?.phones?.split("\n")
                                    } else {
                                        null
                                    }
                                    showPhoneList(phoneList)
                                    return@setOnClickListener
                                }
                                if (adapter.itemCount > 0) {
                                    showPhoneList(null)
                                }
                                binding.noLinkedPhone.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onFail(call: Call<BaseEntity<LinkedPhoneEntity>>, t: Throwable, httpCode: Int) {}

                override fun onOtherRet(response: BaseEntity<LinkedPhoneEntity>, ret: Int) {}
                override fun onAfter() {
                    dialog?.dismiss()
                    binding.submit.isEnabled = true
                }
            })
        }
    }

    /**
     * Sends the current inputs and faceAction to faceAuth with an empty last argument. is_auth
     * equal to 1 shows a reminder dialog; any other value, including null, opens
     * IdentificationFinishActivity.
     */
    fun commitInfo() {
        val name = binding.nameInput.text.toString()
        val idcard = binding.idCardInput.text.toString()
        val call = ApiClient.getInstance().create(UserService::class.java)
            .faceAuth(name, idcard, faceAction, "")
        if (call != null) {
            call.enqueue(object : EntityCallback<BaseEntity<LinkedPhoneEntity>>() {
                override fun onSuc(response: BaseEntity<LinkedPhoneEntity>?) {
                    if (response?.data?.is_auth != null && response.data?.is_auth!! == 1) {
                        if (authedDialog == null) {
                            authedDialog = CustomOneButtonDialog.create(mContext)
                            authedDialog?.titleText?.setText("提醒")
                            authedDialog?.okButton?.setText("好的")
                            authedDialog?.okButton?.setTextColor(resources.getColor(R.color.color_4B8DFF))
                            authedDialog?.okButton?.setOnClickListener {
                                authedDialog?.dismiss()
                                // The post reaches this activity's own onEvent(AuthStatusEvent)
                                // too, which also calls finish, as well as any other screen
                                // listening for the auth status.
                                MyApplication.getBus().post(AuthStatusEvent(1))
                                finish()
                            }
                        }
                        authedDialog?.setContentText(response?.data?.message)
                        authedDialog?.show()
                    } else {
                        startActivity(Intent(mContext, IdentificationFinishActivity::class.java))
                    }
                }

                override fun onFail(call: Call<BaseEntity<LinkedPhoneEntity>>, t: Throwable, httpCode: Int) {}

                override fun onOtherRet(response: BaseEntity<LinkedPhoneEntity>, ret: Int) {}
                override fun onAfter() {
                    dialog?.dismiss()
                }
            })
        }
    }

    private fun onTitleBackClick(it: View) = finish()

    // 显示关联手机
    private fun showPhoneList(phoneList: List<String>?) {
        if (phoneList != null && phoneList.size > 0) {
            binding.linkedPhoneTitle.visibility = View.VISIBLE
            binding.linkedPhoneTip.visibility = View.VISIBLE
            binding.linkedPhoneList.visibility = View.VISIBLE
            binding.noLinkedPhone.visibility = View.GONE
            adapter.updateData(phoneList)
        } else {
            binding.linkedPhoneTitle.visibility = View.GONE
            binding.linkedPhoneTip.visibility = View.GONE
            binding.linkedPhoneList.visibility = View.GONE
            binding.noLinkedPhone.visibility = View.VISIBLE
            adapter.updateData(null)
        }
    }

    /**
     * Both the delayed path and the direct path end in clearAnimation on the submit button, which
     * stops the endless blink started in getLinkedPhone.
     */
    private fun stopFaceAnimationDelayed() = stopFaceAnimation()

    private fun stopFaceAnimation() = clearFaceAnimation()

    private fun clearFaceAnimation() {
        binding.submit.clearAnimation()
    }

    // 已有权限时直接申请，否则先弹出摄像头权限说明
    fun goNext() {
        // With both permissions already granted, the explanation dialog is skipped and the request
        // starts at once.
        if (PermissionRequest2.isGranted(mContext, *permission)) {
            requestPermissions()
            return
        }
        // Explains the camera use before the system prompt; confirm dismisses it and runs
        // requestPermissions, while cancel only dismisses it and leaves the user on this screen.
        val cameraPermissionDialog = CameraPermissionDialog(mContext, "")
        cameraPermissionDialog.setCanceledOnTouchOutside(false)
        cameraPermissionDialog.getConfirmView()?.setTextColor(resources.getColor(R.color.color_4B8DFF))
        cameraPermissionDialog.getCancelView()?.setTextColor(resources.getColor(R.color.color_4B8DFF))
        cameraPermissionDialog.show()
        cameraPermissionDialog.getCancelView().setOnClickListener { onPermissionCancelClick(cameraPermissionDialog, it) }
        cameraPermissionDialog.getConfirmView().setOnClickListener { onPermissionGrantClick(cameraPermissionDialog, it) }
    }

    fun requestPermissions() { // 获取姓名和身份证号
        // The inputs are read before the request starts, and the listener captures them, so the
        // intent gets the values present when the request began.
        val username = binding.nameInput.text.toString()
        val idcard = binding.idCardInput.text.toString()

        // Paired with the stop call at the start of both onDenied and onGranted, so the logging
        // span covers only the permission prompt.
        AnalyticsLogger.start("")

        // The requester is bound to whatever activity is on top at call time, as ActivityUtils
        // reports it, not necessarily this instance.
        val requester = PermissionRequest2(ActivityUtils.instance.getTopActivity())
        requester.setPermissions(*permission)
        requester.request(object : PermissionListener {
            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                AnalyticsLogger.stop()
                // The denial dialog is created once; its text and listeners are set only when it
                // is not already showing, so repeated denials do not stack dialogs. "去设置" opens
                // the app's permission page, and the other button closes this screen.
                if (permissionDialog == null) {
                    permissionDialog = Custom2btnDialog(mContext)
                }
                if (permissionDialog?.isShowing != true) {
                    permissionDialog?.setCanceledOnTouchOutside(false)
                    permissionDialog?.getMessageView()?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    permissionDialog?.showInfo("拍摄需要先打开摄像头和录音权限哦~", "去设置", "取消")
                    permissionDialog?.getConfirmView()?.setOnClickListener {
                        PermissionPageUtils(mContext).jumpPermissionPage()
                        permissionDialog?.dismiss()
                    }
                    permissionDialog?.getCancelView()?.setOnClickListener {
                        permissionDialog?.dismiss()
                        finish()
                    }
                }
            }

            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                AnalyticsLogger.stop()
                // A partial grant reaches this branch with allGranted false and nothing happens;
                // the face screen opens only with both permissions granted.
                if (allGranted) {
                    val intent = Intent(mContext, MyFaceRecognitionActivity::class.java)
                    intent.putExtra("username", username)
                    intent.putExtra("idcard", idcard)
                    intent.putExtra("action", faceAction)
                    intent.putExtra("actionStr", faceActionStr)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Returns true when isBindPhoneRequired(4) is true. Otherwise it returns false and shows a
     * reused binding dialog, where both buttons close this screen and confirm first opens the
     * phone binding page. The isShowing guard keeps repeated onResume calls from showing it twice.
     */
    private fun checkBindPhone(): Boolean {
        return if (!BindPhoneUtils.isBindPhoneRequired(4)) {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = ConfirmDialog2(mContext)
                bindPhoneDialog?.setCanceledOnTouchOutside(false)
                bindPhoneDialog?.showInfo(mContext.getString(R.string.bind_phone_num),
                    mContext.getString(R.string.bing_phone_msg),
                    mContext.getString(R.string.go_bing_phone_msg),
                    mContext.getString(R.string.no_bind)
                )
                bindPhoneDialog?.getConfirmView()?.setOnClickListener {
                    AccountSecurityUtils.openBindPhone(mContext)
                    bindPhoneDialog?.dismiss()
                    finish()
                }
                bindPhoneDialog?.getCancelView()?.setOnClickListener {
                    bindPhoneDialog?.dismiss()
                    finish()
                }
            }
            if (bindPhoneDialog?.isShowing != true) {
                bindPhoneDialog?.show()
            }
            false
        } else true
    }

    private fun onPermissionGrantClick(dialog: CameraPermissionDialog, view: View) {
        dialog.dismiss()
        requestPermissions()
    }

    private fun onPermissionCancelClick(dialog: CameraPermissionDialog, view: View) {
        dialog.dismiss()
    }

    class FaceAuthResultCallback : EntityCallback<BaseEntity<FaceAuthResultEntity>>() {
        override fun onAfter() {
        }

        override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {
        }

        override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>, t: Throwable, httpCode: Int) {
        }

        override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {
        }
    }
}
