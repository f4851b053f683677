package com.cyrofen.base.util

import com.cyrofen.base.entity.event.pai.PaiDeleteEvent
import com.cyrofen.base.entity.event.pai.PaiNewLikeEvent
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity

/**
 * Tells the app's lists that a post (side) changed on a detail page, through the app bus: a new
 * reply ([notifyReply], the same event as [ReplyEventHelper.postNewReply]), a like / unlike
 * ([notifyLike]) or its deletion ([notifyDelete]).
 */
object PostStateNotifier {

    @JvmStatic
    fun notifyReply(sideId: Int, reply: PaiReplyEntity?) {
        ReplyEventHelper.postNewReply(sideId, reply)
    }

    @JvmStatic
    fun notifyLike(sideId: Int, liked: Boolean) {
        val event = PaiNewLikeEvent()
        event.sideId = sideId
        event.isLike = liked
        DefaultBus.post(event)
    }

    @JvmStatic
    fun notifyDelete(sideId: Int) {
        val event = PaiDeleteEvent()
        event.id = sideId
        DefaultBus.post(event)
    }
}
