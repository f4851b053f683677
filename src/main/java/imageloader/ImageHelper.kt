/*
 * Passes every call on to image.ImageLoader, so loads here share its headers and the defaults from
 * ImageLoader.init.
 */
package imageloader

import android.net.Uri
import android.widget.ImageView
import image.ImageLoader
import image.ImageOptions

/** ImageLoader under the name some screens use. */
object ImageHelper {

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions?) = ImageLoader.loadImage(imageView, url, options)

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?, options: ImageOptions?) = ImageLoader.loadUrl(imageView, url, options)

    @JvmStatic
    fun loadUri(imageView: ImageView, uri: Uri?, options: ImageOptions?) = ImageLoader.loadUri(imageView, uri, options)

    /**
     * Goes to ImageLoader.show with no options, so the init defaults give the placeholder and the
     * error image.
     */
    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) = ImageLoader.loadResource(imageView, resId)
}
