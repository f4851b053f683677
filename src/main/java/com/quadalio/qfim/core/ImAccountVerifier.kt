package com.quadalio.qfim.core

/**
 * Restarts the IM session after the account was verified again (signed in elsewhere, token
 * expired): the socket is closed and opened again, which signs in anew.
 */
object ImAccountVerifier {

    @JvmStatic
    fun reset() {
        ImWebSocketConnector.disconnect()
        ImWebSocketConnector.connect()
    }
}
