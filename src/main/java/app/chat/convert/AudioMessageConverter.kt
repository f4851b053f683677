/*
 * Converts a synced "audio" message into a QfMessage by keeping the base toQfMessage conversion
 * and replacing its content with JSON holding the clip length, the size taken from file_length,
 * the url and a download_status of 0.
 */
package app.chat.convert

import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

class AudioMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        val message = toQfMessage(emMessage)
        val content = JSONObject()
        content.put("length", emMessage.body.getInteger("length"))
        content.put("size", emMessage.body.getLong("file_length"))
        content.put("url", emMessage.body.getString("url"))
        content.put("download_status", 0)
        message.content = content.toJSONString()
        return message
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        return emMessage.type == "audio"
    }
}
