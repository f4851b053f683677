package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * The chat screen's access to one conversation: older pages, and changes to single messages.
 */
object ImConversationManager {

    @JvmStatic
    fun getConversation(id: String?, type: Int): QfConversation = ConversationManager.getConversation(id ?: "", type)

    /** Loads up to count messages older than beforeTime in front of the conversation's list; returns them. */
    @JvmStatic
    fun loadMoreMessages(conversation: QfConversation, beforeTime: Long, count: Int): List<QfMessage> {
        if (count <= 0) {
            return emptyList()
        }
        val older = ImMessageStore.loadMessages(conversation.imId, beforeTime, count)
        conversation.messageList.addAll(0, older)
        return older
    }

    @JvmStatic
    fun updateMessage(message: QfMessage) {
        ImMessageStore.updateMessage(message)
    }

    /** Deletes the message from the store and from its loaded conversation. */
    @JvmStatic
    fun deleteMessage(message: QfMessage) {
        ImMessageStore.deleteMessage(message)
        ConversationManager.conversationList.forEach { it.messageList.remove(message) }
    }
}
