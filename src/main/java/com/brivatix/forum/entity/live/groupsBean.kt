/*
 * Pairs nullable text with a bgcolor string; every field may be null, and the class is
 * Serializable.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

data class groupsBean(
    var text: String?,
    var bgcolor: String?
): Serializable
