/*
 * Serializable gift details with a user list, nested in the room record.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

data class giftBean(
        var format: Int?,
        var users: List<userBean>?,
        var gift_num: Int?,
        var gift_beg_txt: String?
) : Serializable
