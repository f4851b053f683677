/*
 * Gift item made of an integer gid, a cover string and a string num.
 */
package com.brivatix.forum.entity

data class GiftItemsEntity(
    var gid: Int?,
    var cover: String?,
    var num: String?
)
