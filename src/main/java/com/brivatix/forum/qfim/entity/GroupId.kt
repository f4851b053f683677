/*
 * Pairs an eid with an im_group_id as two mutable strings.
 */
package com.brivatix.forum.qfim.entity

data class GroupId(
    var eid: String,
    var im_group_id: String
)
