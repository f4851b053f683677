/*
 * Turns a synced "file" message whose filename ends in .GIF or .gif into an image-style QfMessage
 * flagged is_gif true. Width and height are parsed from the filename, not read from the body, and
 * stay 0 when parsing fails; the body's url serves as both cover and url.
 */
package app.chat.convert

import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.brivatix.forum.qfim.sync.MessageConverter
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.orhanobut.logger.Logger

class GifMessageConverter : MessageConverter() {
    override fun convert(emMessage: EmSyncMessage): QfMessage {
        val message = toQfMessage(emMessage)
        val name = emMessage.body.getString("filename")  // e.g. {2500,2500}.GIF

        // For "{2500,2500}.GIF" this leaves "2500,2500", which splits on the comma into width
        // 2500.0 and height 2500.0; only the upper-case "}.GIF" suffix is stripped here.
        val sizeStr = name.replace("{", "").replace("}.GIF", "")
        var width = 0.0f
        var height = 0.0f
        try {
            width = sizeStr.split(",").toTypedArray()[0].toInt().toFloat()
            height = sizeStr.split(",").toTypedArray()[1].replace(" ", "").toInt().toFloat()

            Logger.d("gifFile name:$sizeStr width:$width height:$height")
        } catch (e: NumberFormatException) {
        }
        val content = JSONObject()

        content.put("cover", emMessage.body.getString("url"))
        content.put("width", width)
        content.put("height", height)
        content.put("size", emMessage.body.getLong("file_length"))
        content.put("url", emMessage.body.getString("url"))
        content.put("is_gif",true)
        message.content = content.toJSONString()
        return message
    }

    override fun accepts(emMessage: EmSyncMessage): Boolean {
        if (emMessage.type == "file") {
            val name = emMessage.body.getString("filename")
            return name.endsWith(".GIF") || name.endsWith(".gif")
        }
        return false
    }

}
