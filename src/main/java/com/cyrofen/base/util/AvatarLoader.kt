package com.cyrofen.base.util

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a user's avatar, cropped to a circle, into an ImageView; an empty source or a failed load
 * shows the placeholder when one is given.
 */
object AvatarLoader {

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, uri: Uri?, placeholder: Int = 0) {
        into(view, uri, placeholder)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, url: String?, placeholder: Int = 0) {
        into(view, if (url.isNullOrEmpty()) null else url, placeholder)
    }

    @JvmStatic
    fun load(view: ImageView?, url: String?) {
        loadAvatar(view, url)
    }

    private fun into(view: ImageView?, source: Any?, placeholder: Int) {
        if (view == null) return
        var options = RequestOptions().circleCrop()
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder)
        }
        Glide.with(view).load(source).apply(options).into(view)
    }
}
