/*
 * Drops clicks that arrive within interval milliseconds of the last accepted one and passes the
 * rest to onThrottledClick.
 */
package app.recyclerview

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * @ClassName: ThrottledClickListener
 * @Description: RV 防抖 Click Listener
 */
abstract class ThrottledClickListener<T : Any>(private val interval: Long) :
    BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {
    /**
     * Shared by both entry points; starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0
    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = System.currentTimeMillis()
        // Example with interval 500: after a click accepted at 1000, a click at 1300 is dropped
        // without moving lastClickTime, and one at 1600 passes. A negative gap, from a clock set
        // back, is accepted.
        if (now - lastClickTime < interval && now - lastClickTime >= 0) return
        lastClickTime = now
        onThrottledClick(adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < interval && now - lastClickTime >= 0) return
        lastClickTime = now
        onThrottledClick(adapter, view, position)
    }

    abstract fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
}
