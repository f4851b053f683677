package encounter

import app.chat.ChatSender
import com.quadalio.qfim.core.ImCore

/**
 * Sends a text of the encounter (dating) chat: a single chat message that carries the sender's
 * age, distance and height when they joined (see ChatSender.sendEncounterMessage).
 */
object EncounterMessageSender {

    @JvmStatic
    fun send(
        isJoin: Int,
        content: String?,
        uid: String?,
        imUid: String?,
        toUsername: String?,
        toAvatar: String?,
        age: String?,
        distance: String?,
        height: String?,
        ignoreNotification: Boolean,
        listener: ImCore.ImSendMessageStatusListener,
    ) {
        ChatSender.sendEncounterMessage(
            isJoin, content ?: "", uid ?: "", imUid ?: "", toUsername ?: "", toAvatar ?: "",
            age ?: "", distance ?: "", height ?: "", ignoreNotification, listener
        )
    }
}
