/*
 * Sends registration requests built from phone, encrypted phone or third-party details through one
 * shared doRegister path, which shows a progress dialog and enqueues the register call.
 * RegisterResponseHandler records statistics, saves the returned user and fetches its IM account,
 * logging into IM again first when a user is already logged in, then reports to RegisterListener.
 * The progress dialog lives in a shared field that onAfter dismisses.
 */
package com.brivatix.forum.util

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import app.share.DialogFactory
import app.http2.EntityCallback
import com.brivatix.forum.activity.LoginActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.AdStatisticsUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.wangjing.dbhelper.model.UserDataEntity
import user.UserManager
import app.http.ApiClient
import api.BindInfoApi
import retrofit2.Call

object RegisterHelper {
    /**
     * Each doRegister overwrites this field, and onAfter dismisses whichever dialog it holds at
     * that time.
     */
    var progressDialog: ProgressDialog? = null

    fun isPhoneRegisterEnabled(): Boolean {
        // True only when the base settings register type equals 2.
        return BaseSettingUtils.getInstance().getRegisterType() == 2
    }

    fun registerByPhone(
        context: Context,
        umeng_record_id: String,
        phone: String,
        listener: RegisterListener
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["umeng_record_id"] = umeng_record_id
        map["phone"] = phone
        doRegister(context, map, "phone", listener)
    }

    fun registerByEncryptedPhone(context: Context, phoneNumber: String, listener: RegisterListener) {
        val map: MutableMap<String, Any> = HashMap()
        map["phone"] = phoneNumber
        // Sends no umeng_record_id, unlike registerByPhone, plus an encode flag of 1.
        map["encode"] = 1
        doRegister(context, map, "phone", listener)
    }

    /**
     * 第三方登录开启手机绑定后, 调用这一个方法完成注册
     *
     * @param context          上下文
     * @param gender           性别
     * @param thirdPartyType   第三方平台名称
     * @param openId           openID
     * @param unionId          uniqueId
     * @param umeng_record_id  友盟统计
     * @param phone            手机号
     * @param listener         回调
     */
    fun registerByThirdParty(
        context: Context, gender: String, thirdPartyType: String, openId: String,
        unionId: String, umeng_record_id: String, phone: String, listener: RegisterListener
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["needBindThird"] = 1
        map["gender"] = gender
        map["thirdPartyType"] = thirdPartyType
        map["openId"] = openId
        map["unionId"] = unionId
        map["umeng_record_id"] = umeng_record_id
        map["phone"] = phone
        // Chooses the statistics type later passed to AdStatisticsUtils; "sinaweibo" becomes
        // "sina" and any unknown platform gives an empty string.
        val registerType = when (thirdPartyType) {
            "qq" -> "qq"
            "wechat" -> "wechat"
            "sinaweibo" -> "sina"
            else -> ""
        }
        doRegister(context, map, registerType, listener)
    }

    fun doRegister(
        mContext: Context,
        map: Map<String, Any>,
        registerType: String,
        listener: RegisterListener
    ) {
        // Created and shown before the request is enqueued, so onAfter has a dialog to dismiss
        // when the call ends.
        progressDialog = DialogFactory.createProgressDialog(mContext)
        progressDialog!!.setMessage("正在注册中")
        progressDialog?.show()
        ApiClient.getInstance().request(BindInfoApi::class.java).register(map)
            .enqueue(RegisterResponseHandler(mContext, registerType, listener))
    }

    class RegisterResponseHandler(
        private val context: Context, private val registerType: String,
        private val listener: RegisterListener
    ) : EntityCallback<BaseEntity<UserDataEntity>>() {


        /**
         * Forwards the server's text for other return codes.
         */
        override fun onOtherRet(response: BaseEntity<UserDataEntity>?, ret: Int) {
            listener.onFailure(response!!.text)
        }

        override fun onSuc(response: BaseEntity<UserDataEntity>?) {
            if (response != null) {
                // ret 0 is the only success path; any other code reports response.text.
                if (response.ret == 0) {
                    val entity = response.data
                    /*登录成功*/AdStatisticsUtils.record(context, entity, registerType)

                    // With a session already active, IM is logged in again first; both IM outcomes
                    // still save the user and fetch the IM account, differing only in whether the
                    // listener gets success or failure.
                    if (UserManager.getInstance().isLogin()) {
/*重登录IM*/AccountUtils.imLogin(true, object : AccountUtils.ImLoginCallback {
                            override fun onStart() {}
                            override fun onSuccess() {
                                AccountUtils.saveUser(entity)
                                LoginActivity.getImAccount(false, entity.user_id)
                                listener.onSuccess()
                            }

                            override fun onFailure(messages: String) {
                                AccountUtils.saveUser(entity)
                                LoginActivity.getImAccount(false, entity.user_id)
                                listener.onFailure(messages)
                            }
                        })
                    } else {
                        AccountUtils.saveUser(entity)
                        LoginActivity.getImAccount(false, entity.user_id)
                        listener.onSuccess()
                    }
                } else {
                    listener.onFailure(response.text)
                }
            } else {
                listener.onFailure("response为空")
            }
        }

        override fun onFail(call: Call<BaseEntity<UserDataEntity>>?, t: Throwable, httpCode: Int) {
            // Prefixing "" turns a null exception message into the string "null".
            listener.onFailure("" + t.message)
        }

        /**
         * Skips dismissing for a destroyed Activity, whose window can no longer host the dialog;
         * other contexts only check isShowing.
         */
        override fun onAfter() {
            if (progressDialog != null) {
                if (context is Activity) {
                    if (!context.isDestroyed && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                } else {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Result sink for a registration; onFailure carries server text, an exception message or an IM
     * login error.
     */
    interface RegisterListener {
        fun onSuccess()
        fun onFailure(messages: String)
    }
}
