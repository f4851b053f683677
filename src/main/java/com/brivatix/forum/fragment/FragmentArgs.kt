/*
 * Bundle keys that DefaultFragment.newInstance writes and init reads back.
 */
package com.brivatix.forum.fragment

object FragmentArgs {
    const val KEY_PARAM1 = "param1"
    const val KEY_PARAM2 = "param2"
}
