package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.core.ImCore.ImSendMessageStatusListener
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.QiNiuUploader
import java.io.File

/**
 * Builds the chat screen's messages and sends them: the message is added to its conversation
 * (and stored) at once with send_status 0, media files are uploaded first, then the message goes
 * over the socket (BaseSender) and ends as sent (2) or failed (3).
 *
 * targetId is the peer's uid (single chat) or the group id; hxId the peer's IM account, which
 * the message is addressed to when given (else targetId); chatName and chatAvatar describe the
 * peer or group; ignoreNotice asks the receiver not to notify.
 */
object ImMessageSender : BaseSender() {

    /** Adds a message made on this device to its conversation, without sending it. */
    @JvmStatic
    fun insertMessage(message: QfMessage) {
        ConversationManager.insertMessage(message)
    }

    internal fun build(
        chatType: Int, type: Int, content: String?, targetId: String?, chatName: String?,
        chatAvatar: String?, hxId: String?, ignoreNotice: Boolean, quoteMessage: QfMessage?
    ): QfMessage {
        val provider = ImCore.accountProvider
        val ext = JSONObject()
        ext["from_uid"] = provider?.getUid() ?: ""
        ext["from_nickname"] = provider?.getUsername() ?: ""
        ext["from_avatar"] = provider?.getFaceUrl() ?: ""
        ext["to_uid"] = targetId ?: ""
        if (chatType == 1) {
            ext["to_nickname"] = chatName ?: ""
            ext["to_avatar"] = chatAvatar ?: ""
        } else {
            ext["group_name"] = chatName ?: ""
            ext["group_avatar"] = chatAvatar ?: ""
        }
        ext["em_ignore_notification"] = ignoreNotice
        if (quoteMessage != null) {
            ext["reference_message"] = JSON.toJSONString(quoteMessage)
        }
        val to = if (!hxId.isNullOrEmpty()) hxId else targetId ?: ""
        val now = System.currentTimeMillis()
        // status 1 until the peer reads it (ImCore.onRead makes it 2)
        return QfMessage(
            "" + -now, chatType, provider?.getAccount() ?: "", to, type,
            0, 1, now, content ?: "", ext.toJSONString(), 1
        )
    }

    private fun fail(message: QfMessage, code: Int, reason: String, listener: ImSendMessageStatusListener) {
        message.send_status = 3
        ImMessageStore.updateMessage(message)
        listener.sendFailure(message, code, reason)
        message.messageSendStatusListener?.onError(code, reason)
    }

    /** Shows the message in its conversation and sends it. */
    internal fun post(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        ConversationManager.insertMessage(message)
        sendMessage(chatType, message, listener)
    }

    /** A text (type 1; another type sends content under that template type). */
    @JvmStatic
    fun sendText(
        chatType: Int, text: String?, targetId: String?, chatName: String?, chatAvatar: String?,
        hxId: String?, type: Int, ignoreNotice: Boolean, quoteMessage: QfMessage?,
        listener: ImSendMessageStatusListener
    ) {
        val message = build(
            chatType, if (type == 0) QfMessage.TYPE_TEXT else type, text, targetId, chatName,
            chatAvatar, hxId, ignoreNotice, quoteMessage
        )
        if (chatType == 2) {
            val at = ImChatHelper.getAtAccounts()
            if (at.isNotEmpty()) {
                message.putExt("group_at", at)
            }
            ImChatHelper.clearAtUsers()
        }
        post(chatType, message, listener)
    }

    /** A template message: content is its summary, templateType and data its kind and JSON. */
    @JvmStatic
    fun sendTemplate(
        chatType: Int, content: String?, templateType: Int, data: String?, targetId: String?,
        chatName: String?, chatAvatar: String?, hxId: String?, showType: Int, ignoreNotice: Boolean,
        quoteMessage: QfMessage?, listener: ImSendMessageStatusListener
    ) {
        val message = build(
            chatType, QfMessage.TYPE_TEXT, content, targetId, chatName, chatAvatar, hxId, ignoreNotice, quoteMessage
        )
        message.putExt("template_type", templateType)
        message.putExt("template_data", data ?: "")
        message.putExt("showType", showType)
        post(chatType, message, listener)
    }

    /** A big expression (an image already online): sent as an image message with its url. */
    @JvmStatic
    fun sendBigSmile(
        chatType: Int, url: String?, width: String?, height: String?, targetId: String?,
        chatName: String?, chatAvatar: String?, hxId: String?, ignoreNotice: Boolean,
        listener: ImSendMessageStatusListener
    ) {
        val content = QfImageMessageContent()
        content.url = url
        content.width = width?.toIntOrNull() ?: 0
        content.height = height?.toIntOrNull() ?: 0
        val message = build(
            chatType, QfMessage.TYPE_IMAGE, JSON.toJSONString(content), targetId, chatName, chatAvatar,
            hxId, ignoreNotice, null
        )
        message.putExt("big_smile", true)
        post(chatType, message, listener)
    }

