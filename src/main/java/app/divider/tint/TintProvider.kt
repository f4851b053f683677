package app.divider.tint

import androidx.annotation.ColorInt
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

/**
 * Supplies the tint for each divider from its grid and divider model. A null return is allowed.
 */
interface TintProvider {

    /**
     * Called to obtain the tint of a divider.
     *
     * @param grid    the grid in which the divider must appear
     * @param divider the decoration model of the divider
     * @return the `Int` color of the divider, or null
     */
    @ColorInt
    fun getTint(grid: Grid, divider: Divider): Int?
}
