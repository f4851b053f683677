/*
 * Groups a rank list, the hot_king amount string and a user_send value; every field is nullable.
 */
package com.brivatix.forum.entity

data class MeetListEntity(
        var rank: List<RankEntity>?,
        var hot_king: String?,//心动王金额
        var user_send: UserSend?,
)
