/*
 * Converts a synced "loc" message into a QfMessage whose content JSON fills both name and address
 * from the body's single addr field.
 */
package app.chat.convert

import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

class LocationMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        val message = toQfMessage(emMessage)

        val content = JSONObject()

        content.put("name", emMessage.body.getString("addr"))
        content.put("address", emMessage.body.getString("addr"))
        // Longitude and latitude are read with getString, so they stay strings in the content
        // rather than becoming numbers.
        content.put("lng", emMessage.body.getString("lng"))
        content.put("lat", emMessage.body.getString("lat"))
        message.content = content.toJSONString()
        return message
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        return emMessage.type == "loc"
    }
}
