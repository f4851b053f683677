/*
 * Wraps a nullable, mutable list of DatingBlackListEntity rows.
 */
package com.brivatix.forum.entity

data class MeetBlackListEntity(
    var list: MutableList<DatingBlackListEntity>?
)
