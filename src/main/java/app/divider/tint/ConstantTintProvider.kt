/*
 * Returns the same divider tint for every grid and divider; a null colour is passed through to
 * callers unchanged.
 */
package app.divider.tint

import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

class ConstantTintProvider(
    @ColorInt @VisibleForTesting val dividerTintColor: Int?
) : TintProvider {
    @ColorInt
    override fun getTint(grid: Grid, divider: Divider): Int? = dividerTintColor
}
