/*
 * Keeps at most one current WebSocket to the IM server and turns its events into calls on ImCore
 * and its event listeners. connect builds the url and opens the socket. The Listener posts every
 * OkHttp callback to the main-thread handler, so its updates to webSocket, the status fields and
 * retryDelay all happen there. On open it signs in through AckRequestManager, and each text frame
 * goes first to AckRequestManager.onAck and, only when not taken as an ack, to dispatch. A close
 * or failure of the current socket resets the state and calls AckRequestManager.failAll; while
 * wanted is true a retry of connect is scheduled, and disconnect clears both wanted and any queued
 * retry.
 */
package com.quadalio.qfim.core

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The IM connection: one OkHttp WebSocket to the endpoint given to ImCore.init, with the app key
 * as query parameter app_key. After the socket opens the client signs in with a "post /login"
 * request; the server then pushes messages ("push /message"), recalls ("push /recall"), read
 * receipts ("push /read") and "push /kick" when the account signed in elsewhere. A closed or
 * failed socket is opened again after a growing delay while the session is wanted.
 */
object ImWebSocketConnector {

    /** 1 not connected, 2 connecting, 3 connected. */
    @JvmStatic
    var connectStatus: Int = 1

    /** 0 idle, 1 connecting, 2 socket open, 3 signed in (conversations loaded). */
    @JvmStatic
    var connectState: Int = 0

    /** 0 normal; 1 when a sign-in was started by hand (debug tools). */
    @JvmStatic
    var connectMode: Int = 0

    /**
     * The current socket, or null when there is none; Listener callbacks compare their own socket
     * with it, so events of a replaced or dropped socket change no state.
     */
    @JvmStatic
    var webSocket: WebSocket? = null

    /**
     * The Listener posts every callback here and retries are queued here too, so one
     * removeCallbacksAndMessages call in disconnect drops both.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from connect until disconnect; scheduleReconnect does nothing while it is false.
     */
    private var wanted = false
    /**
     * Delay in ms before the next retry: doubled up to 60 s at each retry, and reset to 2 s after
     * a successful sign-in.
     */
    private var retryDelay = 2_000L

