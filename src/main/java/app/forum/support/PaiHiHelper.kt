/*
 * Wraps three icebreaker network calls made through ApiClient with EntityCallback: loading the
 * list for a user, a one-time prompt to change the meeting name, and sending a greeting. Results
 * reach the UI through the caller's lambda or through dialogs, toasts and activities. Those
 * dialogs, toasts and activities use the activity that was on top when the call began. The prompt
 * keeps the preference "needChangeMeetName" between calls. Both the prompt and the greeting behave
 * differently when the meet mode setting equals 1.
 */
package app.forum.support

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import api.FriendChooseApi
import api.NameInfoApi
import app.chat.ChatSender
import app.http2.EntityCallback
import com.brivatix.forum.activity.My.EditDatingNameActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.entity.home.NameInfoEntity
import com.brivatix.forum.entity.pai.PaiHiEntity
import com.brivatix.forum.wedgit.dialog.MakeFriendDialog
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qqlib.R
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.pai.PaiChatEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.StringUtils
import app.http.ApiClient
import preference.PreferenceHelper
import retrofit2.Call

/**
 * 破冰（Pai/Hi）业务辅助：「撩一下」列表请求、变名提示弹窗、打招呼发送。
 */
object PaiHiHelper {

    /** 拉取「撩一下」列表，回调结果码：0 成功，1 其他返回码，2 请求失败 */
    fun loadPaiHi(
        mUid: Int,
        successResult: (BaseEntity<MutableList<PaiHiEntity.PaiHiData>>?, Int) -> Unit
    ) {
        ApiClient.getInstance().create(FriendChooseApi::class.java)
            .getPaiHiList(mUid)
            .enqueue(object : EntityCallback<BaseEntity<MutableList<PaiHiEntity.PaiHiData>>>() {
                override fun onSuc(response: BaseEntity<MutableList<PaiHiEntity.PaiHiData>>?) {
                    successResult.invoke(response, 0)
                }

                override fun onOtherRet(response: BaseEntity<MutableList<PaiHiEntity.PaiHiData>>?, ret: Int) {
                    // The server's ret code is not passed on; the caller sees only 1, with
                    // whatever response came back.
                    successResult.invoke(response, 1)
                }

                override fun onFail(
                    call: Call<BaseEntity<MutableList<PaiHiEntity.PaiHiData>>>,
                    t: Throwable?,
                    httpCode: Int
                ) {
                    // A transport failure has no response, so the caller gets null with code 2.
                    successResult.invoke(null, 2)
                }

                override fun onAfter() {
                }
            })
    }

    /**
     * 变名提示：开关开启且提示未被关闭过时请求昵称信息，需要修改时弹窗，
     * 可跳转修改昵称或继续使用；两种选择都会关闭后续提示。
     */
    fun checkMeetNameChange() {
        // The preference defaults to true, so the server is asked on each call until the user
        // picks either button. With a meet mode other than 1, nothing is requested.
        if (!(BaseSettingUtils.getInstance().getMeetMode() == 1 && PreferenceHelper.getInstance().getBoolean("needChangeMeetName", true))) {
            return
        }
        // The activity is taken before the request is sent. The dialog and the later screen start
        // use this activity, even if another one is on top when the reply arrives.
        val activity = ActivityUtils.getTopActivity()
        val call = ApiClient.getInstance().create(NameInfoApi::class.java).nameInfo()
        call?.enqueue(object : EntityCallback<BaseEntity<NameInfoEntity>>() {
            override fun onSuc(response: BaseEntity<NameInfoEntity>?) {
                val needChange = response?.data?.need_change
                // Only an explicit need_change of 1 shows the dialog; null data or any other value
                // does nothing.
                if (needChange != null && needChange == 1) {
                    val dialog = Custom2btnDialog(activity)
                    dialog.showInfo(activity.getString(R.string.attention), activity.getString(R.string.change_desc), activity.getString(R.string.go_change), activity.getString(R.string.countinue_use))
                    dialog.confirmButton.setOnClickListener {
                        // The flag is cleared before navigating, so later calls return early at
                        // the settings check.
                        PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                        dialog.dismiss()
                        val intent = Intent(activity, EditDatingNameActivity::class.java)
                        // The edit screen receives the current nickname as "name" and the server's
                        // name list as "list".
                        intent.putExtra("name", response?.data?.nickname)
                        intent.putStringArrayListExtra(
                            "list",
                            response?.data?.list as ArrayList<String>?
                        )
                        activity.startActivity(intent)
                    }
                    dialog.btnCancel.setOnClickListener {
                        PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                        dialog.dismiss()
                    }
                }
            }

            // Other return codes and failures show nothing and leave the flag set, so the next
            // call asks the server again.
            override fun onOtherRet(response: BaseEntity<NameInfoEntity>?, ret: Int) {
            }

            override fun onFail(
                call: Call<BaseEntity<NameInfoEntity>>,
                t: Throwable?,
                httpCode: Int
            ) {
            }

            override fun onAfter() {
            }
        })
    }

    /**
     * 发送打招呼请求：成功后有提示文案则弹窗，非变名模式下把返回的消息发到聊天，
     * 最后提示打招呼成功。
     */
    fun sendSayHi(uid: Int, notifytext_id: Int) {
        val activity = ActivityUtils.getTopActivity()
        ApiClient.getInstance().create(FriendChooseApi::class.java)
            .sayHi(uid, notifytext_id, 1)
            .enqueue(object : EntityCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                override fun onSuc(response: BaseEntity<PaiChatEntity.PaiChatData>?) {
                    // A missing alert becomes empty, which skips the dialog.
                    val alt: String = response?.data?.say_hi_alert ?: ""
                    if (!StringUtils.isEmpty(alt)) {
                        // The dialog's button leads to the pay page through openPayMakeFriends.
                        MakeFriendDialog(activity!!, 3, alt) { openPayMakeFriends(activity, it) }.show()
                    }
                    // In meet mode 1 no chat message is sent. Otherwise only data with a non-empty
                    // message is sent, with a listener that ignores the outcome.
                    if (BaseSettingUtils.getInstance().getMeetMode() != 1) {
                        response?.data?.let { data ->
                            if (data.message != null && data.message.isNotEmpty()) {
                                ChatSender
                                    .sendPaiChatMessage(data, SayHiSendStatusListener())
                            }
                        }
                    }
                    // The success toast appears after any success reply, whether or not a dialog
                    // or message was produced. Other return codes and failures show nothing.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.sayhi_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onOtherRet(
                    response: BaseEntity<PaiChatEntity.PaiChatData>?,
                    ret: Int
                ) {
                }

                override fun onFail(
                    call: Call<BaseEntity<PaiChatEntity.PaiChatData>>,
                    t: Throwable?,
                    httpCode: Int
                ) {
                }

                override fun onAfter() {
                }
            })
    }

    private fun openPayMakeFriends(activity: Activity, which: Int) {
        // Opens the pay page with no extras, whatever value the dialog passed.
        val intent = Intent(activity, PayMakeFriendsActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 消息发送状态监听，不做处理。
     */
    class SayHiSendStatusListener : ImCore.ImSendMessageStatusListener {
        override fun sendSuccess(message: QfMessage) {}
        override fun sendFailure(message: QfMessage, code: Int, reason: String) {}
    }
}
