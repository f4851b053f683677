package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener

/**
 * How ImageLoader shows one image: placeholder and error image (a resource or a drawable),
 * centre crop, rounded corners, circle, cross-fade, an extra transformation and a listener.
 * Made with a Builder (ImageOptions.builder(), placeholder(..), DEFAULT.newBuilder() ...).
 */
class ImageOptions private constructor(builder: Builder) {
    val placeholderRes: Int = firstSet(builder.placeholderRes, builder.placeholderResId, builder.placeHolderResId)
    val placeholderDrawable: Drawable? = builder.placeholderDrawable ?: builder.placeHolderDrawable
    val errorRes: Int = firstSet(builder.errorRes, builder.errorResId, builder.errorHolderResId)
    val errorDrawable: Drawable? = builder.errorDrawable ?: builder.errorHolderDrawable
    val centerCrop: Boolean = builder.centerCrop
    val cornerRadius: Int = builder.cornerRadius
    val circle: Boolean = builder.circle
    val crossFade: Boolean = builder.crossFade || builder.fadeIn
    val transformation: Transformation<Bitmap>? = builder.transformation
    val listener: RequestListener<Drawable>? = builder.listener

    /** A builder holding these options, to change some of them. */
    fun newBuilder(): ImageOptionsBuilder {
        val b = ImageOptionsBuilder()
        b.placeholderRes = placeholderRes
        b.placeholderDrawable = placeholderDrawable
        b.errorRes = errorRes
        b.errorDrawable = errorDrawable
        b.centerCrop = centerCrop
        b.cornerRadius = cornerRadius
        b.circle = circle
        b.crossFade = crossFade
        b.transformation = transformation
        b.listener = listener
        return b
    }

    fun placeholder(res: Int): ImageOptionsBuilder = newBuilder().placeholder(res)

    fun placeholder(drawable: Drawable?): ImageOptionsBuilder = newBuilder().placeholder(drawable)

    abstract class Builder {
        @JvmField var placeholderRes: Int = 0
        @JvmField var placeholderResId: Int = 0
        @JvmField var placeHolderResId: Int = 0
        @JvmField var placeholderDrawable: Drawable? = null
        @JvmField var placeHolderDrawable: Drawable? = null
        @JvmField var errorRes: Int = 0
        @JvmField var errorResId: Int = 0
        @JvmField var errorHolderResId: Int = 0
        @JvmField var errorDrawable: Drawable? = null
        @JvmField var errorHolderDrawable: Drawable? = null
        @JvmField var centerCrop: Boolean = false
        @JvmField var cornerRadius: Int = 0
        @JvmField var circle: Boolean = false
        @JvmField var crossFade: Boolean = false
        @JvmField var fadeIn: Boolean = false
        @JvmField var transformation: Transformation<Bitmap>? = null
        @JvmField var listener: RequestListener<Drawable>? = null

        private fun self(): ImageOptionsBuilder = this as ImageOptionsBuilder

        fun placeholder(res: Int): ImageOptionsBuilder {
            placeholderRes = res
            return self()
        }

        fun placeholder(drawable: Drawable?): ImageOptionsBuilder {
            placeholderDrawable = drawable
            return self()
        }

        fun placeholderRes(res: Int): ImageOptionsBuilder = placeholder(res)

        fun placeholderDrawable(drawable: Drawable?): ImageOptionsBuilder = placeholder(drawable)

        fun error(res: Int): ImageOptionsBuilder {
            errorRes = res
            return self()
        }

        fun error(drawable: Drawable?): ImageOptionsBuilder {
            errorDrawable = drawable
            return self()
        }

        fun errorRes(res: Int): ImageOptionsBuilder = error(res)

        fun errorDrawable(drawable: Drawable?): ImageOptionsBuilder = error(drawable)

        fun setLoadFail(res: Int): ImageOptionsBuilder = error(res)

        fun centerCrop(centerCrop: Boolean): ImageOptionsBuilder {
            this.centerCrop = centerCrop
            return self()
        }

        fun cornerRadius(radius: Int): ImageOptionsBuilder {
            cornerRadius = radius
            return self()
        }

        fun radius(radius: Int): ImageOptionsBuilder = cornerRadius(radius)

        fun roundCorner(radius: Int): ImageOptionsBuilder = cornerRadius(radius)

        fun build(): ImageOptions = ImageOptions(this)
    }

    class ImageOptionsBuilder : Builder()

    companion object {
        /** Options with nothing set. */
        @JvmField
        val DEFAULT: ImageOptions = ImageOptions(ImageOptionsBuilder())

        @JvmField
        val INSTANCE: Companion = this

        val factory: Companion
            get() = this

        private fun firstSet(vararg values: Int): Int = values.firstOrNull { it != 0 } ?: 0

        fun builder(): ImageOptionsBuilder = ImageOptionsBuilder()

        fun builder(placeholderRes: Int): ImageOptionsBuilder = builder().placeholder(placeholderRes)

        fun builder(centerCrop: Boolean): ImageOptionsBuilder = builder().centerCrop(centerCrop)

        fun newBuilder(): ImageOptionsBuilder = builder()

        fun create(): ImageOptionsBuilder = builder()

        fun placeholder(res: Int): ImageOptionsBuilder = builder().placeholder(res)

        fun placeholder(drawable: Drawable?): ImageOptionsBuilder = builder().placeholder(drawable)

        fun withPlaceholder(res: Int): ImageOptionsBuilder = placeholder(res)

        fun withPlaceholder(drawable: Drawable?): ImageOptionsBuilder = placeholder(drawable)

        fun newBuilderWithPlaceholder(res: Int): ImageOptionsBuilder = placeholder(res)

        fun builderWithPlaceholder(res: Int): ImageOptionsBuilder = placeholder(res)

        /** Placeholder and error image in one colour. */
        fun createWithColor(colorRes: Int): ImageOptionsBuilder = builder().placeholder(colorRes).error(colorRes)

        /** A colour shown while loading. */
        fun loading(colorRes: Int): ImageOptionsBuilder = placeholder(colorRes)

        fun error(res: Int): ImageOptionsBuilder = builder().error(res)

        fun roundedCorners(radius: Int): ImageOptionsBuilder = builder().cornerRadius(radius)
    }
}
