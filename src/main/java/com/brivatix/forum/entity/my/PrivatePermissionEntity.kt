/*
 * Immutable holder for a permission's name, description text and permission string.
 */
package com.brivatix.forum.entity.my

data class PrivatePermissionEntity(
        val name:String,
        val des:String,
        val permission:String,
)
