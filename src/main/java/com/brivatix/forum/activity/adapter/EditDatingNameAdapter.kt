/*
 * Displays strings as tappable text items and passes the tapped string to the clickListener given
 * at construction. setItems keeps the passed list itself and redraws all rows. The padding is
 * converted from 15dp once per adapter and applied, with a light gray color, to each holder's
 * background when the holder is created rather than on every bind.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

import java.util.ArrayList

class EditDatingNameAdapter(
    private val context: Context,
    private val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val padding = DensityUtils.dp2px(context, 15f)
    private var items = ArrayList<String>()

    override fun getItemCount() = items.size

    fun setItems(data: ArrayList<String>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHold).run {
            // The click lambda captures this name, so a tap reports the text shown at bind time.
            val name = items[position]
            textView.text = name
            textView.setOnClickListener { clickListener(name) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemHold(
            LayoutInflater.from(context).inflate(R.layout.item_edit_datingname, parent, false)
        )

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_item_edit_datingname)

        init {
            ViewShapeUtil.setShapeBackground(textView, Color.parseColor("#E6E6E6"), padding)
        }
    }
}
