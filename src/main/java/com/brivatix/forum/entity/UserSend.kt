/*
 * Holds rank, avatar, hot, VIP flag and username; all nullable, none defaulted.
 */
package com.brivatix.forum.entity

data class UserSend(
    var rank: String?,
    var avatar: String?,
    var hot: String?,
    var is_vip: Int?,
    var username: String?
    )
