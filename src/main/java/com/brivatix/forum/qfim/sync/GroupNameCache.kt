/*
 * Process-wide settable map whose lookup returns the value, or an empty string if the map is null
 * or lacks the key.
 */
package com.brivatix.forum.qfim.sync

object GroupNameCache {
    var groupNames: Map<String, String>? = null

    fun getGroupName(emGroupId: String): String {
        groupNames?.let {
            return if (it.containsKey(emGroupId)) {
                it[emGroupId]!!
            } else {
                ""
            }
        }
        return ""
    }
}
