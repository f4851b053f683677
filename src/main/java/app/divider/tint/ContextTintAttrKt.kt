/*
 * Reads the recyclerViewDividerTint theme attribute and returns its default colour, or null when
 * the attribute holds no colour list.
 */
package app.divider.tint

import android.content.Context
import androidx.annotation.ColorInt
import com.fondesa.recyclerviewdivider.R

@ColorInt
fun Context.getDividerTint(): Int? {
    val typedArray = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerTint))
    val colorStateList = typedArray.getColorStateList(0)
    val tint = colorStateList?.defaultColor
    typedArray.recycle()
    return tint
}
