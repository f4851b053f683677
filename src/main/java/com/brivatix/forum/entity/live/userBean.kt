/*
 * Nests tagsBean, and through it groupsBean, so serializing a userBean also serializes them; all
 * eleven fields are nullable.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

data class userBean(
    var uid: Int?,
    var user_id: Int?,
    var avatar: String?,
    var gender: Int?,
    var is_vip: Int?,
    var badges: List<String>?,
    var username: String?,
    var signature: String?,
    var is_followed: Int?,
    var direct: String?,
    var tags: tagsBean?
): Serializable
