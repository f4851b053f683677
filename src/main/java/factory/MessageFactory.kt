package factory

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import user.UserManager
import java.util.UUID

/**
 * Makes an outgoing chat message of the signed-in user: a new id, sent now, not yet sent
 * (send_status 0), read, direct 1, in the conversation with the receiver. ext carries sender and
 * receiver (from_uid, from_nickname, from_avatar, to_uid, to_nickname, to_avatar).
 */
class MessageFactory {
    companion object {
        @JvmStatic
        fun createMessage(
            chatType: Int,
            type: Int,
            content: String?,
            to: String?,
            toUid: String?,
            toNickname: String?,
            toAvatar: String?
        ): QfMessage {
            val user = UserManager.getInstance()
            val message = QfMessage()
            message.id = UUID.randomUUID().toString()
            message.chat_type = chatType
            message.from = user.getEaseAccount()
            message.to = to
            message.type = type
            message.send_status = 0
            message.status = 2
            message.send_time = System.currentTimeMillis()
            message.content = content ?: ""
            message.direct = 1
            message.imConversationId = to
            message.putExt("from_uid", user.getUid().toString())
            message.putExt("from_nickname", user.getUserName())
            message.putExt("from_avatar", user.getAvatar())
            message.putExt("to_uid", toUid ?: "")
            message.putExt("to_nickname", toNickname ?: "")
            message.putExt("to_avatar", toAvatar ?: "")
            return message
        }
    }
}
