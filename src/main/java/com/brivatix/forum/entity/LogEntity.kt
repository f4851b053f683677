package com.brivatix.forum.entity

/**
 * direct is a String, so compare it with "0" or "1", not with integers.
 */
data class LogEntity(
    var user_id: String?, // 发送人id
    var user_name: String?, // 发送人名称
    var is_vip: Int?, // 是否vip
    var avatar: String?, // 头像
    var gift_info: String?,
    var cost: String?,
    var target_id: String?,
    var hot_num: String?,
    var direct: String? // direct=0 发 direct=1 收
)
