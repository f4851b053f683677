/*
 * Declares a predicate deciding whether a divider in a grid is visible.
 */
package app.divider.visibility

import com.fondesa.recyclerviewdivider.Divider
import com.fondesa.recyclerviewdivider.Grid

interface DividerVisibilityFilter {
    fun isDividerVisible(grid: Grid, divider: Divider): Boolean
}
