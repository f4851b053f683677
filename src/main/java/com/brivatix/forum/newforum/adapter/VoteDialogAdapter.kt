/*
 * Binds vote options as rows whose tick mark is visible only when the row is selected. A tap keeps
 * the choice to a single option.
 */
package com.brivatix.forum.newforum.adapter

import android.view.View
import android.widget.ImageView
import com.brivatix.forum.R
import com.brivatix.forum.newforum.entity.ItemSelectEntity
import com.cyrofen.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder

class VoteDialogAdapter(layouResId: Int, entries: ArrayList<ItemSelectEntity>) :
    BaseQuickAdapter<ItemSelectEntity>(layouResId, entries) {
    fun getSelectedItems(): List<ItemSelectEntity> {
        var selected: ArrayList<ItemSelectEntity> = ArrayList<ItemSelectEntity>()
        for (entry in mData) {
            if (entry!!.isSelect) {
                selected.add(entry)
            }
        }
        return selected
    }

    override fun convert(helper: BaseViewHolder, entity: ItemSelectEntity) {
        helper.setText(R.id.iv_name, entity.content)
        var ivSelect = helper.getView<ImageView>(R.id.iv_select)
        if (entity.isSelect) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
        helper.itemView.setOnClickListener {
            for (data in mData) {
                data!!.isSelect = false
            }
            // All rows are cleared first, so this always ends true. Tapping a selected option
            // keeps it selected rather than clearing it, and getSelectedItems then returns just
            // that row.
            entity.isSelect = !entity.isSelect
            // Redraws every row because any other row may have just lost its tick.
            notifyDataSetChanged()
        }
    }


}
