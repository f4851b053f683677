/*
 * Shows title and value rows from the list handed to setData, redrawing everything on each call.
 * Row styling depends on position: a divider on every row but the first, and the ip text only on
 * the last.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.entity.my.GrouEntity

class OrganGroupAdapter(private var context: Context) :
    RecyclerView.Adapter<OrganGroupAdapter.ItemHold>() {

    private var groups: List<GrouEntity>? = null

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lineView: View = itemView.findViewById(R.id.line_item_organgroup)
        var nameText: TextView = itemView.findViewById(R.id.name_item_organgroup)
        var valueText: TextView = itemView.findViewById(R.id.tv_item_organgroup)
        var ipText: TextView = itemView.findViewById(R.id.tv_ip_item_organgroup)
    }

    override fun getItemCount(): Int {
        return groups?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {

        // The first row gets no divider above it, so dividers sit only between rows.
        if (position == 0){
            holder.lineView.visibility = View.GONE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }

        // With three groups, only position 2 satisfies 2 + 1 == 3, so only the last row shows the
        // ip text.
        if (groups!=null&&position+1== groups?.size){
            holder.ipText.visibility = View.VISIBLE
        } else {
            holder.ipText.visibility = View.GONE
        }

        val item = groups?.get(position)
        holder.nameText.text = item?.title
        holder.valueText.text = item?.value

    }

    /**
     * A null list clears the view to zero rows.
     */
    fun setData(data: List<GrouEntity>?) {
        this.groups = data
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(
            LayoutInflateHelper.inflate(
                context,
                R.layout.item_organ_group,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

}
