/*
 * Single-method callback that reports completion with a success flag.
 */
package com.brivatix.forum.qfim.sync

interface ImSyncCallback {
    fun onComplete(isSuccess: Boolean)
}
