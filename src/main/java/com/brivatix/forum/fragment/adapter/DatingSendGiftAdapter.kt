/*
 * Shows a flat list of gift covers, each with a count text, with no footer or click handling.
 * setNewData replaces the list by reference and redraws everything, while addData appends to the
 * held list and announces only the new range. Covers load center-cropped over a dark grey color
 * placeholder.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.brivatix.forum.entity.GiftItemsEntity
import image.ImageLoader
import image.ImageOptions

class DatingSendGiftAdapter(private val context: Context) : RecyclerView.Adapter<DatingSendGiftAdapter.ItemHold>() {

    /**
     * Null until setNewData. addData grows this same list object, so the caller's list grows too.
     */
    private var gifts: MutableList<GiftItemsEntity>? = null

    fun setNewData(data: MutableList<GiftItemsEntity>?){
        gifts = data
        notifyDataSetChanged()
    }

    fun addData(data: List<GiftItemsEntity>?){
        data?.let {
            // The insert range starts at the old size: 8 gifts plus 4 new ones announces positions
            // 8 to 11.
            val startPosition = gifts?.size ?: 0
            gifts?.addAll(data)
            notifyItemRangeInserted(startPosition, data.size)
        }
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val item = gifts?.get(position)
        // A missing cover URL is passed to the loader as an empty string.
        val cover = item?.cover?: ""
        val requestOptions = ImageOptions.builder(R.color.color_333333)
        requestOptions.placeholder = R.color.color_333333
        requestOptions.transformation = null
        requestOptions.isCenterCrop = true
        ImageLoader.load(holder.coverImage, cover, requestOptions.build())
        // The count text is set as it is and may be null.
        holder.numText.text = item?.num
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view = LayoutInflateHelper.inflate(
            context,
            R.layout.item_send_datinggift,
            parent,
            false,
            "inflate(...)"
        )
        return ItemHold(view)
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView = itemView.findViewById(R.id.iv_send_datinggift)
        var numText: TextView = itemView.findViewById(R.id.tv_send_datinggift)
    }

}
