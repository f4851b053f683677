/*
 * Lists declaration marks that can be selected in two independent ways. selectMark keeps one
 * selectedMarkId, and a repeat tap on the same mark sets it back to 0. toggleMarkSelection keeps a
 * set of ids for multi-select. An item is drawn as chosen if it matches either one. The mark whose
 * id is otherMarkId shows a free-text field only while it is the single selection, prefilled from
 * source, and getOtherMarkText reads that field back from its view holder.
 */
package com.brivatix.forum.wedgit.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ItemDeclarationBinding
import com.cyrofen.base.base.kt.BaseBindingAdapter
import com.cyrofen.base.base.kt.BaseBindingVH
import com.cyrofen.base.entity.AiDeclarationItem

class DeclarationItemAdapter : BaseBindingAdapter<AiDeclarationItem, ItemDeclarationBinding>() {
    /**
     * 0 means no single mark is selected.
     */
    var selectedMarkId = 0

    val selectedIds = mutableSetOf<Int>()
    var source = ""

    companion object {
        const val otherMarkId = 5
    }

    fun selectMark(markId: Int) {
        // With selectedMarkId 3, selectMark(3) gives 0 and selectMark(5) gives 5.
        selectedMarkId = if (selectedMarkId == markId) 0 else markId
        notifyDataSetChanged()
    }

    fun toggleMarkSelection(markId: Int) {
        if (selectedIds.contains(markId)) {
            selectedIds.remove(markId)
        } else {
            selectedIds.add(markId)
        }
        notifyDataSetChanged()
    }

    fun getOtherMarkText(recyclerView: RecyclerView): String {
        for (index in 0 until itemCount) {
            val item = getItem(index)
            // The result is empty unless the other mark is the single selection, and the loop
            // stops at the first item with that id.
            if (item != null && item.mark_id == otherMarkId && selectedMarkId == otherMarkId) {
                // Only holders currently laid out are found. If the item is off screen, vh is null
                // and the result is "".
                val vh = recyclerView.findViewHolderForAdapterPosition(index) as? BaseBindingVH<ItemDeclarationBinding>

                return vh?.binding?.etOther?.text?.toString()?.trim().orEmpty()
            }
        }

        return ""
    }

    interface DeclarationMarker

    fun filterSelected(list: MutableList<AiDeclarationItem>): MutableList<AiDeclarationItem> {
        val newList = mutableListOf<AiDeclarationItem>()
        list.forEach {
            // Only the multi-select set is checked, and selectedMarkId is ignored. The input order
            // is kept.
            if (selectedIds.contains(it.mark_id)) {
                newList.add(it)
            }
        }
        return newList
    }

    override fun onBindItem(holder: BaseBindingVH<ItemDeclarationBinding>, position: Int, item: AiDeclarationItem?) {
        val bind = holder.binding
        item?.let { itemData ->
            bind.tvMark.text = itemData.mark
            // The description is hidden for every item.
            bind.tvDesc.visibility = View.GONE
            if (selectedMarkId == itemData.mark_id || selectedIds.contains(itemData.mark_id)) {
                bind.llItem.setBackgroundResource(R.drawable.bg_declaration_solid)
                // Chosen items with type 1 get the second check icon, and every other type gets
                // the first.
                if (itemData.type == 1) {
                    bind.imvChoose.setImageResource(R.mipmap.ic_declaration_choose_2)
                } else {
                    bind.imvChoose.setImageResource(R.mipmap.ic_declaration_choose_1)
                }
            } else {
                bind.llItem.setBackgroundResource(R.drawable.bg_declaration_stroke)
                bind.imvChoose.setImageResource(R.mipmap.ic_declaration_unchoose)
            }
            if (itemData.mark_id == otherMarkId && selectedMarkId == otherMarkId) {
                bind.llOther.visibility = View.VISIBLE

                // source is filled in only when the field is blank, so text already typed survives
                // a rebind.
                if (bind.etOther.text.isNullOrBlank()) {
                    if (source.isNotEmpty()) {
                        bind.etOther.setText(source)
                    }
                }
            } else {
                bind.llOther.visibility = View.GONE
                // When the other mark is not the single selection, its typed text is cleared so
                // the old text does not come back when it is selected again.
                if (itemData.mark_id == otherMarkId && selectedMarkId != otherMarkId) {
                    bind.etOther.text.clear()
                }
            }
        }
    }
}
