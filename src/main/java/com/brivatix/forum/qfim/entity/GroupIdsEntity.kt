/*
 * Wraps a mutable ArrayList of GroupId pairs in a single property.
 */
package com.brivatix.forum.qfim.entity

data class GroupIdsEntity(
    var list: ArrayList<GroupId>
)
