/*
 * View-holder and view-group helpers for RecyclerView item layouts.
 */
package app.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 在瀑布流布局中让该 item 占满一整行
 */
fun RecyclerView.ViewHolder.setFullSpan() {
    val layoutParams = itemView.layoutParams
    // With other layout managers, or with params not yet set, the call does nothing.
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        layoutParams.isFullSpan = true
    }
}

/**
 * 载入View 简化代码
 *
 * @receiver ViewGroup
 * @param layoutResId Int
 * @return View
 */
fun ViewGroup.inflateItemView(@LayoutRes layoutResId: Int): View {
    // attachToRoot is false, so the parent only supplies layout params and RecyclerView attaches
    // the view itself.
    return LayoutInflater.from(context).inflate(layoutResId,this,false)
}
