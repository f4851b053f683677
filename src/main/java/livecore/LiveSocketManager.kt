package livecore

import app.http.ApiClient
import com.alibaba.fastjson.JSON
import com.brivatix.forum.MyApplication
import com.brivatix.forum.entity.live.LiveBulletEntity
import com.brivatix.forum.entity.live.LiveGiftEntity
import com.brivatix.forum.entity.live.LiveOtherEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * The live room's socket (the room_url the server gives with a live). Frames are JSON
 * {"type": ..., "data": {...}}: "status" (the room's counts and state, LiveOtherEntity), "bullet"
 * (a viewer's bullet, LiveBulletEntity) and "gift" (a gift sent in the room, LiveGiftEntity); each
 * is posted on the app's bus for the live screens.
 */
object LiveSocketManager {

    private val client: OkHttpClient by lazy {
        ApiClient.getClientBuilder().pingInterval(30, TimeUnit.SECONDS).build()
    }

    /** Opens the room's socket; null when the url is not a ws(s) or http(s) address. */
    @JvmStatic
    fun connect(url: String, listener: WebSocketListener): WebSocket? {
        if (!url.startsWith("ws://") && !url.startsWith("wss://") && !url.startsWith("http://") && !url.startsWith("https://")) {
            return null
        }
        return client.newWebSocket(Request.Builder().url(url).build(), listener)
    }

    /** Posts the event a frame carries; frames that are not JSON or of another type are ignored. */
    @JvmStatic
    fun handleMessage(text: String) {
        val frame = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            null
        } ?: return
        val data = frame.getJSONObject("data") ?: return
        val event: Any = when (frame.getString("type")) {
            "status" -> data.toJavaObject(LiveOtherEntity::class.java)
            "bullet" -> data.toJavaObject(LiveBulletEntity::class.java)
            "gift" -> data.toJavaObject(LiveGiftEntity::class.java)
            else -> return
        }
        MyApplication.getBus().post(event)
    }
}
