/*
 * Holds a nullable is_join_meet integer and a nullable list of groupsBean entries that are
 * serialized with it.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

data class tagsBean(
    var is_join_meet: Int?,
    var groups: List<groupsBean>?
): Serializable
