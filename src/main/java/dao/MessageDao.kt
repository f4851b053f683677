package dao

import com.quadalio.qfim.core.ConversationManager
import com.quadalio.qfim.core.ImConversationManager
import com.quadalio.qfim.core.ImMessageStore
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * The chat messages of the signed-in IM account, kept in the IM store: read, update and delete
 * single messages, or clear the messages or the conversation list.
 */
class MessageDao {

    /** Selects the IM account whose messages are read and written. */
    fun setAccount(imId: String?) {
        ImMessageStore.owner = imId ?: ""
    }

    /** Deletes every message of the account. */
    fun clearAll() {
        ImMessageStore.clearAll()
        ConversationManager.conversationList.forEach { it.messageList.clear() }
    }

    /** Deletes every conversation (with its messages) of the account. */
    fun clearConversations() {
        ImMessageStore.clearAll()
        ConversationManager.conversationList.clear()
    }

    fun delete(message: QfMessage) {
        ImConversationManager.deleteMessage(message)
    }

    companion object {
        /** Marks passed to QfConversation.markAllMessageRead: this device's own message, or read. */
        const val MYSELF_OWNER = 1
        const val READ_MARK = 2

        @JvmField
        val INSTANCE = MessageDao()

        @JvmStatic
        val instance: MessageDao
            get() = INSTANCE

        @JvmStatic
        fun getMessage(msgId: String?): QfMessage? = if (msgId == null) null else ImMessageStore.getMessage(msgId)

        @JvmStatic
        fun updateMessage(message: QfMessage?) {
            message ?: return
            ImConversationManager.updateMessage(message)
        }

        @JvmStatic
        fun deleteMessage(message: QfMessage?) {
            message ?: return
            ImConversationManager.deleteMessage(message)
        }

        @JvmStatic
        fun deleteAllMessages() {
            INSTANCE.clearAll()
        }

        @JvmStatic
        fun deleteAllSessions() {
            INSTANCE.clearConversations()
        }
    }
}
