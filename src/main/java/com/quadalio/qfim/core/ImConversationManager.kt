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

    /**
     * Stores the changed message; a loaded conversation that lacks it (its stored row was
     * replaced under a new id) takes it back in send_time order.
     */
    @JvmStatic
    fun updateMessage(message: QfMessage) {
        ImMessageStore.updateMessage(message)
        val conversation = ConversationManager.conversationList.firstOrNull { it.imId == message.imConversationId } ?: return
        val list = conversation.messageList
        if (!list.contains(message)) {
            var index = list.size
            while (index > 0 && list[index - 1].send_time > message.send_time) {
                index--
            }
            list.add(index, message)
        }
    }

    /** Deletes the message from the store and from its loaded conversation. */
    @JvmStatic
    fun deleteMessage(message: QfMessage) {
        ImMessageStore.deleteMessage(message)
        ConversationManager.conversationList.forEach { it.messageList.remove(message) }
    }
}