    /**
     * Built on first use; the 30 s ping makes a dead link fail the socket, and a read timeout of 0
     * means no read timeout on an idle connection.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
    }

    /** Opens the socket unless it is open or opening. */
    @JvmStatic
    fun connect() {
        // Set before the guard, so a call made while a socket is already opening still keeps
        // retries enabled.
        wanted = true
        // Status 2 or 3 means a socket is opening or open, so a second call returns here.
        if (connectStatus != 1) {
            return
        }
        val base = ImCore.url
        // With no endpoint nothing opens and the status stays 1.
        if (base.isEmpty()) {
            return
        }
        // Example: "a" becomes "a?app_key=K" and "a?x=1" becomes "a?x=1&app_key=K".
        val url = base + (if (base.contains("?")) "&" else "?") + "app_key=" + ImCore.appKey
        connectStatus = 2
        connectState = 1
        // Request.Builder.url throws IllegalArgumentException for a url it cannot parse; the state
        // goes back to idle, and no retry is scheduled because only the Listener schedules one.
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            connectStatus = 1
            connectState = 0
            return
        }
        // Stored as current so the Listener can tell this socket's callbacks from those of an
        // older one.
        webSocket = client.newWebSocket(request, Listener())
    }

    /** Closes the socket and stops reconnecting. */
    @JvmStatic
    fun disconnect() {
        wanted = false
        // Also drops Listener callbacks that were posted but have not yet run.
        handler.removeCallbacksAndMessages(null)
        // The later onClosed for this socket finds webSocket null, so closed changes nothing, and
        // scheduleReconnect returns because wanted is false.
        webSocket?.close(1000, "logout")
        webSocket = null
        connectStatus = 1
        connectState = 0
    }

    /**
     * Example: successive delays are 2, 4, 8, 16 and 32 s, then 60 s each time (64 capped), until
     * a sign-in succeeds.
     */
    private fun scheduleReconnect() {
        if (!wanted) {
            return
        }
        val delay = retryDelay
        retryDelay = minOf(retryDelay * 2, 60_000L)
        handler.postDelayed({ connect() }, delay)
    }

    /**
     * Without an accountProvider nothing is sent and connectState stays at 2.
     */
    private fun login(socket: WebSocket) {
        val provider = ImCore.accountProvider ?: return
        val requestId = RequestIdGenerator.generate()
        val data = JSONObject()
        data["app_key"] = ImCore.appKey
        data["account"] = provider.getAccount()
        data["token"] = provider.getPassword()
        data["uid"] = provider.getUid()
        data["username"] = provider.getUsername()
        data["face_url"] = provider.getFaceUrl()
        val frame = JSONObject()
        frame["route"] = "post /login"
        frame["request_id"] = requestId
        frame["data"] = data
        // Listeners see the token before the request is sent.
        ImCore.eventListeners.forEach { it.onSendToken(provider.getPassword()) }
        // The answer is matched to this request by requestId.
        AckRequestManager.sendRequest(socket, frame.toJSONString(), requestId, object : AckRequestManager.AckCallback {
            override fun onSuccess(message: String) {
                // The store owner is set before the conversations load, and the backoff is reset
                // so that a later drop retries after 2 s.
                ImMessageStore.owner = provider.getAccount()
                connectState = 3
                retryDelay = 2_000L
                ImCore.eventListeners.forEach { it.onConversationInitLocalStart() }
                // The start and end events bracket the conversation load, and login success is
                // reported last.
                ConversationManager.loadConversations()
                ImCore.eventListeners.forEach { it.onConversationInitLocalEnd() }
                ImCore.eventListeners.forEach { it.onLoginSuccess() }
            }

            override fun onFailure(code: Int, reason: String) {
                // 401 is reported as an invalid token and any other code as a sign-in failure;
                // neither closes the socket nor retries.
                if (code == 401) {
                    ImCore.eventListeners.forEach { it.onTokenInvalid(code, reason) }
                } else {
                    ImCore.eventListeners.forEach { it.onLoginFailure(reason) }
                }
            }
        })
    }

    /**
     * OkHttp calls these methods off the main thread; each one hands its work to handler.
     */
    private class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            handler.post {
                // This socket is no longer current (replaced, or dropped by disconnect), so it is
                // closed and the state is left alone.
                if (ImWebSocketConnector.webSocket !== webSocket) {
                    webSocket.close(1000, null)
                    return@post
                }
                connectStatus = 3
                connectState = 2
                ImCore.eventListeners.forEach { it.onOpen(response) }
                // connectState becomes 3 only once the login ack arrives.
                login(webSocket)
            }
        }

        /**
         * Listeners get the raw text first; a frame taken as an ack is not dispatched as a push.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            handler.post {
                ImCore.eventListeners.forEach { it.onMessage(text) }
                if (!AckRequestManager.onAck(text)) {
                    dispatch(text)
                }
            }
        }

        /**
         * Answers the server's close at once on OkHttp's thread; the state is reset later, in
         * onClosed.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            handler.post { ImCore.eventListeners.forEach { it.onClosing(code, reason) } }
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            handler.post {
                closed(webSocket)
                ImCore.eventListeners.forEach { it.onClosed(code, reason) }
                scheduleReconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            handler.post {
                closed(webSocket)
                ImCore.eventListeners.forEach { it.onFailure(t, response) }
                scheduleReconnect()
            }
        }

        /**
         * Acts only for the current socket, so a late close of an older socket neither resets a
         * newer connection nor fails its pending requests.
         */
        private fun closed(socket: WebSocket) {
            if (ImWebSocketConnector.webSocket === socket) {
                ImWebSocketConnector.webSocket = null
                connectStatus = 1
                connectState = 0
                AckRequestManager.failAll("IM connection closed")
            }
        }
    }

    /**
     * data defaults to an empty object, so a push without data still reaches its handler, with a
     * null id.
     */
    private fun dispatch(text: String) {
        val frame = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            ImCore.eventListeners.forEach { it.onReceiveMessageParseFailure(e.toString(), text) }
            return
        } ?: return
        val data = frame.getJSONObject("data") ?: JSONObject()
        when (frame.getString("route")) {
            "push /message" -> ImCore.receive(data)
            "push /recall" -> ImCore.onRecalled(data.getString("id"))
            "push /read" -> ImCore.onRead(data.getString("id"))
            "push /kick" -> {
                // disconnect clears wanted, so no retry follows a kick; listeners are told after
                // the socket is closed.
                disconnect()
                ImCore.eventListeners.forEach {
                    it.onOtherDeviceLogin(data.getIntValue("code"), data.getString("reason") ?: "")
                }
            }
            else -> ImCore.eventListeners.forEach { it.onReceiveMessageParseFailure("unknown route", text) }
        }
    }
}
