package com.cyrofen.base.util

import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity

/**
 * Tells the app's lists about replies made or deleted in a comment view, through the app bus
 * ([DefaultBus]): lists holding the post (side) update its reply count and preview.
 */
object ReplyEventHelper {

    /** A new reply [reply] on post [sideId]. */
    @JvmStatic
    fun postNewReply(sideId: Int, reply: PaiReplyEntity?) {
        val event = PaiNewReplyEvent()
        event.sideId = sideId
        event.replyEntity = reply
        if (reply != null) {
            event.replyId = reply.id
        }
        DefaultBus.post(event)
    }

    /**
     * Reply [reply] (under reply [replyId], 0 for a top-level one) of post [sideId] was deleted;
     * [type] says where (1: the video comment list), [source] is the adapter that deleted it, so
     * it can skip its own event.
     */
    @JvmStatic
    fun notifyDelete(type: Int, sideId: Int, replyId: Int, reply: PaiReplyEntity?, source: Any?) {
        val event = PaiDeleteReplyEvent()
        event.type = type
        event.sideId = sideId
        event.deleteAdapter = if (source == null) "" else source.javaClass.name + "@" + System.identityHashCode(source)
        val entity = PaiDeleteReplyEvent.PaiReplyEntity()
        entity.id = reply?.id ?: replyId
        entity.reply_num = reply?.reply_num ?: ""
        event.setpaiReplyEntity(entity)
        DefaultBus.post(event)
    }
}
