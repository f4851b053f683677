package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation

/**
 * Conversations as the chat detail screen uses them.
 */
object QfimClient {

    fun getConversation(id: String?, type: Int): QfConversation = ConversationManager.getConversation(id ?: "", type)

    /** Deletes every message of the conversation; the conversation stays, empty. */
    fun clearMessages(conversation: QfConversation) {
        ImMessageStore.deleteConversation(conversation.imId)
        conversation.messageList.clear()
        conversation.unReadMessageCount = 0
        ImCore.messageListeners.forEach { it.onUnReadMessageCountChanged() }
    }
}
