/*
 * Builds the right-side swipe menu for each row of the favorites list, with two items 70dp wide at
 * full row height. The move-folder item is added first and the cancel item second. That order
 * matches the menu positions that CollectMenuClickListener uses to pick between its two actions.
 */
package com.brivatix.forum.wedgit.follow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brivatix.forum.R
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter
import com.cyrofen.base.wedgit.adapter.CollectTopAdapter
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class CollectSwipeMenuCreator(val delegateAdapter: InfoFlowDelegateAdapter) : SwipeMenuCreator {
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, position: Int) {
        // Rows backed by a CollectTopAdapter get no menu items, so header rows cannot be swiped
        // open. The size check keeps the lookup within the list.
        if (position < delegateAdapter.adapters.size && delegateAdapter.adapters[position] is CollectTopAdapter) {
            return
        }
        val application = ActivityUtils.getApp()
        val menuWidth = DensityUtils.dp2px(application, 70f)

        // The 10dp bottom inset lifts the icon inside its bounds. If the drawable cannot be
        // loaded, let is skipped and the item receives null.
        val moveWrap = ContextCompat.getDrawable(application, R.mipmap.ic_collect_swipe_move)?.let {
            InsetDrawable(it, 0, 0, 0, DensityUtils.dp2px(application, 10f))
        }
        val deleteWrap = ContextCompat.getDrawable(application, R.mipmap.ic_collect_swipe_delete)?.let {
            InsetDrawable(it, 0, 0, 0, DensityUtils.dp2px(application, 10f))
        }

        // 右侧菜单
        val deleteItem = SwipeMenuItem(application).apply {
            setBackground(ColorDrawable(Color.parseColor("#FF6E1B")))
            setText("转移分组")
            setTextAppearance(R.style.CollectSwipeMenuText)
            setWidth(menuWidth)
            setImage(moveWrap)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val cancelCollectItem = SwipeMenuItem(application).apply {
            setBackground(ColorDrawable(Color.parseColor("#FF3B2F")))
            setText("取消收藏")
            setTextAppearance(R.style.CollectSwipeMenuText)
            setWidth(menuWidth)
            setImage(deleteWrap)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        swipeRightMenu.apply {
            // Changing the order of these two calls would swap which action each item triggers in
            // CollectMenuClickListener.onItemClick.
            addMenuItem(deleteItem)
            addMenuItem(cancelCollectItem)
        }
    }
}
