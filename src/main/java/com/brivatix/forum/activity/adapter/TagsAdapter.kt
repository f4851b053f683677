/*
 * Shows tag names from the list passed to setData, one text row per TagsData, and rebinds every
 * row on each setData call; a null list shows no rows.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.entity.my.TagsData

class TagsAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var tagsData: List<TagsData>? = null

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagText: TextView = itemView.findViewById(R.id.tv_tag_edit_info)
    }

    override fun getItemCount(): Int {
        return tagsData?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds MyHolder, so this cast holds for every row.
        holder as MyHolder
        val item = tagsData?.get(position)

        holder.tagText.text = item?.name

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return MyHolder(
            LayoutInflateHelper.inflate(
                context,
                R.layout.item_tags_edit_info,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

    /**
     * The list is kept by reference, so later changes to it show only after another setData call.
     */
    fun setData(data: List<TagsData>?) {
        tagsData = data
        notifyDataSetChanged()
    }
}
