package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

/**
 * Changes to a message made outside the chat screen.
 */
object ImManager {

    /** Stores the changed message and tells the message listeners that unread counts may have changed. */
    @JvmStatic
    fun notifyMessageUpdated(message: QfMessage?) {
        ImMessageStore.updateMessage(message ?: return)
        ImCore.messageListeners.forEach { it.onUnReadMessageCountChanged() }
    }
}
