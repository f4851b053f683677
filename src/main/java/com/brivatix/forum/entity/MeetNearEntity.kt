/*
 * Pairs the can_refresh Int with a nullable list of InfoFlowNearByPeople entries.
 */
package com.brivatix.forum.entity

import com.cyrofen.base.entity.chat.InfoFlowNearByPeople

data class MeetNearEntity (
    var can_refresh:Int?,
    var list:List<InfoFlowNearByPeople>?
)
