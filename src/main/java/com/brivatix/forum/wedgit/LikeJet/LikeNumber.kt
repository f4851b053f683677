/*
 * Draws a whole number as a row of digit images instead of text. The constructor decodes one
 * bitmap per digit 0–9 into a shared array, and both onMeasure and onDraw look up each character
 * of the current value in that array. Measurement sizes the view to the digit images it can find,
 * and drawing lays them out left to right from the top edge.
 */
package com.brivatix.forum.wedgit.LikeJet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.forum.R

/**
 * des:自定义图片的数字view
 */
class LikeNumber : AppCompatImageView {

    private var digitResIds: Array<Int>? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var value: Int = 0

    /**
     * Indexed by digit value, so the bitmap for '7' sits at index 7.
     */
    private val digitBitmaps = arrayOfNulls<Bitmap>(10)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Index order matters: position n in this array must be the image for digit n, because the
        // decode loop stores each bitmap at the same index.
        digitResIds = arrayOf(R.mipmap.icon_like_num_0, R.mipmap.icon_like_num_1, R.mipmap.icon_like_num_2,
                R.mipmap.icon_like_num_3, R.mipmap.icon_like_num_4, R.mipmap.icon_like_num_5,
                R.mipmap.icon_like_num_6, R.mipmap.icon_like_num_7, R.mipmap.icon_like_num_8,
                R.mipmap.icon_like_num_9).also {
            it.forEachIndexed { index, resId ->
                digitBitmaps[index] = BitmapFactory.decodeResource(context.resources, resId)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val valueStr = value.toString()
        valueStr.forEachIndexed { index, char ->
            // Each digit starts after the summed widths of the digits before it
            var left = 0f
            // Sums the widths of every earlier digit; for value 507, the '7' at index 2 starts at
            // width('5') + width('0').
            for (i in 1..index) {
                val bitmap = digitBitmaps[valueStr[i - 1].toString().toInt()]
                left += bitmap!!.width.toFloat()
            }
            val bitmap = digitBitmaps[char.toString().toInt()]
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, 0f, paint)
            }
        }
    }

    /**
     * The size from super is replaced. Width is the sum of the digit widths and height is the
     * tallest digit, so 42 with images of 20×30 and 18×32 measures 38×32.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val valueStr = value.toString()

        var width = 0
        var height = 0
        for (i in valueStr.indices) {
            val digitBitmap = digitBitmaps[valueStr[i].toString().toInt()]
            if (digitBitmap != null) {
                width += digitBitmap.width
                height = Math.max(height, digitBitmap.height)
            }
        }

        setMeasuredDimension(width, height)
    }


    /**
     * Setting value directly does not redraw. This calls invalidate for the new pixels and
     * requestLayout because a different digit count changes the measured width.
     */
    fun setNumber(num: Int) {
        value = num
        invalidate()
        requestLayout()
    }

}
