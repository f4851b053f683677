/*
 * Shows an account-binding conflict screen: the phone number or third-party account the user tried
 * to bind already belongs to another account. The BindInfoEntity passed in as "beanData" drives
 * everything: the hint text, the other account's profile and stats, and how many override binds
 * are left. From here the user can log in to that other account, unbind it from that account, or
 * bind it to the current user. The unbind and bind requests go through BindInfoApi or
 * ThirdAccountBinder and update the local user record. On finish, the result goes back either as a
 * bus event for a web page or as result code 109.
 */
package com.brivatix.forum.activity.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.app.ProgressDialog
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.widget.Toast

import app.event.EmptyEntityE
import app.event.WechatBindEvent
import app.http2.EntityCallback
import app.share.DialogFactory

import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.databinding.ActivityBindExceptionBinding
import com.brivatix.forum.entity.login.v5_0.BindInfoEntity
import com.brivatix.forum.js.system.SystemCookieUtil
import com.brivatix.forum.util.AccountUtils
import com.brivatix.forum.wedgit.dialog.ViewDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.webview.QfH5_JumpBindMobileEvent
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ViewShapeUtil

import java.util.HashMap

import retrofit2.Call

import app.http.ApiClient
import user.UserManager
import db.DaoManager
import account.ThirdAccountBinder
import api.BindInfoApi
import image.ImageLoader
import image.ImageOptions

class BindExceptionActivity : BaseActivity() {
    /**
     * The first read of binding inflates the layout, runs initExtraViews() and only then calls
     * setContentView(). So the first access in init() is what actually puts the views on screen.
     */
    val binding: ActivityBindExceptionBinding by lazy {
        val layout = ActivityBindExceptionBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(layout.root)
        return@lazy layout
    }
    var infoEntity: BindInfoEntity? = null
    var confirmDialog: ViewDialog? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Only bind() sets this to 1. finish() reads it to report success or failure to a web caller.
     */
    var bindPhoneStatus = 0  // 0:未绑定 1:绑定

    /**
     * Allowed override binds, taken from unbind_max_num, or 0 when it is absent.
     */
    var maxNum = 0
    /**
     * Override binds still left. It is clamped at 0 and is not changed after a successful unbind.
     */
    var overNum = 0

    override fun setAppTheme() {}

