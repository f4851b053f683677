/*
 * Registers item and item-child click handlers wrapped in ThrottledClickListener, so repeated taps
 * within time milliseconds are dropped, and returns the adapter for chaining.
 */
package app.recyclerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemChildClickThrottled(
    @IdRes id: Int,
    time: Long = 500,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Each call builds its own listener, so the throttle window belongs to this registration and
    // is shared by every position under it.
    addOnItemChildClickListener(id, object : ThrottledClickListener<T>(time) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onItemClick(adapter, view, position)
        }
    })
    return this
}

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnItemClickThrottled(
    time: Long = 500,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
    setOnItemClickListener(object : ThrottledClickListener<T>(time) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
    return this
}
