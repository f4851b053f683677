/*
 * Sends chat messages of several kinds through MessageSender, and each send reports to an
 * ImSendMessageStatusListener. For chat type 1, the text, share and file senders first post a
 * chatInit request through ApiClient and leave the rest to a Retrofit callback; the say-hi sender
 * always does this. Once the reply holds a non-empty account, the callback sends to that account.
 * Other chat types send at once, with uid in the place the account would take. Each callback
 * routes both a bad reply and a network failure into its onFailure, which reports a freshly built
 * message with AckRequestManager.CODE_NOT_CONNECTED.
 */
package app.chat

import android.text.TextUtils
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.core.AckRequestManager
import com.quadalio.qfim.core.ImCore.ImSendMessageStatusListener
import com.quadalio.qfim.core.MessageSender
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.cyrofen.base.apiservice.ChatService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.chat.ChatInitEntity
import com.cyrofen.base.entity.pai.PaiChatEntity
import factory.MessageFactory
import user.UserManager
import app.http.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ChatSender {
    /**
     * Chat type 1 waits for chatInit to supply the receiving account. Any other type passes uid
     * both as the target and in the account position of sendText, so it needs no request.
     */
    fun sendTextMessage(
        uid: String,
        chatType: Int,
        content: String,
        toUsername: String,
        toAvatar: String,
        listener: ImSendMessageStatusListener,
    ) {
        if (chatType == 1) {
            // chatInit gets the other side's uid, the current user's name and avatar from
            // UserManager, and the other side's name and avatar. Its reply is handled only in
            // TextSendCallback.
            val call: Call<BaseEntity<ChatInitEntity.DataEntity?>> = ApiClient.getInstance()?.create(ChatService::class.java)?.chatInit(uid, "", UserManager.getInstance().username, UserManager.getInstance().avatar, toUsername, toAvatar)!!
            call.enqueue(ChatSender.TextSendCallback(chatType, content, uid, toUsername, toAvatar, listener))
        } else {
            MessageSender.sendText(chatType, content, uid, toUsername, toAvatar, uid, 0, false, null, listener)
        }
    }

    /**
     * Always goes through chatInit, like a chat type 1 send. A null or empty message returns
     * without a request and without calling the listener.
     */
    fun sendPaiChatMessage(paiChatData: PaiChatEntity.PaiChatData, listener: ImSendMessageStatusListener) {
        val sayHiData = JSONObject()
        var sayHiText: String?
        if (paiChatData.message != null && paiChatData.message.length > 0) {
            sayHiText = paiChatData.getMessage()
            val uid: String = paiChatData.uid.toString()
            val userName: String? = paiChatData.u_name
            val userIcon: String? = paiChatData.u_icon
            // The profile fields are copied only when the image is non-empty. With image ""
            // sayHiData stays empty, and SayHiCallback then sends the plain text with no sayHi
            // extra.
            if (!TextUtils.isEmpty(paiChatData.getImage())) {
                try {
                    sayHiData.put("age", paiChatData.age)
                    sayHiData.put("distance", paiChatData.distance)
                    sayHiData.put("height", paiChatData.height)
                    sayHiData.put("image", paiChatData.image)
                    sayHiData.put("msg", paiChatData.message)
                } catch (ignored: JSONException) {
                }
            }
            val call: Call<BaseEntity<ChatInitEntity.DataEntity?>> = ApiClient.getInstance()?.create(ChatService::class.java)?.chatInit(uid, "", UserManager.getInstance().username, UserManager.getInstance().avatar, userName, userIcon)!!
            call.enqueue(ChatSender.SayHiCallback(sayHiText, uid, userName, userIcon, sayHiData, listener))
        }
    }

    fun sendShareMessage(
        uid: String,
        chatType: Int,
        content: String,
        toUsername: String,
        toAvatar: String,
        shareTitle: String,
        shareContent: String,
        shareImage: String,
        shareDirect: String,
        shareLink: String,
        shareType: Int,
        isEnterprise: Int,
        listener: ImSendMessageStatusListener,
    ) {
        // shareInfo is built before the chat type split, so both paths attach the same object
        // under the shareInfo extra. isEnterprise is stored under the key is_user.
        val shareInfo = JSONObject()
        try {
            shareInfo.put("shareTitle", shareTitle)
            shareInfo.put("shareContent", shareContent)
            shareInfo.put("shareImageURL", shareImage)
            shareInfo.put("shareDirect", shareDirect)
            shareInfo.put("shareURL", shareLink)
            shareInfo.put("shareType", shareType)
            shareInfo.put("is_user", isEnterprise)
        } catch (ignored: JSONException) {
        }
        if (chatType == 1) {
            val call: Call<BaseEntity<ChatInitEntity.DataEntity?>> = ApiClient.getInstance()?.create(ChatService::class.java)?.chatInit(uid, "", UserManager.getInstance().username, UserManager.getInstance().avatar, toUsername, toAvatar)!!
            call.enqueue(
                ChatSender.ShareSendCallback(
                    chatType,
                    content,
                    uid,
                    toUsername,
                    toAvatar,
                    shareInfo,
                    listener
                )
            )
        } else {
            // uid fills the fourth argument here; ShareSendCallback fills that argument with the
            // account returned by chatInit.
            val message: QfMessage = MessageFactory.createMessage(chatType, 1, content, uid, uid, toUsername, toAvatar)
            message.putExt("shareInfo", shareInfo)
            MessageSender.sendMessage(chatType, message, listener)
        }
    }

    /**
     * Always chat type 1, yet skips chatInit: the caller supplies imUid, which takes the place the
     * other senders fill with the chatInit account. The extra is an org.json object, unlike the
     * fastjson objects used elsewhere in this file.
     */
    fun sendEncounterMessage(
        isJoin: Int,
        content: String,
        uid: String,
        imUid: String,
        toUsername: String,
        toAvatar: String,
        age: String,
        distance: String,
        height: String,
        ignoreNotification: Boolean,
        listener: ImSendMessageStatusListener,
    ) {
        val message: QfMessage = MessageFactory.createMessage(1, 1, content, imUid, uid, toUsername, toAvatar)
        val encounterData = org.json.JSONObject()
        // When isJoin is not 1, the encounter extra is still attached, as an empty object.
        if (isJoin == 1) {
            try {
                encounterData.put("age", age)
                encounterData.put("distance", distance)
                encounterData.put("height", height)
            } catch (ignored: org.json.JSONException) {
            }
        }
        message.putExt("encounter", encounterData)
        // The flag is stored on every encounter message, false included.
        message.putExt("em_ignore_notification", ignoreNotification)
        MessageSender.sendMessage(1, message, listener)
    }

    /**
     * Same split as sendTextMessage. MessageSender.sendFile takes the account as its seventh
     * argument: uid here, and the chatInit account in ImageSendCallback.
     */
    fun sendFileMessage(
        uid: String,
        chatType: Int,
        filePath: String,
        toUsername: String,
        toAvatar: String,
        listener: ImSendMessageStatusListener,
    ) {
        if (chatType == 1) {
            val call: Call<BaseEntity<ChatInitEntity.DataEntity?>> = ApiClient.getInstance()?.create(ChatService::class.java)?.chatInit(uid, "", UserManager.getInstance().username, UserManager.getInstance().avatar, toUsername, toAvatar)!!
            call.enqueue(ChatSender.ImageSendCallback(chatType, filePath, uid, toUsername, toAvatar, listener))
        } else {
            MessageSender.sendFile(chatType, null, filePath, uid, toUsername, toAvatar, uid, false, listener)
        }
    }

    /**
     * Finishes a chat type 1 text send once chatInit returns. A failed request, a missing body,
     * missing data or an empty account sends nothing and tells the listener of the failure.
     */
    internal class TextSendCallback(
        private val chatType: Int,
        private val content: String,
        private val uid: String,
        private val toUsername: String,
        private val toAvatar: String,
        listener: ImSendMessageStatusListener,
    ) : Callback<BaseEntity<ChatInitEntity.DataEntity?>> {
        private val listener: ImSendMessageStatusListener

        init {
            this.listener = listener
        }

        /**
         * Only a body with data and a non-empty account leads to a send. Every other reply falls
         * through to onFailure with the body's text or, when there is no body or no text, the HTTP
         * status message. For example, a 500 reply has no parsed body, so response.message() is
         * reported.
         */
        override fun onResponse(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, response: Response<BaseEntity<ChatInitEntity.DataEntity?>>) {
            if (response.body()?.data != null) {
                val account: String = response.body()!!.data!!.account
                if (!TextUtils.isEmpty(account)) {
                    // The resolved account replaces uid in the account position. The return skips
                    // the failure path below.
                    MessageSender.sendText(chatType, content, uid, toUsername, toAvatar, account, 0, false, null, listener)
                    return
                }
            }
            onFailure(call, Throwable(response.body()?.text ?: response.message()))
        }

        override fun onFailure(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, t: Throwable) {
            // No message exists yet on this path, so one is built only to be reported, with uid in
            // the account slot. Every failure, including a server refusal routed here from
            // onResponse, uses CODE_NOT_CONNECTED, with empty text when the Throwable has no
            // message.
            listener.sendFailure(MessageFactory.createMessage(chatType, 1, content, uid, uid, toUsername, toAvatar), AckRequestManager.CODE_NOT_CONNECTED, t.message ?: "")
        }
    }

    /**
     * Handles the chatInit reply for sendPaiChatMessage. It sends only when the reply carries a
     * non-empty account; otherwise the listener is told of the failure.
     */
    internal class SayHiCallback(
        private val text: String?,
        private val uid: String,
        private val userName: String?,
        private val userIcon: String?,
        sayHiData: JSONObject,
        listener: ImSendMessageStatusListener,
    ) :
        Callback<BaseEntity<ChatInitEntity.DataEntity?>> {
        private val sayHiData: JSONObject
        private val listener: ImSendMessageStatusListener

        init {
            this.sayHiData = sayHiData
            this.listener = listener
        }

        override fun onResponse(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, response: Response<BaseEntity<ChatInitEntity.DataEntity?>>) {
            if (response.body()?.data != null) {
                val account: String = response.body()!!.data!!.account
                if (!TextUtils.isEmpty(account)) {
                    // text is non-null here because sendPaiChatMessage creates this callback only
                    // after its empty check. The message is always chat type 1.
                    val message: QfMessage = MessageFactory.createMessage(1, 1, text!!, account, uid, userName!!, userIcon!!)
                    // size counts the fields put in sendPaiChatMessage: five when the image was
                    // set, zero otherwise.
                    if (sayHiData.size > 0) {
                        message.putExt("sayHi", sayHiData)
                    }
                    MessageSender.sendMessage(1, message, listener)
                    return
                }
            }
            onFailure(call, Throwable(response.body()?.text ?: response.message()))
        }

        override fun onFailure(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, t: Throwable) {
            // Built like the success message but with uid as the account, passing text, name and
            // icon as they were given, nulls included.
            listener.sendFailure(MessageFactory.createMessage(1, 1, text, uid, uid, userName, userIcon), AckRequestManager.CODE_NOT_CONNECTED, t.message ?: "")
        }
    }

    /**
     * Finishes a chat type 1 share once chatInit returns, attaching the shareInfo built in
     * sendShareMessage. With no account, no message is sent and the listener is told of the failure.
     */
    private class ShareSendCallback(
        private val chatType: Int,
        private val content: String,
        private val uid: String,
        private val toUsername: String,
        private val toAvatar: String,
        private val shareInfo: JSONObject,
        private val listener: ImSendMessageStatusListener,
    ) : Callback<BaseEntity<ChatInitEntity.DataEntity?>> {
        override fun onResponse(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, response: Response<BaseEntity<ChatInitEntity.DataEntity?>>) {
            if (response.body()?.data != null) {
                val account: String = response.body()!!.data!!.account
                if (!TextUtils.isEmpty(account)) {
                    // shareInfo is attached only once the account is known, so this message
                    // matches the one the non-single-chat path in sendShareMessage builds.
                    val message: QfMessage = MessageFactory.createMessage(chatType, 1, content, account, uid, toUsername, toAvatar)
                    message.putExt("shareInfo", shareInfo)
                    MessageSender.sendMessage(chatType, message, listener)
                    return
                }
            }
            onFailure(call, Throwable(response.body()?.text ?: response.message()))
        }

        override fun onFailure(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, t: Throwable) {
            // The reported message carries no shareInfo extra, unlike the one that would have been
            // sent.
            listener.sendFailure(MessageFactory.createMessage(chatType, 1, content, uid, uid, toUsername, toAvatar), AckRequestManager.CODE_NOT_CONNECTED, t.message ?: "")
        }
    }

    /**
     * Sends the file at filePath through MessageSender.sendFile once chatInit returns a non-empty
     * account; otherwise the listener is told of the failure.
     */
    private class ImageSendCallback(
        private val chatType: Int,
        private val filePath: String,
        private val uid: String,
        private val toUsername: String,
        private val toAvatar: String,
        private val listener: ImSendMessageStatusListener,
    ) : Callback<BaseEntity<ChatInitEntity.DataEntity?>> {
        override fun onResponse(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, response: Response<BaseEntity<ChatInitEntity.DataEntity?>>) {
            if (response.body()?.data != null) {
                val account: String = response.body()!!.data!!.account
                if (!TextUtils.isEmpty(account)) {
                    // The null and false arguments match sendFileMessage's direct path; only the
                    // account differs.
                    MessageSender.sendFile(chatType, null, filePath, uid, toUsername, toAvatar, account, false, listener)
                    return
                }
            }
            onFailure(call, Throwable(response.body()?.text ?: response.message()))
        }

        override fun onFailure(call: Call<BaseEntity<ChatInitEntity.DataEntity?>>, t: Throwable) {
            // The reported message has type QfMessage.TYPE_IMAGE and null content, so it does not
            // carry filePath.
            listener.sendFailure(MessageFactory.createMessage(chatType, QfMessage.TYPE_IMAGE, null, uid, uid, toUsername, toAvatar), AckRequestManager.CODE_NOT_CONNECTED, t.message ?: "")
        }
    }
}
