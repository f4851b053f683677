/*
 * Builds instant-messaging messages and sends them over the WebSocket. One-to-one and group sends
 * share one path: a JSON envelope holds a route, a new request id and a data object; the message
 * may be stored through ImMessageStore; event listeners see the raw string; and AckRequestManager
 * sends it together with a SendAckCallback. That callback records the result on the message
 * (status 2 and the server id on success, 3 on failure), updates it through MessageDao, then
 * notifies the caller's listener, the message's own listener and ImCore's event listeners, in that
 * order. receiveMessage stores incoming messages.
 */
package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.core.ImCore.ImSendMessageStatusListener
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

import dao.MessageDao

import image.LogUtils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

open class BaseSender {

    // 发送消息
    fun sendMessage(chatType: Int, qfMessage: QfMessage, listener: ImSendMessageStatusListener) {
        // chatType 1 selects the one-to-one route; every other value is sent as a group message.
        if (chatType == 1) {
            sendSingleMessage(qfMessage, listener)
        } else {
            sendGroupMessage(qfMessage, listener)
        }
    }

    // 发送单人的消息
    fun sendSingleMessage(qfMessage: QfMessage, listener: ImSendMessageStatusListener) {
        // needSave false skips ImMessageStore.saveMessage, so the message is sent without being
        // stored first.
        sendSingleMsg(needSave = false, qfMessage = qfMessage, listener = listener)
    }

    // 发送群消息
    private fun sendGroupMessage(qfMessage: QfMessage, sendStatusListener: ImSendMessageStatusListener) {
        sendGroupMsg(needSave = false, qfMessage = qfMessage, listener = sendStatusListener)
    }

    // 保存并发送消息
    fun saveAndSendMessage(chatType: Int, qfMessage: QfMessage, listener: ImSendMessageStatusListener) {
        // Relies on needSave defaulting to true, so the message is stored before the request goes
        // out.
        if (chatType == 1) {
            sendSingleMsg(qfMessage = qfMessage, listener = listener)
        } else {
            sendGroupMsg(qfMessage = qfMessage, listener = listener)
        }
    }

    private fun sendSingleMsg(
        needSave: Boolean = true,
        qfMessage: QfMessage,
        listener: ImSendMessageStatusListener
    ) {
        // The same id is written into the envelope and also handed to AckRequestManager together
        // with the callback.
        val requestId = RequestIdGenerator.generate()

        val params = JSONObject()
        params["route"] = "post /chat"
        params["request_id"] = requestId

        val valueMap = JSONObject()
        valueMap["type"] = qfMessage.type
        valueMap["content"] = qfMessage.content
        valueMap["ext"] = qfMessage.ext
        // For one-to-one sends qfMessage.to is put under receiver_username; the group path puts
        // the same field under group_id.
        valueMap["receiver_username"] = qfMessage.to
        params["data"] = valueMap

        // Storing comes before the send, so the message is already stored when the callback later
        // updates it.
        if (needSave) {
            ImMessageStore.saveMessage(qfMessage)
        }

        LogUtils.printLog("im_log", "发送消息-->" + params.toJSONString())
        sendToWebSocket(qfMessage, params.toString(), requestId, listener)
    }

    private fun sendGroupMsg(
        needSave: Boolean = true,
        qfMessage: QfMessage,
        listener: ImSendMessageStatusListener
    ) {
        val requestId = RequestIdGenerator.generate()

        val params = JSONObject()
        params["route"] = "post /group_chat"
        params["request_id"] = requestId

        val valueMap = JSONObject()
        valueMap["type"] = qfMessage.type
        valueMap["content"] = qfMessage.content
        valueMap["ext"] = qfMessage.ext
        valueMap["group_id"] = qfMessage.to
        params["data"] = valueMap

        if (needSave) ImMessageStore.saveMessage(qfMessage)

        LogUtils.printLog("im_log", "发送消息-->" + params.toJSONString())

        sendToWebSocket(qfMessage, params.toJSONString(), requestId, listener)
    }

    fun sendToWebSocket(
        qfMessage: QfMessage,
        messageString: String,
        requestId: String,
        listener: ImSendMessageStatusListener
    ) {
        // Event listeners see the outgoing text before it is handed to AckRequestManager.
        ImCore.eventListeners.forEach {
            it.onMessageSend(messageString)
        }
        AckRequestManager.sendRequest(ImWebSocketConnector.webSocket, messageString, requestId, SendAckCallback(qfMessage, listener))
    }

    // 发送消息的ack回调
    private class SendAckCallback(
        private val qfMessage: QfMessage,
        private val listener: ImSendMessageStatusListener
    ) : AckRequestManager.AckCallback {
        override fun onSuccess(message: String) {
            // The stored entry is deleted before the server id replaces qfMessage.id;
            // updateMessage then writes the message with status 2 and the new id.
            MessageDao.deleteMessage(qfMessage)
            qfMessage.send_status = 2
            // The ack text must be JSON with a data object that holds id; if data is missing, the
            // call on it below throws before any listener is told.
            val dataJson = JSON.parseObject(message).getJSONObject("data")
            val id = dataJson.getString("id")
            qfMessage.id = id
            MessageDao.updateMessage(qfMessage)
            listener.sendSuccess(qfMessage)

            qfMessage.messageSendStatusListener?.let {
                it.onSuccess()
            }
            ImCore.eventListeners.forEach {
                it.onMessageSendSuccess(qfMessage, id)
            }
        }

        override fun onFailure(code: Int, reason: String) {
            // Status 3 marks a failed send; the message keeps its local id and is updated in
            // place.
            qfMessage.send_status = 3
            MessageDao.updateMessage(qfMessage)
            listener.sendFailure(qfMessage, code, reason)
            qfMessage.messageSendStatusListener?.let {
                it.onError(code, reason)
            }
            ImCore.eventListeners.forEach {
                it.onMessageSendFailure(code, reason)
            }
        }

    }

    // 标记为已发送，保存并通知消息接收监听
    fun receiveMessage(message: QfMessage) {
        // Incoming messages get the same status 2 as acknowledged sends before they are stored and
        // passed to the message listeners.
        message.send_status = 2
        ImMessageStore.saveMessage(message)
        ImCore.messageListeners.forEach {
            it.onMessageReceived(message)
        }
    }

    /**
     * ErrorCode holds negative codes for the upload steps. With SOURCE retention the annotation
     * itself is dropped at compile time, but the constants in its companion can still be used.
     */
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class ErrorCode{
        companion object{
            const val GET_QINIU_TOKEN_FAILURE: Int = -1

            const val UPLOAD_QINIU_FAILURE: Int = -2
        }
    }
}
