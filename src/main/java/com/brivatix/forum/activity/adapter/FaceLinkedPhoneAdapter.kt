/*
 * Shows a list of strings, one per row; a null list counts as zero rows, and updateData replaces
 * the list and redraws everything.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R

class FaceLinkedPhoneAdapter(mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This field is public and nullable, so assigning it directly skips the redraw that updateData
     * triggers.
     */
    var data: List<String>? = null
    var inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun updateData(data: List<String>?) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * A null list falls back to an empty string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).textView.text = this.data?.get(position) ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(inflater.inflate(R.layout.item_face_linked_phone, parent, false))
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_item_face_linked_phone)
    }
}
