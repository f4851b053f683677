package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The conversations of the signed-in account, the one with the newest message first. Each holds
 * the newest messages of its chat (PAGE_SIZE at first; ImConversationManager loads older ones).
 */
class ConversationManager {

    /** The conversation with this id (type 1 single chat, 2 group); see the companion. */
    fun getConversation(id: String, type: Int): QfConversation = Companion.getConversation(id, type)

    /** Deletes the conversation and its messages. */
    fun deleteConversation(conversation: QfConversation) = Companion.deleteConversation(conversation)

    companion object {

        const val PAGE_SIZE = 20

        @JvmField
        val INSTANCE = ConversationManager()

        @JvmField
        val conversationList: MutableList<QfConversation> = CopyOnWriteArrayList()

        /** Reads the conversations of the account from the store. */
        @JvmStatic
        fun loadConversations() {
            val loaded = ArrayList<QfConversation>()
            for ((id, type) in ImMessageStore.loadConversationIds()) {
                loaded.add(load(id, type))
            }
            conversationList.clear()
            conversationList.addAll(loaded)
        }

        private fun load(id: String, type: Int): QfConversation {
            val conversation = QfConversation(id, type)
            conversation.messageList.addAll(ImMessageStore.loadMessages(id, Long.MAX_VALUE, PAGE_SIZE))
            conversation.unReadMessageCount = ImMessageStore.unreadCount(id)
            return conversation
        }

        /** The conversation with this id (type 1 single chat, 2 group), loaded or made empty when new. */
        fun getConversation(id: String, type: Int): QfConversation {
            conversationList.firstOrNull { it.imId == id }?.let { return it }
            val conversation = load(id, type)
            conversationList.add(conversation)
            return conversation
        }

        /** Stores the message and adds it to its conversation, which moves to the top. */
        @JvmStatic
        fun insertMessage(message: QfMessage): QfConversation? {
            val id = message.imConversationId ?: return null
            ImMessageStore.saveMessage(message)
            val conversation = getConversation(id, message.chat_type)
            if (!conversation.messageList.contains(message)) {
                conversation.messageList.add(message)
                if (message.direct == 0 && message.status == 1) {
                    conversation.unReadMessageCount = conversation.unReadMessageCount + 1
                }
            }
            conversationList.remove(conversation)
            conversationList.add(0, conversation)
            return conversation
        }

        /** A loaded message by id, or null. */
        @JvmStatic
        fun findMessage(id: String): QfMessage? {
            for (conversation in conversationList) {
                conversation.messageList.firstOrNull { it.id == id }?.let { return it }
            }
            return null
        }

        /** Deletes the conversation and its messages. */
        fun deleteConversation(conversation: QfConversation) {
            ImMessageStore.deleteConversation(conversation.imId)
            conversationList.remove(conversation)
        }
    }
}
