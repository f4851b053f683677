package com.quadalio.qfim.core

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import okhttp3.WebSocket
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests over the IM socket that wait for their ack: the server answers each request with a
 * frame holding the same request_id, a code (0 is success) and a msg. A request without an answer
 * within 15 seconds fails with code -3; one that can't be sent fails with code -4.
 */
object AckRequestManager {

    private const val TIMEOUT_MILLIS = 15_000L
    const val CODE_TIMEOUT = -3
    const val CODE_NOT_CONNECTED = -4

    /** Told the outcome of one request; onSuccess gets the whole ack frame. */
    interface AckCallback {
        fun onSuccess(message: String)

        fun onFailure(code: Int, reason: String)
    }

    private val pending = ConcurrentHashMap<String, AckCallback>()
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun sendRequest(webSocket: WebSocket?, text: String, requestId: String, callback: AckCallback) {
        if (webSocket == null || !webSocket.send(text)) {
            handler.post { callback.onFailure(CODE_NOT_CONNECTED, "IM not connected") }
            return
        }
        pending[requestId] = callback
        handler.postDelayed({
            pending.remove(requestId)?.onFailure(CODE_TIMEOUT, "request timed out")
        }, TIMEOUT_MILLIS)
    }

    /** Hands an ack frame to the callback of its request; false when the frame is no ack. */
    @JvmStatic
    fun onAck(text: String): Boolean {
        val json = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            return false
        } ?: return false
        val requestId = json.getString("request_id") ?: return false
        if (json.containsKey("route")) {
            return false
        }
        val callback = pending.remove(requestId) ?: return true
        val code = json.getIntValue("code")
        handler.post {
            if (code == 0) {
                callback.onSuccess(text)
            } else {
                callback.onFailure(code, json.getString("msg") ?: "")
            }
        }
        return true
    }

    /** Fails every request still waiting (the socket closed). */
    @JvmStatic
    fun failAll(reason: String) {
        val all = HashMap(pending)
        pending.clear()
        all.values.forEach { cb -> handler.post { cb.onFailure(CODE_NOT_CONNECTED, reason) } }
    }
}
