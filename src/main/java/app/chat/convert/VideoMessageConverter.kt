/*
 * Converts a synced "video" message into a QfMessage whose content JSON holds a cover image,
 * dimensions from the body's nested size object, the file size, the duration in length and the
 * video url.
 */
package app.chat.convert

import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

class VideoMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        val message = toQfMessage(emMessage)

        val content = JSONObject()

        // Unlike the image converter, the cover comes from the separate thumb field rather than
        // reusing the url.
        content.put("cover", emMessage.body.getString("thumb"))
        content.put("width", emMessage.body.getJSONObject("size").getFloatValue("width"))
        content.put("height", emMessage.body.getJSONObject("size").getFloatValue("height"))
        content.put("size", emMessage.body.getLong("file_length"))
        content.put("length", emMessage.body.getInteger("length"))
        content.put("url", emMessage.body.getString("url"))
        message.content = content.toJSONString()
        return message
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        return emMessage.type == "video"
    }
}
