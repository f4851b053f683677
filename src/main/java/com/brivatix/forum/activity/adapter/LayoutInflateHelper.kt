/*
 * Inflates a layout resource through the context's LayoutInflater and turns a null result into a
 * NullPointerException whose message is checkMessage followed by "must not be null", so callers
 * always receive a View.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object LayoutInflateHelper {

    @JvmStatic
    fun inflate(
        context: Context,
        @LayoutRes layoutResource: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        checkMessage: String
    ): View {
        val view: View? = LayoutInflater.from(context).inflate(layoutResource, root, attachToRoot)
        if (view == null) {
            throw NullPointerException("$checkMessage must not be null")
        }
        return view
    }
}
