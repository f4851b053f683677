/*
 * Pairs a nullable MeetRecordListUserEntity list with login_vip, which defaults to 0 when omitted.
 */
package com.brivatix.forum.entity

data class MyselfMeetEntity(
    var list: List<MeetRecordListUserEntity>?,
    var login_vip : Int ?= 0

)
