/*
 * Shows a match screen with the current user's avatar beside another user's, built from the uid,
 * name, avatar, isJoin, age, distance and height extras read in init. The layout is inflated and
 * set as the content view on the first read of binding, which happens in init. Tapping chat sends
 * a logged-out user to login. Otherwise a site setting picks between a server greeting through
 * sendMsg and opening ChatActivity with the stored extras. Both close controls just finish.
 */
package com.brivatix.forum.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast

import user.UserManager

import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.ChatActivity
import com.brivatix.forum.databinding.ActivityPairsuccessBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.ClickUtils

import app.http2.EntityCallback

import app.http.ApiClient

import photo.ImageUtils

import retrofit2.Call

import service.DismissListener

class PairSuccessActivity : BaseActivity()  {
    /**
     * Lazy delegate: the first access inflates the layout through PairSuccessBindingInflater and
     * sets it as the content view, so nothing is shown until init touches binding.
     */
    private val binding: ActivityPairsuccessBinding by lazy(PairSuccessBindingInflater(this))

    /**
     * Filled from intent extras in init; missing extras leave 0 for the numbers and null for the
     * strings.
     */
    private var userId : Int = 0
    private var isJoin : Int = 0
    private var nickname : String? = null
    private var avatar : String? = null
    private var age : String? = null
    private var distance : String? = null
    private var height : String? = null

    override fun setAppTheme() {

    }


    override fun init(savedInstanceState: Bundle?) {
        userId = intent.getIntExtra("uid", 0)
        nickname = intent.getStringExtra("name")
        avatar = intent.getStringExtra("avatar")
        isJoin = intent.getIntExtra("isJoin", 0)
        age = intent.getStringExtra("age")
        distance = intent.getStringExtra("distance")
        height = intent.getStringExtra("height")

        ImageLoader.loadImage(binding.ivMyPairsuccess, ImageUtils.escapeHash(UserManager.getInstance().getAvatar()))
        ImageLoader.loadImage(binding.ivOtherPairsuccess, ImageUtils.escapeHash(avatar))
        // For nickname Ann this gives the you_and text, then <b><font>Ann</font></b>, then the
        // double_like text, so Html.fromHtml renders only the name in bold.
        val fText = resources.getString(R.string.you_and).toString() + " <b><font>" + nickname + "</font></b> " +
                resources.getString(R.string.double_like)

        binding.tvPairsuccess.text = Html.fromHtml(fText)

        binding.ivClose.setOnClickListener {  onCloseButtonClick(it) }
        binding.btnChat.setOnClickListener {  onChatClick(it) }
        binding.rlFinish.setOnClickListener {  onBackButtonClick(it) }
    }
    private fun onBackButtonClick(view: View){
        finish()
    }
    private fun onCloseButtonClick(view: View){
        finish()
    }
    private fun onChatClick(view: View){
        if (ClickUtils.isFastClick()) {
            return
        }
        if (!UserManager.getInstance().isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            // Depending on the site setting, greet directly instead of opening the chat
            if (BaseSettingUtils.getInstance().getPaiFriendChatType() == 1) {
                sendMsg()
            } else {
                // The keys differ from those read in init: name becomes nickname, avatar becomes
                // headimagename, isJoin becomes is_join, and uid is sent as a String.
                val intent = Intent(mContext, ChatActivity::class.java)
                intent.putExtra("uid", userId.toString())
                intent.putExtra("nickname", nickname)
                intent.putExtra("headimagename", avatar)
                intent.putExtra("isFromPaiFriend", true)
                intent.putExtra("is_join", isJoin)
                intent.putExtra("age", age)
                intent.putExtra("distance", distance)
                intent.putExtra("height", height)
                startActivity(intent)
            }
        }
    }
    fun sendMsg() {
        // Asks the server to greet userId; when no call comes back, nothing is sent.
        val call: Call<BaseEntity<Any>>? = ApiClient.getInstance().create(DismissListener::class.java).sayHi(userId)
        call?.enqueue(object : EntityCallback<BaseEntity<Any>>() {
            override fun onAfter() {
            }

            // Only success gives feedback, a short toast; the other callbacks do nothing.
            override fun onSuc(ret: BaseEntity<Any>) {

                Toast.makeText(mContext, resources.getString(R.string.sayhi_success), Toast.LENGTH_SHORT).show()
            }

            override fun onFail(call: Call<BaseEntity<Any>>, e: Throwable, code: Int) {
            }

            override fun onOtherRet(call: BaseEntity<Any>, ret: Int) {
            }
        })
    }

}
