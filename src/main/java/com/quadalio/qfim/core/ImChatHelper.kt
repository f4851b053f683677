package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import java.util.LinkedHashMap

/**
 * State of the chat being typed: the members mentioned with "@" (nickname to IM account), sent
 * with the next group text; and marking a conversation read.
 */
object ImChatHelper {

    private val atUsers = LinkedHashMap<String, String>()

    @JvmStatic
    fun addAtUser(nickName: String?, account: String?) {
        if (nickName != null && account != null) {
            atUsers[nickName] = account
        }
    }

    /** Drops the mention whose text ("@name" or "name") was deleted from the input. */
    @JvmStatic
    fun removeAtUser(content: String?) {
        if (content == null) {
            return
        }
        val name = content.trim().removePrefix("@")
        atUsers.remove(name)
    }

    @JvmStatic
    fun clearAtUsers() {
        atUsers.clear()
    }

    /** The IM accounts mentioned so far. */
    @JvmStatic
    fun getAtAccounts(): List<String> = ArrayList(atUsers.values)

    @JvmStatic
    fun markConversationRead(conversation: QfConversation?) {
        conversation ?: return
        conversation.markAllMessageRead(2)
        ImCore.messageListeners.forEach { it.onUnReadMessageCountChanged() }
    }
}
