/*
 * Handles synced "txt" messages by returning the base toQfMessage result unchanged, with none of
 * the content rewriting the other converters do.
 */
package app.chat.convert

import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

class TextMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        return toQfMessage(emMessage)
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        return emMessage.type == "txt"
    }
}
