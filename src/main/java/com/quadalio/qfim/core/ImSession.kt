package com.quadalio.qfim.core

/**
 * The state of this device's IM session.
 */
object ImSession {

    /** Set once the app has asked for the connection (after any message sync). */
    @JvmStatic
    var isConnect: Boolean = false

    /** Unread received messages of all conversations that are not ignored. */
    @JvmStatic
    fun getUnreadCount(): Long = ImMessageStore.totalUnreadCount()
}
