/*
 * Picks a converter for an EmSyncMessage from a fixed, ordered list built on first use and returns
 * its result, or null when none accepts.
 */
package com.brivatix.forum.qfim.sync

import app.chat.convert.AudioMessageConverter
import app.chat.convert.GifMessageConverter
import app.chat.convert.ImageMessageConverter
import app.chat.convert.LocationMessageConverter
import app.chat.convert.TextMessageConverter
import app.chat.convert.VideoMessageConverter
import com.brivatix.forum.qfim.entity.EmSyncMessage
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

object MessageConverters {
    var converters: MutableList<MessageConverter> = mutableListOf()
    var defaultConverter = TextMessageConverter()

    init {
        converters.add(ImageMessageConverter())
        converters.add(GifMessageConverter())
        converters.add(VideoMessageConverter())
        converters.add(AudioMessageConverter())
        converters.add(LocationMessageConverter())
        converters.add(TextMessageConverter())
    }

    fun convert(emMessage: EmSyncMessage): QfMessage? {
        var qfMessage: QfMessage? = null
        // The loop does not stop at a match: every accepting converter runs and the last one's
        // result wins, so TextMessageConverter, added last, overrides any earlier match it also
        // accepts.
        converters.forEach {
            if (it.accepts(emMessage)) {
                qfMessage = it.convert(emMessage)
            }
        }
        return qfMessage
    }
}
