package com.wangjing.utilslibrary

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Grey mode (the whole window drawn without colour) and the colour-with-alpha helpers of the
 * scrolling title bars.
 */
object GreyModeUtils {

    /** Draws the view and all its children in grey. */
    @JvmStatic
    fun applyGrey(view: View) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /** The colour with its alpha set to ratio (0..1, clamped) of full. */
    @JvmStatic
    fun getAlphaColor(color: Int, ratio: Float): Int {
        val r = ratio.coerceIn(0f, 1f)
        return Color.argb((255 * r).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    @JvmStatic
    fun getColorWithAlpha(color: Int, ratio: Float): Int = getAlphaColor(color, ratio)

    @JvmStatic
    fun applyAlpha(color: Int, ratio: Float): Int = getAlphaColor(color, ratio)

    @JvmStatic
    fun adjustAlpha(color: Int, ratio: Float): Int = getAlphaColor(color, ratio)

    @JvmStatic
    fun withAlpha(color: Int, ratio: Float): Int = getAlphaColor(color, ratio)
}
