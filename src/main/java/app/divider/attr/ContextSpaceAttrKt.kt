/*
 * Reads the recyclerViewDividerAsSpace theme attribute from a Context, returning false when the
 * theme does not set it.
 */
package app.divider.attr

import android.content.Context
import com.fondesa.recyclerviewdivider.R

fun Context.isDividerAsSpace(): Boolean {
    val typedArray = obtainStyledAttributes(intArrayOf(R.attr.recyclerViewDividerAsSpace))
    val asSpace = typedArray.getBoolean(0, false)
    typedArray.recycle()
    return asSpace
}
