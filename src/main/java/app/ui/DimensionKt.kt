/*
 * Extension functions turn dp and sp amounts held in Double, Float, Int or Long into pixel values
 * using Resources.getSystem() display metrics, so no Context is needed, but any per-Context
 * configuration is ignored. The Float results come from TypedValue.applyDimension. Every
 * Int-returning variant converts its receiver to Float and hands it to the Float version, so that
 * version alone decides the arithmetic and the rounding.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue

/**
 * The Double is narrowed to Float before conversion, so any precision beyond Float is lost.
 */
internal fun Double.dpDoubleToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

internal fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

internal fun Int.dpIntToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

internal fun Long.dpLongToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}


/**
 * COMPLEX_UNIT_SP scales by the system font size setting as well as by density, so results differ
 * from the dp variants whenever the user changes text size.
 */
internal fun Double.spDoubleToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

internal fun Float.spToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

internal fun Int.spIntToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

internal fun Long.spLongToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Reuses the Float variant so the Int arithmetic lives in one place; a very large Long or Double
 * loses precision when it becomes a Float.
 */
internal fun Double.dpDoubleToPxInt(): Int {
    return this.toFloat().dpToPxInt()
}

internal fun Float.dpToPxInt(): Int {
    return (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

internal fun Int.dpIntToPxInt(): Int {
    return this.toFloat().dpToPxInt()
}

internal fun Long.dpLongToPxInt(): Int {
    return this.toFloat().dpToPxInt()
}


/**
 * Follows the same pattern as the dp Int variants, but goes through scaledDensity rather than
 * density.
 */
internal fun Double.spDoubleToPxInt(): Int {
    return this.toFloat().spToPxInt()
}

internal fun Float.spToPxInt(): Int {
    return (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
}

internal fun Int.spIntToPxInt(): Int {
    return this.toFloat().spToPxInt()
}

internal fun Long.spLongToPxInt(): Int {
    return this.toFloat().spToPxInt()
}