    @JvmStatic
    fun sendLocation(
        chatType: Int, longitude: Double, latitude: Double, poiName: String?, address: String?,
        targetId: String?, chatName: String?, chatAvatar: String?, hxId: String?, ignoreNotice: Boolean,
        listener: ImSendMessageStatusListener
    ) {
        val content = QfLocationMessageContent()
        content.lat = latitude
        content.lng = longitude
        content.poi_name = poiName
        content.address = address
        val message = build(
            chatType, QfMessage.TYPE_LOCATION, JSON.toJSONString(content), targetId, chatName,
            chatAvatar, hxId, ignoreNotice, null
        )
        post(chatType, message, listener)
    }

    /** Uploads the file at path, then hands its url on; a failed upload fails the message. */
    private fun upload(
        message: QfMessage, path: String, listener: ImSendMessageStatusListener, done: (QiNiuMediaInfoEntity) -> Unit
    ) {
        QiNiuUploader.upload(Position.CHAT, 0, 0, path, 0, object : QiNiuUploader.GetUrlListener {
            override fun onSuccess(entity: QiNiuMediaInfoEntity) {
                done(entity)
            }

            override fun onProgress(progress: Int) {
                message.messageSendStatusListener?.onProgress(progress)
            }

            override fun onFailure(errorMsg: String) {
                fail(message, BaseSender.ErrorCode.UPLOAD_QINIU_FAILURE, errorMsg, listener)
            }
        })
    }

    @JvmStatic
    fun sendImage(
        chatType: Int, path: String?, targetId: String?, chatName: String?, chatAvatar: String?,
        hxId: String?, ignoreNotice: Boolean, listener: ImSendMessageStatusListener
    ) {
        val content = QfImageMessageContent()
        content.local_path = path
        val message = build(
            chatType, QfMessage.TYPE_IMAGE, JSON.toJSONString(content), targetId, chatName, chatAvatar,
            hxId, ignoreNotice, null
        )
        ConversationManager.insertMessage(message)
        upload(message, path ?: "", listener) { info ->
            content.url = info.url
            content.width = info.width
            content.height = info.height
            message.content = JSON.toJSONString(content)
            sendMessage(chatType, message, listener)
        }
    }

    /** A video and its cover image; duration in seconds. */
    @JvmStatic
    fun sendVideo(
        chatType: Int, path: String?, cover: String?, duration: Int, targetId: String?, chatName: String?,
        chatAvatar: String?, hxId: String?, ignoreNotice: Boolean, listener: ImSendMessageStatusListener
    ) {
        val content = QfVideoMessageContent()
        content.local_path = path
        content.local_cover = cover
        content.length = duration.toFloat()
        content.size = if (path != null) File(path).length() else 0
        val message = build(
            chatType, QfMessage.TYPE_VIDEO, JSON.toJSONString(content), targetId, chatName, chatAvatar,
            hxId, ignoreNotice, null
        )
        ConversationManager.insertMessage(message)
        upload(message, path ?: "", listener) { video ->
            content.url = video.url
            content.width = video.width
            content.height = video.height
            if (cover.isNullOrEmpty()) {
                message.content = JSON.toJSONString(content)
                sendMessage(chatType, message, listener)
            } else {
                upload(message, cover, listener) { image ->
                    content.cover = image.url
                    message.content = JSON.toJSONString(content)
                    sendMessage(chatType, message, listener)
                }
            }
        }
    }

    /** A voice recording; length in seconds. */
    @JvmStatic
    fun sendVoice(
        chatType: Int, path: String?, length: Int, targetId: String?, chatName: String?, chatAvatar: String?,
        hxId: String?, ignoreNotice: Boolean, listener: ImSendMessageStatusListener
    ) {
        val content = QfVoiceMessageContent()
        content.local_path = path
        content.length = length
        content.listened = true
        content.download_status = 2
        val message = build(
            chatType, QfMessage.TYPE_VOICE, JSON.toJSONString(content), targetId, chatName, chatAvatar,
            hxId, ignoreNotice, null
        )
        ConversationManager.insertMessage(message)
        upload(message, path ?: "", listener) { info ->
            content.url = info.url
            message.content = JSON.toJSONString(content)
            sendMessage(chatType, message, listener)
        }
    }

    /** An image file chosen outside the chat screen; the content argument is not sent (callers pass null). */
    @JvmStatic
    fun sendFile(
        chatType: Int, content: String?, filePath: String?, targetId: String?, chatName: String?,
        chatAvatar: String?, hxId: String?, ignoreNotice: Boolean, listener: ImSendMessageStatusListener
    ) {
        sendImage(chatType, filePath, targetId, chatName, chatAvatar, hxId, ignoreNotice, listener)
    }
}
