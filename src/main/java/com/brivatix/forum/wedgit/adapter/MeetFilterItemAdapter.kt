/*
 * Shows a list of option chips for a filter and turns a tap into a single selection. setData
 * stores the list and redraws it. Each bind writes the adapter's names and des onto the bound
 * entity, draws the chip in the accent or the neutral style according to its enable flag, and
 * wires its click. A click sets that entry's enable to 1, clears every other entry through
 * resetEnableExcept and then passes the entity to itemclick. The enable flags live on the entities
 * in the list given to setData, so the caller's objects are changed in place.
 */
package com.brivatix.forum.wedgit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.entity.my.MakeFriendsData
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

class MeetFilterItemAdapter(
    private var context: Context,
    private var names: String?,
    private var des: String?,
    private var itemclick: (MakeFriendsData.OptionsEntity?) -> Unit
) :
    RecyclerView.Adapter<MeetFilterItemAdapter.ItemHold>() {

    /**
     * Corner radius in pixels for 20dp, shared by the selected and unselected styles.
     */
    private var radius = DensityUtils.dp2px(context, 20f)
    var options: MutableList<MakeFriendsData.OptionsEntity>? = null

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetEnableExcept(exceptPos: Int) {
        // When options is null only the redraw runs. With 4 options and exceptPos 2, entries 0, 1
        // and 3 get enable 0 and entry 2 keeps its flag.
        options?.size?.let {
            for (i in 0 until it) {
                if (i != exceptPos) {
                    options?.get(i)?.enable = 0
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val optionsEntity = options?.get(position)
        // Every entity that is bound is overwritten with the adapter's names and des, so the
        // entity handed to itemclick carries them.
        optionsEntity?.name = names
        optionsEntity?.desc = des
        holder.textView.text = optionsEntity?.text
        // enable == 1 is the selected look: accent text with a tinted fill and a 0.5dp accent
        // stroke. Any other value falls back to the grey fill.
        if (optionsEntity?.enable == 1) {
            holder.textView.setTextColor(Color.parseColor("#757BF7"))
            ViewShapeUtil.setRoundSolidStroke(
                holder.textView,
                Color.parseColor("#1a757BF7"),
                radius,
                Color.parseColor("#757BF7"),
                DensityUtils.dp2px(context, 0.5f)
            )
        } else {
            holder.textView.setTextColor(Color.parseColor("#222222"))
            ViewShapeUtil.setRoundSolid(holder.textView, Color.parseColor("#F2F2F2"), radius)
        }

        holder.textView.setOnClickListener {
            // Tapping the chip that is already selected does nothing, so itemclick is not fired
            // again for it.
            if (optionsEntity?.enable == 1) {
                return@setOnClickListener
            }
            // The flag is set before the reset because resetEnableExcept skips only exceptPos,
            // which leaves this entry as the single enabled one. position is the value captured
            // when the chip was bound.
            optionsEntity?.enable = 1
            resetEnableExcept(position)
            itemclick.invoke(optionsEntity)
        }
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_item_meet_filter)

        /**
         * Gives the chip its neutral background before the first bind; onBindViewHolder replaces
         * it on every bind.
         */
        init {
            ViewShapeUtil.setRoundSolid(
                textView,
                Color.parseColor("#F2F2F2"),
                DensityUtils.dp2px(context, 20f)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(
            LayoutInflater.from(context).inflate(
                R.layout.item_meetfilter,
                parent,
                false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(options: MutableList<MakeFriendsData.OptionsEntity>?) {
        // The list is kept by reference, so later changes made through the adapter show up in the
        // caller's list.
        this.options = options
        notifyDataSetChanged()
    }


}
