/*
 * Wraps a DatingHomeHeaderEntity together with the type and line Int values, each nullable.
 */
package com.brivatix.forum.entity

import com.brivatix.forum.entity.home.DatingHomeHeaderEntity

data class MeetRecordListUserEntity (
    var data: DatingHomeHeaderEntity?,
    var type:Int?,
    var line:Int?
)
