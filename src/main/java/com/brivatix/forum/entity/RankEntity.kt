/*
 * Holds one rank row with sender and receiver fields; every field is nullable without a default,
 * so each constructor argument must be supplied.
 */
package com.brivatix.forum.entity

data class RankEntity(
    var rank: String?,
    var sender_id: Int?,
    var is_vip: Int?,
    var sender_name: String?,
    var avatar: String?,
    var cash_cost: String?,
    var gold_cost: String?,
    var hot: String?,
    var direct: String?,
    var receiver_id: Int?,
    var receiver_name: String?


)