    /**
     * Registers on the bus before checking the extras, so an early finish() here still needs the
     * unregister in onDestroy().
     */
    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)
        // Paints the bind button in the faded blue: the same colour with alpha 0x88. relieveBind()
        // later repaints it in full blue after a successful unbind.
        ViewShapeUtil.setRoundBackground(
            binding.bindBtBindexception,
            Color.parseColor("#884B8DFF"),
            DensityUtils.dp2px(mContext, 22.5f)
        )
        // A missing extra or a null value both end here as null and close the screen with a toast.
        infoEntity = intent.getSerializableExtra("beanData") as BindInfoEntity?
        if (infoEntity == null) {
            Toast.makeText(mContext, "数据不能为空", Toast.LENGTH_SHORT).show()
            finish()
            // The return stops setup, so the listeners below are never attached when the entity is
            // missing.
            return
        }

        // An empty thirdPartyType means the conflict is about a phone number; otherwise it is
        // about a third-party account.
        if (TextUtils.isEmpty(infoEntity!!.thirdPartyType)) {
            val format =
                String.format("当前手机号  %s  已绑定其他账号", StringUtils.formatPhone("" + infoEntity!!.phone))
            binding.hintBindexception.text = format
        } else {
            if (TextUtils.isEmpty(infoEntity!!.nickname)) {
               binding.hintBindexception.text = "当前三方账号已绑定其他账号"
            } else {
                val format = String.format("当前三方账号  %s  已绑定其他账号", infoEntity!!.nickname)
                binding.hintBindexception.text = format
            }
        }

        ImageLoader.loadImage(
            binding.avatarBindexception,
            infoEntity!!.avatar ?: "",
            ImageOptions.builder().setLoadFail(R.mipmap.ic_default_icon)
                .placeholder(R.mipmap.ic_default_icon).build()
        )
        binding.usernameBindexception.text = infoEntity!!.username ?: ""
        binding.lastLoginBindexception.text = "上次登录 " + infoEntity!!.login_time + " "
        binding.postBindexception.text = "帖子: " + infoEntity!!.thread_num + " "
        binding.circleBindexception.text = "圈子: " + infoEntity!!.side_num + " "
        binding.classifyBindexception.text = "分类信息: " + infoEntity!!.fenlei_num + " "
        binding.cashBindexception.text = "余额: " + infoEntity!!.cash + " "
        binding.rewardBindexception.text = "奖励金: " + infoEntity!!.encourage + " "
        binding.registerTimeBindexception.text = "注册时间：" + infoEntity!!.reg_time + " "

        // Worked example: unbind_max_num 3 and unbind_num 1 give maxNum 3 and overNum 2.
        // unbind_num 5 would give -1, which the clamp below turns into 0.
        maxNum = infoEntity!!.unbind_max_num ?: 0
        overNum = maxNum - (infoEntity!!.unbind_num ?: 0)
        if (overNum < 0) {
            overNum = 0
        }
        val text: Spanned
        if (TextUtils.isEmpty(infoEntity!!.thirdPartyType)) {
            // Both numbers are shown in blue inside grey text; the wording differs only by phone
            // or third-party account.
            text = Html.fromHtml("<font color='#999999'>每个手机号仅可覆盖绑定</font><font color='#4B8DFF'>$maxNum</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>$overNum</font><font color='#999999'>次</font>")
        } else {
            text = Html.fromHtml("<font color='#999999'>每个三方账号仅可覆盖绑定</font><font color='#4B8DFF'>$maxNum</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>$overNum</font><font color='#999999'>次</font>")
        }

        binding.bindNumBindexception.text = text
        // With no override binds left, the unbind button is disabled and shown in the faded
        // colour.
        if (overNum == 0) {
            binding.relieveBindexception.isEnabled = false
            ViewShapeUtil.setRoundBackground(
                binding.relieveBindexception,
                Color.parseColor("#884B8DFF"),
                DensityUtils.dp2px(mContext, 22.5f)
            )
        }

        binding.backBindexception.setOnClickListener {
            finish()
        }
        binding.loginBindexception.setOnClickListener {
            // 立即登录
            val umengId = infoEntity?.umeng_record_id ?: ""
            // A non-empty umeng_record_id takes precedence: it opens the one-click login mode of
            // LoginActivity, whatever the account type.
            if (!TextUtils.isEmpty(umengId)) {
                // 一键登录
                val loginIntent = Intent(mContext, LoginActivity::class.java)
                loginIntent.putExtra("fill_account", false)
                loginIntent.putExtra("check_login", false)
                loginIntent.putExtra("isOneClick", true)
                startActivity(loginIntent)
            } else {
                val thirdPartyType = infoEntity?.thirdPartyType ?: ""
                if (!TextUtils.isEmpty(thirdPartyType)) {
                    // 三方账号登录，登录页面
                    val loginIntent = Intent(mContext, LoginActivity::class.java)
                    loginIntent.putExtra("fill_account", false)
                    loginIntent.putExtra("check_login", false)
                    // Only the type string "wechat" selects WeChat login; every other third-party
                    // type falls back to password login.
                    if ("wechat" == thirdPartyType) {
                        loginIntent.putExtra("isWx", true)
                    } else {
                        loginIntent.putExtra("isPwd", true)
                    }
                    startActivity(loginIntent)
                } else {
                    // For a plain phone conflict, the SMS login screen opens with the phone
                    // prefilled.
                    val loginIntent = Intent(mContext, LoginSmsActivity::class.java)
                    loginIntent.putExtra("phone", infoEntity?.phone ?: "")
                    loginIntent.putExtra("fill_account", false)
                    startActivity(loginIntent)
                }
            }
        }
        binding.relieveBindexception.setOnClickListener {
            // 解除绑定
            val has_other_login = infoEntity?.has_other_login ?: 0

            // When the other account still has another way to log in (has_other_login == 1), it
            // unbinds straight away. Otherwise the user must first confirm in the warning dialog.
            if (has_other_login == 1) {
                relieveBind()
            } else {
                showConfirmDialog()
            }
        }
        binding.bindBtBindexception.setOnClickListener {
            // 绑定
            if (TextUtils.isEmpty(infoEntity?.thirdPartyType)) {
                // Phone conflicts go through the phone bind API, and third-party conflicts through
                // ThirdAccountBinder.
                bind()
            } else {
                bindThird()
            }
        }

        // Created once here, so bind() and relieveBind() can show it. Those methods still
        // null-check it, because it is missing when init() returned early.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext)
        }
    }

    /**
     * Rebinds the conflicting phone to the current user, reusing the verification code and bind
     * type held in the entity.
     */
    fun bind() {
        if (progressDialog != null) {
            progressDialog!!.setMessage("绑定中...")
            progressDialog!!.show()
        }
        val params: MutableMap<String, Any> = HashMap()
        params["code"] = infoEntity?.phone_code ?: ""
        // bindType falls back to 3 when the entity has none.
        params["type"] = infoEntity?.bindType ?: 3
        // A phone containing '*' is masked, so it is left out and the server is left to work out
        // the number itself.
        if (!(infoEntity?.phone ?: "").contains("*")) {
            params["phone"] = infoEntity?.phone ?: ""
        }
        params["umeng_record_id"] = infoEntity?.umeng_record_id ?: ""
        ApiClient.getInstance().create(BindInfoApi::class.java).bindPhone(params)
            .enqueue(object : EntityCallback<BaseEntity<String>?>() {
                // On success the local user record takes the new phone. Country and international
                // code are copied only when open_national is true; otherwise they are cleared.
                override fun onSuc(entity: BaseEntity<String>?) {
                    val userE = UserManager.getInstance().getUserDataEntity()
                    userE.setPhone(infoEntity?.phone ?: "")
                    if (infoEntity?.open_national == true) {
                        userE.setCountry(infoEntity?.country ?: "")
                        userE.setIntelcode(infoEntity?.phonePrefix ?: "")
                    } else {
                        userE.setCountry("")
                        userE.setIntelcode("")
                    }
                    DaoManager.getInstance().updateUserData(userE)
                    BaseSettingUtils.getInstance().refresh()
                    SystemCookieUtil.removeCookie()
                    // EmptyEntityE(0) tells other bus subscribers that the binding changed.
                    MyApplication.getBus().post(EmptyEntityE(0))
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show()
                    // Set before finish(), so the web event sent from finish() reports success.
                    bindPhoneStatus = 1
                    finish()
                }

                // Runs after the request ends, so the progress dialog is dismissed whether the
                // request succeeded or failed.
                override fun onAfter() {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }

                // Failures and other return codes do nothing here apart from the dismissal in
                // onAfter().
                override fun onFail(call: Call<BaseEntity<String>?>?, t: Throwable?, httpCode: Int) {}

                override fun onOtherRet(entity: BaseEntity<String>?, ret: Int) {}
            })
    }

    /**
     * Binds the third-party account described by openId, unionId and nickname to the current user.
     * No progress dialog is shown, and bindPhoneStatus is left at 0.
     */
    fun bindThird() {
        val thirdAccountTypeString = infoEntity?.thirdPartyType ?: ""
        val thirdAccountBinder = ThirdAccountBinder(0)
        thirdAccountBinder.bindThirdAccount(
            thirdAccountTypeString,
            infoEntity?.thirdBindType ?: 0,
            infoEntity?.openId ?: "",
            infoEntity?.unionId ?: "",
            infoEntity?.nickname ?: "",
            object : EntityCallback<BaseEntity<String>?>() {
                override fun onSuc(entity: BaseEntity<String>?) {
                    AccountUtils.refreshUserInfo()
                    MyApplication.getBus()
                        .post(WechatBindEvent(infoEntity?.nickname ?: "", thirdAccountTypeString))
                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onAfter() {}

                override fun onFail(call: Call<BaseEntity<String>?>?, t: Throwable, httpCode: Int) {}

                override fun onOtherRet(entity: BaseEntity<String>?, ret: Int) {}
            })
    }

    /**
     * super.finish() runs first; the result is sent afterwards.
     */
    override fun finish() {
        super.finish()
        // When a web page started the phone binding, the outcome goes back as a bus event tagged
        // with the page's tag and functionName. Otherwise result code 109 is set for the calling
        // activity.
        if (infoEntity?.webview_bind_phone == true) {
            val jumpBindMobileEvent = QfH5_JumpBindMobileEvent(infoEntity?.tag ?: "")
            if (bindPhoneStatus == 1) {
                jumpBindMobileEvent.setBindSuccess(true)
            } else if (bindPhoneStatus == 0) {
                jumpBindMobileEvent.setBindSuccess(false)
            }
            jumpBindMobileEvent.setFunctionName(infoEntity?.functionName ?: "")
            MyApplication.getBus().post(jumpBindMobileEvent)
        } else {
            setResult(109)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in init(), so the destroyed activity receives no further bus
        // events.
        MyApplication.getBus().unregister(this)
    }

    /**
     * Removes the phone or third-party account from the other account. It sends every identifier
     * in the entity and uses "" for any that are missing.
     */
    fun relieveBind() {
        val params: MutableMap<String, Any> = HashMap()
        params["user_id"] = infoEntity?.user_id ?: ""
        params["thirdPartyType"] = infoEntity?.thirdPartyType ?: ""
        params["openId"] = infoEntity?.openId ?: ""
        params["unionId"] = infoEntity?.unionId ?: ""
        params["phone"] = infoEntity?.phone ?: ""
        params["phone_code"] = infoEntity?.phone_code ?: ""
        params["umeng_record_id"] = infoEntity?.umeng_record_id ?: ""
        if (progressDialog != null) {
            progressDialog!!.setMessage("解绑中...")
            progressDialog!!.show()
        }

        ApiClient.getInstance().create(BindInfoApi::class.java).unbind(params)
            .enqueue(object : EntityCallback<BaseEntity<String>?>() {
                override fun onSuc(entity: BaseEntity<String>?) {
                    // Refreshes the user info first. Only a phone unbind also clears phone,
                    // country and international code in the local record.
                    AccountUtils.refreshUserInfo()
                    if (TextUtils.isEmpty(infoEntity?.thirdPartyType)) {
                        val userE = UserManager.getInstance().getUserDataEntity()
                        userE.setPhone("")
                        userE.setCountry("")
                        userE.setIntelcode("")
                        DaoManager.getInstance().updateUserData(userE)
                    }
                    // After unbinding, the bind button turns active and full blue, and the unbind
                    // button turns disabled and faded, so the next step is binding.
                    binding.bindBtBindexception.isEnabled = true
                    ViewShapeUtil.setRoundBackground(
                        binding.bindBtBindexception,
                        Color.parseColor("#4B8DFF"),
                        DensityUtils.dp2px(mContext, 22.5f)
                    )
                    binding.relieveBindexception.isEnabled = false
                    ViewShapeUtil.setRoundBackground(
                        binding.relieveBindexception,
                        Color.parseColor("#884B8DFF"),
                        DensityUtils.dp2px(mContext, 22.5f)
                    )
                    Toast.makeText(mContext, "解绑成功，点击下方按钮即可绑定账号~", Toast.LENGTH_LONG).show()
                    // With overNum 2, the label now shows 1 remaining. overNum itself stays 2.
                    // When overNum is 0 the label is left unchanged.
                    if (overNum > 0) {
                        val text: Spanned
                        if (TextUtils.isEmpty(infoEntity?.thirdPartyType ?: "")) {
                            text =
                                Html.fromHtml("<font color='#999999'>每个手机号仅可覆盖绑定</font><font color='#4B8DFF'>$maxNum</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum - 1}</font><font color='#999999'>次</font>")
                        } else {
                            text =
                                Html.fromHtml("<font color='#999999'>每个三方账号仅可覆盖绑定</font><font color='#4B8DFF'>$maxNum</font><font color='#999999'>次，剩余</font><font color='#4B8DFF'>${overNum - 1}</font><font color='#999999'>次</font>")
                        }

                        binding.bindNumBindexception.text = text
                    }
                }

                override fun onAfter() {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }

                override fun onFail(call: Call<BaseEntity<String>?>?, t: Throwable?, httpCode: Int) {}

                override fun onOtherRet(entity: BaseEntity<String>?, ret: Int) {}
            })
    }

    /**
     * Any LoginEvent on the bus closes this screen.
     */
    fun onEvent(loginEvent: LoginEvent) {
        finish()
    }

    /**
     * The dialog warns that the other account has no other login left and may become unreachable.
     * Confirming runs relieveBind(), and cancelling only dismisses the dialog.
     */
    fun showConfirmDialog() {
        // Built lazily once and then reused, so the username in its text is the one from the first
        // time it was opened.
        if (confirmDialog == null) {
            val builder = ViewDialog.Builder(mContext)
            builder.setContentViewLayout(R.layout.dialog_custom)
            builder.setTheme(R.style.DialogTheme)
                .setScrollableStyledText(
                    R.id.content,
                    "账号  " + infoEntity?.username + "  已无其他相关账号绑定，若无账号密码将无法登录，请谨慎操作！",
                    17,
                    Color.parseColor("#222222"),
                    false
                )
                .setCancelable(false)
                .setStyledText(
                    R.id.cancel,
                    "我再想想",
                    17,
                    Color.parseColor("#222222"),
                    false
                ) { view -> confirmDialog?.dismiss() }
                .setStyledTextAlt(
                    R.id.ok,
                    "确认覆盖",
                    17,
                    Color.parseColor("#4B8DFF"),
                    false
                ) { view ->
                    relieveBind()
                    confirmDialog?.dismiss()
                }
            // Assigned after the builder's click lambdas are set up. Those lambdas read
            // confirmDialog only when clicked, by which time it is assigned.
            confirmDialog = builder.create()
        }
        confirmDialog?.show()
    }
}
