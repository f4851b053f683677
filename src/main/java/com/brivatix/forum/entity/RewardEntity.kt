/*
 * Holds gold and cash option lists plus two texts; omitted fields default to empty, though null
 * can still be passed.
 */
package com.brivatix.forum.entity

data class RewardEntity(
    val gold: List<String>? = ArrayList(),
    val cash: List<String>? = ArrayList(),
    val beg_text: String? = "",
    val default_text: String? = ""
)
