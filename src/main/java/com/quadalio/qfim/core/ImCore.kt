package com.quadalio.qfim.core

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM library's entry: init with the endpoint, app key and the account to sign in with, then
 * connect. Listeners hear about messages (ImMessageListener) and about the connection
 * (ImEventListener). Messages are kept in ImMessageStore and grouped by ConversationManager.
 */
class ImCore {

    /** The account the IM session signs in with. */
    interface AccountProvider {
        fun getPassword(): String

        fun getAccount(): String

        fun getUid(): String

        fun getUsername(): String

        fun getFaceUrl(): String
    }

    /** Told how sending one message went. */
    interface ImSendMessageStatusListener {
        fun sendSuccess(message: QfMessage)

        fun sendFailure(message: QfMessage, code: Int, reason: String)
    }

    /** Told about messages: received (command messages apart), read and recalled ones. */
    interface ImMessageListener {
        fun onCmdMessageReceived(message: QfMessage)

        fun onMessageReceived(message: QfMessage)

        fun onMessageRead(message: QfMessage)

        fun onMessageReCall(message: QfMessage)

        fun onUnReadMessageCountChanged()
    }

    /** Told about the connection, the sign-in and every frame sent or received. */
    interface ImEventListener {
        fun onLoginSuccess()

        fun onLoginFailure(msg: String)

        fun onOtherDeviceLogin(code: Int, reason: String)

        fun onClosed(code: Int, reason: String)

        fun onClosing(code: Int, reason: String)

        fun onConversationInitLocalEnd()

        fun onConversationInitLocalStart()

        fun onFailure(t: Throwable, response: Response?)

        fun onOpen(response: Response)

        fun onMessageSendSuccess(qfMessage: QfMessage, body: String)

        fun onReceiveMessageParseFailure(reason: String, text: String)

        fun onMessage(text: String)

        fun onSendToken(token: String)

        fun onMessageSend(text: String)

        fun onMessageSendFailure(code: Int, reason: String)

        fun onGetTokenFailure(code: String, from: String, msg: String)

        fun onTokenInvalid(code: Int, msg: String)

        fun onMessageMarkRead(message: QfMessage)

        fun onMuteUpdate()
    }

