/*
 * Converts a synced "img" message into a QfMessage whose content JSON uses the same keys as the
 * GIF converter, with is_gif false. Width and height come from the body's nested size object, and
 * the url fills both cover and url.
 */
package app.chat.convert

import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

class ImageMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        val message = toQfMessage(emMessage)

        val content = JSONObject()

        content.put("cover", emMessage.body.getString("url"))
        // Fastjson's getFloatValue yields 0 when the width or height key is absent.
        content.put("width", emMessage.body.getJSONObject("size").getFloatValue("width"))
        content.put("height", emMessage.body.getJSONObject("size").getFloatValue("height"))
        content.put("size", emMessage.body.getLong("file_length"))
        content.put("url", emMessage.body.getString("url"))
        content.put("is_gif",false)
        message.content = content.toJSONString()
        return message
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        return emMessage.type == "img"
    }
}
