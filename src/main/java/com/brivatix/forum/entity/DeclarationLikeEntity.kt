/*
 * Holds a nullable string num and a nullable integer is_like.
 */
package com.brivatix.forum.entity

data class DeclarationLikeEntity(
    var num: String?,
    var is_like: Int?
)