    companion object {

        @JvmField
        val INSTANCE: Companion = this

        @JvmStatic
        val instance: Companion
            get() = this

        @JvmField
        val messageListeners: MutableList<ImMessageListener> = CopyOnWriteArrayList()

        @JvmField
        val eventListeners: MutableList<ImEventListener> = CopyOnWriteArrayList()

        var url: String = ""
            private set
        var appKey: String = ""
            private set
        var accountProvider: AccountProvider? = null
            private set
        var debug: Boolean = false
            private set

        /** Keeps the endpoint (ws:// or wss:// url), app key and account; opens the message store (a second init starts afresh). */
        @JvmStatic
        fun init(context: Context, url: String, appKey: String, accountProvider: AccountProvider, debug: Boolean) {
            // a connection of an earlier init (another account provider) is closed
            if (ImWebSocketConnector.connectStatus != 1) {
                ImWebSocketConnector.disconnect()
            }
            ConversationManager.conversationList.clear()
            this.url = url
            this.appKey = appKey
            this.accountProvider = accountProvider
            this.debug = debug
            ImMessageStore.init(context)
        }

        @JvmStatic
        fun connect() {
            ImWebSocketConnector.connect()
        }

        @JvmStatic
        fun disconnect() {
            ImWebSocketConnector.disconnect()
        }

        @JvmStatic
        fun addMessageListener(listener: ImMessageListener) {
            if (!messageListeners.contains(listener)) {
                messageListeners.add(listener)
            }
        }

        @JvmStatic
        fun removeMessageListener(listener: ImMessageListener) {
            messageListeners.remove(listener)
        }

        @JvmStatic
        fun addEventListener(listener: ImEventListener) {
            if (!eventListeners.contains(listener)) {
                eventListeners.add(listener)
            }
        }

        @JvmStatic
        fun removeEventListener(listener: ImEventListener) {
            eventListeners.remove(listener)
        }

        /** A message pushed by the server: command messages go to the listeners only, others are stored first. */
        internal fun receive(data: JSONObject) {
            val myAccount = accountProvider?.getAccount() ?: ""
            val from = data.getString("from") ?: ""
            val message = QfMessage(
                data.getString("id"),
                data.getIntValue("chat_type").let { if (it == 0) 1 else it },
                from,
                data.getString("to"),
                data.getIntValue("type"),
                2,
                if (from == myAccount) 2 else 1,
                data.getLongValue("send_time").let { if (it == 0L) System.currentTimeMillis() else it },
                data.getString("content"),
                data.getString("ext"),
                if (from == myAccount) 1 else 0
            )
            if (message.type == QfMessage.TYPE_CMD) {
                messageListeners.forEach { it.onCmdMessageReceived(message) }
                return
            }
            ImMessageStore.saveMessage(message)
            ConversationManager.insertMessage(message)
            messageListeners.forEach { it.onMessageReceived(message) }
            messageListeners.forEach { it.onUnReadMessageCountChanged() }
        }

        /** The server says the message with this id was recalled: it is kept with type -1. */
        internal fun onRecalled(id: String?) {
            val message = ConversationManager.findMessage(id ?: return) ?: ImMessageStore.getMessage(id) ?: return
            message.type = -1
            ImMessageStore.updateMessage(message)
            messageListeners.forEach { it.onMessageReCall(message) }
        }

        /** The peer read the message with this id. */
        internal fun onRead(id: String?) {
            val message = ConversationManager.findMessage(id ?: return) ?: ImMessageStore.getMessage(id) ?: return
            message.status = 2
            ImMessageStore.updateMessage(message)
            messageListeners.forEach { it.onMessageRead(message) }
        }

        private fun request(route: String, data: JSONObject, callback: AckRequestManager.AckCallback) {
            val requestId = RequestIdGenerator.generate()
            val frame = JSONObject()
            frame["route"] = route
            frame["request_id"] = requestId
            frame["data"] = data
            val text = frame.toJSONString()
            eventListeners.forEach { it.onMessageSend(text) }
            AckRequestManager.sendRequest(ImWebSocketConnector.webSocket, text, requestId, callback)
        }

        /** Asks the server to recall the message; when it agrees the message is kept with type -1. */
        @JvmStatic
        fun recallMessage(message: QfMessage) {
            val data = JSONObject()
            data["id"] = message.id
            data["chat_type"] = message.chat_type
            data["to"] = message.to
            request("post /recall", data, object : AckRequestManager.AckCallback {
                override fun onSuccess(ack: String) {
                    message.type = -1
                    ImMessageStore.updateMessage(message)
                    messageListeners.forEach { it.onMessageReCall(message) }
                }

                override fun onFailure(code: Int, reason: String) {
                    eventListeners.forEach { it.onMessageSendFailure(code, reason) }
                }
            })
        }

        @JvmStatic
        fun recallSingleMessage(message: QfMessage) = recallMessage(message)

        @JvmStatic
        fun recallPrivateMessage(message: QfMessage) = recallMessage(message)

        @JvmStatic
        fun recallGroupMessage(message: QfMessage) = recallMessage(message)

        @JvmStatic
        fun recallChatMessage(message: QfMessage) = recallMessage(message)

        /** Marks a received message read here and tells its sender. */
        @JvmStatic
        fun sendReadReceipt(message: QfMessage) {
            message.status = 2
            ImMessageStore.updateMessage(message)
            val data = JSONObject()
            data["id"] = message.id
            data["to"] = message.from
            request("post /read", data, object : AckRequestManager.AckCallback {
                override fun onSuccess(ack: String) {
                    eventListeners.forEach { it.onMessageMarkRead(message) }
                }

                override fun onFailure(code: Int, reason: String) {}
            })
        }

        @JvmStatic
        fun isIgnored(conversationId: String?): Boolean = ImMessageStore.isIgnored(conversationId)

        @JvmStatic
        fun isIgnoredConversation(conversationId: String?): Boolean = ImMessageStore.isIgnored(conversationId)

        /**
         * Turns the notifications of a conversation off (notify 0) or on (any other value); the
         * server keeps the setting, and this device once the server agreed.
         */
        @JvmStatic
        fun setConversationIgnore(conversationId: String, notify: Int, success: () -> Unit, failure: (String) -> Unit) {
            val data = JSONObject()
            data["conversation_id"] = conversationId
            data["ignore"] = if (notify == 0) 1 else 0
            request("post /conversation/ignore", data, object : AckRequestManager.AckCallback {
                override fun onSuccess(message: String) {
                    ImMessageStore.setIgnored(conversationId, notify == 0)
                    success()
                    eventListeners.forEach { it.onMuteUpdate() }
                }

                override fun onFailure(code: Int, reason: String) {
                    failure(reason)
                }
            })
        }

        /** Stores messages got elsewhere (a sync) and shows their conversations. */
        @JvmStatic
        fun saveMessages(messages: List<QfMessage>) {
            ImMessageStore.saveMessages(messages)
            ConversationManager.loadConversations()
            messageListeners.forEach { it.onUnReadMessageCountChanged() }
        }

        /** Deletes every message of this account. */
        @JvmStatic
        fun clearAllConversations() {
            ImMessageStore.clearAll()
            ConversationManager.conversationList.clear()
            messageListeners.forEach { it.onUnReadMessageCountChanged() }
        }
    }
}
