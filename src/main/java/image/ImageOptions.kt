/*
 * Resolves a builder's many alias fields into one read-only set of image settings, which
 * ImageLoader.show reads. Each Int setting takes the first nonzero alias in a fixed order, and
 * each Drawable takes the first non-null one. Each flag is true if any of its aliases is true.
 * newBuilder writes the resolved values back into the primary fields, so editing and building
 * again keeps every other setting. The companion offers DEFAULT, with nothing set, and several
 * named ways to start a builder.
 */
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
    /**
     * Order matters: with placeholderRes 0, placeholderResId 0 and placeHolderResId 7, the result
     * is 7 even if later aliases hold other ids. The untyped placeholder field comes last, and
     * only when it holds an Int.
     */
    val placeholderRes: Int = firstSet(builder.placeholderRes, builder.placeholderResId, builder.placeHolderResId, builder.placeHolder, builder.loadingRes, builder.loadingResId,
        builder.loadingColorRes, builder.placeholderColor, resOf(builder.placeholder))
    /**
     * The untyped placeholder field counts here only when it holds a Drawable; an Int there has
     * already gone to placeholderRes above.
     */
    val placeholderDrawable: Drawable? = builder.placeholderDrawable ?: builder.placeHolderDrawable ?: builder.loadingDrawable
        ?: builder.placeholderImage ?: builder.placeholder as? Drawable
    val errorRes: Int = firstSet(builder.errorRes, builder.errorResId, builder.errorHolderResId, builder.errorImage, builder.failureResId,
        builder.errorColor, resOf(builder.error))
    val errorDrawable: Drawable? = builder.errorDrawable ?: builder.errorHolderDrawable ?: builder.errorPic
        ?: builder.failureDrawable ?: builder.error as? Drawable
    val centerCrop: Boolean = builder.centerCrop || builder.isCenterCrop
    val fallback: Drawable? = builder.fallback
    /**
     * Example: cornerRadius 0 and roundingRadius 12 give 12, while cornerRadius 8 would win over
     * 12.
     */
    val cornerRadius: Int = firstSet(builder.cornerRadius, builder.roundingRadius)
    val circle: Boolean = builder.circle || builder.circleCrop || builder.isCircle || builder.isCircleCrop
    /**
     * A positive duration alone turns the fade on. For example, crossFadeDuration 300 with both
     * flags false gives crossFade true and fadeDuration 300.
     */
    val crossFade: Boolean = builder.crossFade || builder.fadeIn || builder.fadeDuration > 0 || builder.crossFadeDuration > 0
    val transformation: Transformation<Bitmap>? = builder.transformation
    val listener: RequestListener<Drawable>? = builder.listener ?: builder.imgLoadListener
    val backgroundColorRes: Int = builder.backgroundColorRes
    val fadeDuration: Int = firstSet(builder.fadeDuration, builder.crossFadeDuration)
    val asGif: Boolean = builder.asGif
    /**
     * ImageLoader fixes the decode size only when both width and height are positive.
     */
    val width: Int = builder.width
    val height: Int = builder.height

    /** A builder holding these options, to change some of them. */
    fun newBuilder(): ImageOptionsBuilder {
        // Resolved values go into the primary fields, which come first in each lookup above, so
        // building this builder unchanged gives equal settings. A copied placeholderDrawable still
        // beats a later placeholder(res), because ImageLoader prefers the drawable.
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
        b.fallback = fallback
        b.backgroundColorRes = backgroundColorRes
        b.fadeDuration = fadeDuration
        b.asGif = asGif
        b.width = width
        b.height = height
        return b
    }

    /**
     * Starts from a copy of these options, so this ImageOptions stays as it is; call build() on
     * the result.
     */
    fun placeholder(res: Int): ImageOptionsBuilder = newBuilder().placeholder(res)

    fun placeholder(drawable: Drawable?): ImageOptionsBuilder = newBuilder().placeholder(drawable)

    abstract class Builder {
        /** A resource id (Int) or a Drawable. */
        @JvmField var placeholder: Any? = null
        @JvmField var placeHolder: Int = 0
        @JvmField var placeholderColor: Int = 0
        @JvmField var placeholderImage: Drawable? = null
        @JvmField var loadingRes: Int = 0
        @JvmField var loadingResId: Int = 0
        @JvmField var loadingColorRes: Int = 0
        @JvmField var loadingDrawable: Drawable? = null
        @JvmField var placeholderRes: Int = 0
        @JvmField var placeholderResId: Int = 0
        @JvmField var placeHolderResId: Int = 0
        @JvmField var placeholderDrawable: Drawable? = null
        @JvmField var placeHolderDrawable: Drawable? = null
        /** A resource id (Int) or a Drawable. */
        @JvmField var error: Any? = null
        @JvmField var errorColor: Int = 0
        @JvmField var failureResId: Int = 0
        @JvmField var failureDrawable: Drawable? = null
        @JvmField var errorRes: Int = 0
        @JvmField var errorResId: Int = 0
        @JvmField var errorHolderResId: Int = 0
        @JvmField var errorDrawable: Drawable? = null
        @JvmField var errorHolderDrawable: Drawable? = null
        @JvmField var errorImage: Int = 0
        @JvmField var errorPic: Drawable? = null
        @JvmField var centerCrop: Boolean = false
        @JvmField var cornerRadius: Int = 0
        @JvmField var roundingRadius: Int = 0
        @JvmField var backgroundColorRes: Int = 0
        @JvmField var fadeDuration: Int = 0
        @JvmField var crossFadeDuration: Int = 0
        @JvmField var asGif: Boolean = false
        @JvmField var width: Int = 0
        @JvmField var height: Int = 0
        @JvmField var scaleType: android.widget.ImageView.ScaleType? = null
        @JvmField var imgLoadListener: RequestListener<Drawable>? = null
        @JvmField var circle: Boolean = false
        @JvmField var circleCrop: Boolean = false
        @JvmField var isCircle: Boolean = false
        @JvmField var isCircleCrop: Boolean = false
        @JvmField var isCenterCrop: Boolean = false
        /** Shown when the url is empty; a Drawable. */
        @JvmField var fallback: Drawable? = null
        @JvmField var crossFade: Boolean = false
        @JvmField var fadeIn: Boolean = false
        @JvmField var transformation: Transformation<Bitmap>? = null
        @JvmField var listener: RequestListener<Drawable>? = null

        // The cast holds for ImageOptionsBuilder instances, which every builder() method below
        // creates.
        private fun self(): ImageOptionsBuilder = this as ImageOptionsBuilder

        // Writes placeholderRes, the first alias read, so it overrides any other resource alias;
        // passing 0 here lets later aliases through.
        fun placeholder(res: Int): ImageOptionsBuilder {
            placeholderRes = res
            return self()
        }

        // A non-null drawable here beats any placeholder resource when ImageLoader picks.
        fun placeholder(drawable: Drawable?): ImageOptionsBuilder {
            placeholderDrawable = drawable
            return self()
        }

        fun placeholderRes(res: Int): ImageOptionsBuilder = placeholder(res)

        fun placeholderDrawable(drawable: Drawable?): ImageOptionsBuilder = placeholder(drawable)

        // Writes errorRes, the first error alias read; a drawable set by error(drawable) still
        // takes precedence.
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

        // Sets only circle. Since the flags are ORed, circleCrop(false) leaves a true isCircle,
        // circleCrop or isCircleCrop field in force.
        fun circleCrop(circle: Boolean): ImageOptionsBuilder {
            this.circle = circle
            return self()
        }

        fun circle(circle: Boolean): ImageOptionsBuilder = circleCrop(circle)

        fun transformation(transformation: Transformation<Bitmap>?): ImageOptionsBuilder {
            this.transformation = transformation
            return self()
        }

        // In ImageLoader, a positive radius applies only when circle is false.
        fun cornerRadius(radius: Int): ImageOptionsBuilder {
            cornerRadius = radius
            return self()
        }

        fun radius(radius: Int): ImageOptionsBuilder = cornerRadius(radius)

        fun roundCorner(radius: Int): ImageOptionsBuilder = cornerRadius(radius)

        // Reads the fields at this moment; later changes to the builder do not alter an options
        // object already built.
        fun build(): ImageOptions = ImageOptions(this)
    }

    class ImageOptionsBuilder : Builder()

    companion object {
        /** Options with nothing set. */
        @JvmField
        val DEFAULT: ImageOptions = ImageOptions(ImageOptionsBuilder())

        /**
         * Exposes the companion to Java as the static field ImageOptions.INSTANCE.
         */
        @JvmField
        val INSTANCE: Companion = this

        val factory: Companion
            get() = this

        /**
         * Example: firstSet(0, 0, 5, 9) returns 5; all zeros return 0, meaning unset.
         */
        private fun firstSet(vararg values: Int): Int = values.firstOrNull { it != 0 } ?: 0

        /**
         * An Int inside the untyped field becomes its id; a Drawable or null gives 0.
         */
        private fun resOf(value: Any?): Int = value as? Int ?: 0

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

        /**
         * The radius is in pixels, as Glide's RoundedCorners takes it.
         */
        fun roundedCorners(radius: Int): ImageOptionsBuilder = builder().cornerRadius(radius)
    }
}
