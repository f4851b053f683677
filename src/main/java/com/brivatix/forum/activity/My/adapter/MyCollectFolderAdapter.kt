/*
 * Binds each collect-folder entity to an item row. The row shows the name, the total count, and a
 * marker that appears only for the default folder. Taps on the row's menu area are forwarded
 * through onItemClick with the entity and its current position.
 */
package com.brivatix.forum.activity.My.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brivatix.forum.R
import com.cyrofen.base.entity.my.CollectFolderEntity
import com.cyrofen.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder

class MyCollectFolderAdapter : BaseQuickAdapter<CollectFolderEntity>(R.layout.item_collect_folder, ArrayList()) {
    /**
     * Set by the owning screen. While it is null, taps on the menu area do nothing.
     */
    var onItemClick: ((CollectFolderEntity, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CollectFolderEntity) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_num).text = item.total.toString()
        // Only isDefault == 1 shows the marker. Every other value sets GONE, which also clears the
        // marker from a recycled view last bound to a default folder.
        if (item.isDefault == 1) {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.GONE
        }

        helper.getView<FrameLayout>(R.id.fl_collect_menu).setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it reflects later
            // insertions or removals; it is NO_POSITION (-1) for a detached row.
            onItemClick?.invoke(item, helper.adapterPosition)
        }
    }

}
