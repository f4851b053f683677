/*
 * Binds AiDeclarationItem rows, each showing its mark text and a selected or unselected icon, with
 * at most one row selected at a time through the single selectedId. toggleSelection changes that
 * id and rebinds every row, so the icons of both the old and the new selection refresh.
 */
package com.brivatix.forum.activity.adapter

import androidx.core.view.isVisible
import com.brivatix.forum.R
import com.cyrofen.base.base.kt.BaseBindingAdapter
import com.cyrofen.base.base.kt.BaseBindingVH
import com.cyrofen.base.entity.AiDeclarationItem
import com.wangjing.base.databinding.ItemAiDeclarationBinding

class AiDeclarationAdapter : BaseBindingAdapter<AiDeclarationItem, ItemAiDeclarationBinding>() {

    /**
     * 0 means nothing is selected; the screen sets the first selection, toggleSelection changes it.
     */
    var selectedId: Int = 0

    override fun bindItem(holder: BaseBindingVH<ItemAiDeclarationBinding>, position: Int, item: AiDeclarationItem?) {
        holder.binding.apply {
            item?.let {
                tvMark.text = it.mark
                // The tag view is hidden on every bind, whatever the item holds.
                tvAITag.isVisible = false
                ivSelect.setImageResource(
                    if (selectedId == it.mark_id) R.mipmap.ic_ai_select
                    else R.mipmap.ic_ai_unselect
                )
            }
        }
    }

    // Selecting the already selected id clears the selection
    fun toggleSelection(id: Int) {
        selectedId = if (selectedId == id) 0 else id
        notifyDataSetChanged()
    }
}
