/*
 * Holds a single nullable enable Int, so data class equality compares only that value.
 */
package com.brivatix.forum.entity

data class MeetReminderEntity (
    var enable:Int?
)
