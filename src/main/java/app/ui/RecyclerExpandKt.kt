/*
 * Extensions for RecyclerView lists. One draws dividers through the recyclerviewdivider builder.
 * The others wrap BaseQuickAdapter click and long-click listeners so that callbacks receive the
 * typed item, the view and the position. Each wrapper looks the item up with getItem at click time
 * and skips the callback when the result is null.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * 为 RecyclerView 添加分割线
 * @param color 分割线颜色，默认为浅灰色
 * @param size 分割线大小
 * @param padding 分割线左右边距
 */
 fun RecyclerView.addDivider(
    color: Int = android.graphics.Color.parseColor("#E5E5E5"),
    size: Int = 1,
    padding: Int = 0
) {
    // The same padding goes to both insets, so the divider margins are always symmetric.
    context.dividerBuilder()
        .insets(padding, padding)
        .color(color)
        .size(size)
        .build()
        .addTo(this)
}


/** 子控件点击 Lambda 扩展 */
 inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setChildClickListener(
    childId: Int,
    noinline onItemClick: (T, View, Int) -> Unit,
) {
    // The item is read when the click happens, not when the listener is registered, so the
    // callback sees the current data at that position.
    addOnItemChildClickListener(childId) { adapter, view, position ->
        val data = adapter.getItem(position)
        // A null item means there is nothing to hand to the typed callback, so the click is
        // dropped.
        if (data != null) {
            onItemClick.invoke(data, view, position)
        }
    }
}

/** 子控件长按 Lambda 扩展 */
 inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setChildLongClickListener(
    childId: Int,
    noinline onItemLongClick: (T, View, Int) -> Boolean,
) {
    // The callback's Boolean is returned as-is, so it decides whether the long press is consumed.
    addOnItemChildLongClickListener(childId) { adapter, view, position ->
        val data = adapter.getItem(position)
        if (data != null) {
            onItemLongClick.invoke(data, view, position)
        } else {
            // Returning false leaves the long press unconsumed when no item exists at that
            // position.
            false
        }
    }
}

/** 整个 item 点击 Lambda 扩展 */
 inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setItemClickListener(
    noinline onItemClick: (T, View, Int) -> Unit,
) {
    // Covers the whole item view, while setChildClickListener covers a single child id.
    setOnItemClickListener { adapter, view, position ->
        val data = adapter.getItem(position)
        if (data != null) {
            onItemClick.invoke(data, view, position)
        }
    }
}

/** 整个 item 长按 Lambda 扩展 */
inline fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setItemLongClickListener(
    noinline onItemLongClick: (T, View, Int) -> Boolean,
) {
    setOnItemLongClickListener { adapter, view, position ->
        val data = adapter.getItem(position)
        if (data != null) {
            onItemLongClick.invoke(data, view, position)
        } else {
            false
        }
    }
}
