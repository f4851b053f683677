package com.quadalio.qfim.core

import com.quadalio.qfim.core.ImCore.ImSendMessageStatusListener
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * Sends messages built elsewhere (a resend from the chat list, a share, a sync) and the texts and
 * files sent from outside the chat screen (see ImMessageSender for the arguments).
 */
object MessageSender : BaseSender() {

    @JvmStatic
    val instance: MessageSender
        get() = this

    /** Stores the message and sends it, telling nobody how it went. */
    fun send(message: QfMessage) {
        saveAndSendMessage(message.chat_type, message, object : ImSendMessageStatusListener {
            override fun sendSuccess(message: QfMessage) {}

            override fun sendFailure(message: QfMessage, code: Int, reason: String) {}
        })
    }

    @JvmStatic
    fun sendText(
        chatType: Int, text: String?, targetId: String?, chatName: String?, chatAvatar: String?,
        hxId: String?, type: Int, ignoreNotice: Boolean, quoteMessage: QfMessage?,
        listener: ImSendMessageStatusListener
    ) {
        ImMessageSender.sendText(chatType, text, targetId, chatName, chatAvatar, hxId, type, ignoreNotice, quoteMessage, listener)
    }

    @JvmStatic
    fun sendFile(
        chatType: Int, content: String?, filePath: String?, targetId: String?, chatName: String?,
        chatAvatar: String?, hxId: String?, ignoreNotice: Boolean, listener: ImSendMessageStatusListener
    ) {
        ImMessageSender.sendFile(chatType, content, filePath, targetId, chatName, chatAvatar, hxId, ignoreNotice, listener)
    }

    /** Sends again a text message that is already in its conversation. */
    fun sendTextMessage(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        saveAndSendMessage(chatType, message, listener)
    }

    fun sendImageMessage(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        saveAndSendMessage(chatType, message, listener)
    }

    fun sendPairMessage(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        saveAndSendMessage(chatType, message, listener)
    }

    fun sendInteractMessage(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        saveAndSendMessage(chatType, message, listener)
    }

    fun sendCardMessage(chatType: Int, message: QfMessage, listener: ImSendMessageStatusListener) {
        saveAndSendMessage(chatType, message, listener)
    }
}
