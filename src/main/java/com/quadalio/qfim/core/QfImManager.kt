package com.quadalio.qfim.core

/**
 * The IM data of this device as a whole.
 */
object QfImManager {

    /** Deletes every message of the signed-in account. */
    fun clearAll() {
        ImCore.clearAllConversations()
    }
}
