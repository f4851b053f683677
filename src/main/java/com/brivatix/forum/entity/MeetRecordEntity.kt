/*
 * Wraps a list of record entries, and login_vip defaults to 0 when the constructor omits it.
 */
package com.brivatix.forum.entity

data class MeetRecordEntity (
    var list:List<MeetRecordListEntity>?,
    var login_vip:Int?=0
        )
