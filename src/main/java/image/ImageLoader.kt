/*
 * Turns a url, a Uri or a resource id into a Glide model and starts one request per call that puts
 * the image into the view. Every loader ends in show. String urls pass through loadUrl, which
 * picks the model type, Uris pass through loadUri, and resource ids go straight in. show merges
 * the per-call ImageOptions with the defaults stored by init, so init should run before the first
 * load for those defaults to exist. The shared headers map is read each time an http(s) model is
 * made.
 */
package image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Loads images into ImageViews with Glide. init() sets the placeholder and error colours used when
 * the options name none; headers (the app's User-Agent) go with every http(s) request.
 */
object ImageLoader {

    /**
     * Lets Java code reach the object as ImageLoader.instance.
     */
    @JvmField
    val instance: ImageLoader = this

    /**
     * Can be replaced whole. glideUrl copies its entries into each new http(s) request, so a new
     * map affects only later loads.
     */
    @JvmStatic
    var headers: Map<String, String> = HashMap()

    private var context: Context? = null
    /**
     * 0 means no default; show then sets no placeholder unless the options give one.
     */
    private var defaultPlaceholderRes: Int = 0
    private var defaultErrorRes: Int = 0

    @JvmStatic
    fun init(context: Context, placeholderRes: Int, errorRes: Int) {
        // Only the application context is kept, so no activity is held by this object.
        this.context = context.applicationContext
        defaultPlaceholderRes = placeholderRes
        defaultErrorRes = errorRes
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) = loadUrl(imageView, url, null)

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun loadImage(imageView: ImageView, uri: Uri?) = loadUri(imageView, uri, null)

    @JvmStatic
    fun loadImage(imageView: ImageView, uri: Uri?, options: ImageOptions?) = loadUri(imageView, uri, options)

    @JvmStatic
    fun load(imageView: ImageView, url: String?) = loadUrl(imageView, url, null)

    @JvmStatic
    fun load(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun display(imageView: ImageView, url: String?) = loadUrl(imageView, url, null)

    @JvmStatic
    fun display(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun displayImage(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun loadWithOptions(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun loadPath(imageView: ImageView, path: String?) = loadUrl(imageView, path, null)

    @JvmStatic
    fun loadAvatar(imageView: ImageView, url: String?) = loadUrl(imageView, url, null)

    @JvmStatic
    fun loadAvatar(imageView: ImageView, uri: Uri?) = loadUri(imageView, uri, null)

    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?) = loadUrl(imageView, url, null)

    /** An http(s) url (sent with the headers), a local path or a content/file uri. */
    @JvmStatic
    fun loadUrl(imageView: ImageView, url: String?, options: ImageOptions?) {
        val model: Any? = when {
            url.isNullOrEmpty() -> null
            url.startsWith("http://") || url.startsWith("https://") -> glideUrl(url)
            // This test comes after the http tests, so only other schemes reach Uri.parse.
            url.contains("://") -> Uri.parse(url)
            else -> url
        }
        show(imageView, model, options)
    }

    @JvmStatic
    fun loadUri(imageView: ImageView, uri: Uri?) = loadUri(imageView, uri, null)

    @JvmStatic
    fun loadUri(imageView: ImageView, uri: Uri?, options: ImageOptions?) {
        val scheme = uri?.scheme
        // The scheme comparison is exact, so the headers go only with "http" and "https" written
        // in lowercase.
        if (uri != null && (scheme == "http" || scheme == "https")) {
            show(imageView, glideUrl(uri.toString()), options)
        } else {
            show(imageView, uri, options)
        }
    }

    @JvmStatic
    fun loadUri(imageView: ImageView, url: String?, options: ImageOptions?) = loadUrl(imageView, url, options)

    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int) = show(imageView, resId, null)

    @JvmStatic
    fun loadResource(imageView: ImageView, resId: Int, options: ImageOptions?) = show(imageView, resId, options)

    @JvmStatic
    fun displayImageResource(imageView: ImageView, resId: Int, options: ImageOptions?) = show(imageView, resId, options)

    @JvmStatic
    fun setImageResource(imageView: ImageView, resId: Int) = show(imageView, resId, null)

    /**
     * The headers are copied at call time into LazyHeaders, so they travel with this one request.
     */
    private fun glideUrl(url: String): GlideUrl {
        val builder = LazyHeaders.Builder()
        for ((key, value) in headers) {
            builder.addHeader(key, value)
        }
        return GlideUrl(url, builder.build())
    }

    private fun show(imageView: ImageView, model: Any?, options: ImageOptions?) {
        val opts = options ?: ImageOptions.DEFAULT
        // A zero resource leaves the view's current background as it is, since nothing clears it.
        if (opts.backgroundColorRes != 0) {
            imageView.setBackgroundResource(opts.backgroundColorRes)
        }
        // Glide's drawable request plays animated GIFs by itself, so asGif needs no branch.
        var request: RequestBuilder<Drawable> = Glide.with(imageView).load(model)
        var requestOptions = RequestOptions()
        // Both sides must be positive to fix the decode size; with either at 0, Glide sizes the
        // image to the view.
        if (opts.width > 0 && opts.height > 0) {
            requestOptions = requestOptions.override(opts.width, opts.height)
        }
        when {
            // Order of preference: the options' drawable, then their resource, then the init
            // default. For example, with both placeholderRes and a drawable set, the drawable is
            // shown.
            opts.placeholderDrawable != null -> requestOptions = requestOptions.placeholder(opts.placeholderDrawable)
            opts.placeholderRes != 0 -> requestOptions = requestOptions.placeholder(opts.placeholderRes)
            defaultPlaceholderRes != 0 -> requestOptions = requestOptions.placeholder(defaultPlaceholderRes)
        }
        when {
            // Same order as the placeholder: drawable, then resource, then the init default.
            opts.errorDrawable != null -> requestOptions = requestOptions.error(opts.errorDrawable)
            opts.errorRes != 0 -> requestOptions = requestOptions.error(opts.errorRes)
            defaultErrorRes != 0 -> requestOptions = requestOptions.error(defaultErrorRes)
        }
        // Transformations run in list order: centre crop first, then the custom one, then the
        // circle or the corner rounding on the cropped bitmap.
        val transforms = ArrayList<Transformation<Bitmap>>()
        if (opts.centerCrop) transforms.add(CenterCrop())
        opts.transformation?.let { transforms.add(it) }
        // Circle wins: when circle is true, cornerRadius is not applied.
        if (opts.circle) {
            transforms.add(CircleCrop())
        } else if (opts.cornerRadius > 0) {
            transforms.add(RoundedCorners(opts.cornerRadius))
        }
        opts.fallback?.let { requestOptions = requestOptions.fallback(it) }
        // Left unset when the list is empty, so Glide's into(ImageView) can still pick a crop from
        // the view's scale type; setting any transform replaces that choice.
        if (transforms.isNotEmpty()) {
            requestOptions = requestOptions.transform(*transforms.toTypedArray())
        }
        request = request.apply(requestOptions)
        // crossFade is also true when a fade duration was given. A duration of 0 or less uses
        // Glide's default cross-fade time.
        if (opts.crossFade) {
            request = request.transition(
                if (opts.fadeDuration > 0) DrawableTransitionOptions.withCrossFade(opts.fadeDuration)
                else DrawableTransitionOptions.withCrossFade()
            )
        }
        opts.listener?.let { request = request.listener(it) }
        // Starts the load. Glide ties the request to the view, so a new load into the same view
        // replaces the old one.
        request.into(imageView)
    }
}
