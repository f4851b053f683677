/*
 * Each record entry pairs a user wrapper with the times_desc and last_access_desc strings, all
 * nullable.
 */
package com.brivatix.forum.entity

data class MeetRecordListEntity (
    var user:MeetRecordListUserEntity?,
    var times_desc:String?,
    var last_access_desc:String?
)
