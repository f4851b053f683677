/*
 * Holds one live room's details as a mutable, serializable record nesting user, gift and share
 * records.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

/**
 * Equals and hashCode span every constructor property, so reassigning any var changes them; each
 * nested object, when non-null, must also be Serializable.
 */
data class dataBean(
        var id: Int?,
        var room_id: String?,
        var room_url: String?,
        var title: String?,
        var cover: String?,
        var introduce: String?,
        var play_stream: String?,
        var play_expire: Int?,
        var view_num: String?,
        var view_user_num: String?,
        var like_num: String?,
        var online_num: String?,
        var product_num: String?,
        var hot: String?,
        var city: String?,
        var start_time: String?,
        var user: userBean?,
        var gift: giftBean?,
        var status: Int?,
        var notice_type: Int?,
        var notice_attach: String?,
        var status_name: String?,
        var created_at: String?,
        var share: shareBean?,
        var allow_reply: Int?
) : Serializable
