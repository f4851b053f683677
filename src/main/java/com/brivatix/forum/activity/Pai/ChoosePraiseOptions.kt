/*
 * Holds the two labels shown for reply and like permission settings.
 */
package com.brivatix.forum.activity.Pai

object ChoosePraiseOptions {
    const val NO_ONE = "禁止任何人"
    const val EVERYONE = "所有人"
}
