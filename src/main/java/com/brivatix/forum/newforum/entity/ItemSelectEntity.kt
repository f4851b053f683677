/*
 * Selectable item holding text, a count and a selected flag.
 */
package com.brivatix.forum.newforum.entity

data class ItemSelectEntity(
    var content: String = "",
    var count: Int = 0,
    var isSelect: Boolean  = false
)
