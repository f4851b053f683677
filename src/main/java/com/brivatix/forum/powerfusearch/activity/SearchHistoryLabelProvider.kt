/*
 * Supplies FlowTagLayout labels for search history entries by setting the TextView's text and also
 * returning the keyword.
 */
package com.brivatix.forum.powerfusearch.activity

import android.widget.TextView

import com.cyrofen.base.wedgit.FlowTagLayout
import com.wangjing.dbhelper.model.SearchHistoryItemEntity

internal class SearchHistoryLabelProvider : FlowTagLayout.LabelTextProvider<SearchHistoryItemEntity> {
    override fun getLabelText(
        label: TextView?,
        position: Int,
        data: SearchHistoryItemEntity?
    ): CharSequence {
        label?.text = data?.keyword
        // A null entry or a null or empty keyword yields "", so the returned text is never null.
        return data?.keyword.let { if (!it.isNullOrEmpty()) data!!.keyword!! else "" }
    }
}
