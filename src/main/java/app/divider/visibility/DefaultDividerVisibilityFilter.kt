/*
 * Chooses one of three constructor flags by divider position; any other divider is always visible.
 */
package app.divider.visibility

import androidx.annotation.VisibleForTesting
import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

class DefaultDividerVisibilityFilter(
    @get:VisibleForTesting
    val isFirstDividerVisible: Boolean,
    @get:VisibleForTesting
    val isLastDividerVisible: Boolean,
    @get:VisibleForTesting
    val areSideDividersVisible: Boolean
) : DividerVisibilityFilter {

    override fun isDividerVisible(grid: Grid, divider: Divider): Boolean {
        // Checks run in this order, so a divider that is both first and side follows the
        // first-divider flag.
        if (divider.isFirstDivider) return isFirstDividerVisible
        if (divider.isLastDivider) return isLastDividerVisible
        if (divider.isSideDivider) return areSideDividersVisible
        return true
    }
}
