/*
 * Renders MakeFriendsData options as rounded text chips and reports taps through itemListener. An
 * option whose enable equals 1 is drawn as selected: purple text with a thin purple stroke over a
 * faint purple fill. Any other value gets dark text on a flat grey fill. setData replaces the list
 * and redraws every chip. Taps on a selected chip, and taps ClickUtils reports as too fast, are
 * ignored; other taps refresh that chip and pass the option to itemListener.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.cyrofen.base.entity.my.MakeFriendsData
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

class JiaoyouFragmentChooseAdapter(
    private val context: Context,
    private val itemListener: (item: MakeFriendsData.OptionsEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var options: List<MakeFriendsData.OptionsEntity>? = null
    /**
     * A 15dp radius is converted to pixels once and shared by both chip styles.
     */
    private val cornerRadius = DensityUtils.dp2px(context, 15f)

    fun setData(data: List<MakeFriendsData.OptionsEntity>?) {
        this.options = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return options?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHold = holder as ItemHold
        val item = options?.get(position)
        itemHold.itemText.text = item?.text
        // Only enable == 1 counts as selected; 0, any other value or a null item gets the
        // unselected style.
        if (item?.enable == 1) {
            itemHold.itemText.setTextColor(Color.parseColor("#757BF7"))
            itemHold.itemText.apply {
                ViewShapeUtil.setStrokeShape(
                    this,
                    Color.parseColor("#1a757BF7"),
                    cornerRadius,
                    Color.parseColor("#757BF7"), DensityUtils.dp2px(context, 0.5f)
                )
            }
        } else {
            itemHold.itemText.setTextColor(Color.parseColor("#222222"))
            itemHold.itemText.apply {
                ViewShapeUtil.setSolidShape(this, Color.parseColor("#F2F2F2"), cornerRadius)
            }
        }
        // A new listener is built on each bind and captures this bind's position and item.
        itemHold.itemView.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // Selected chips ignore taps, so itemListener only receives options whose enable is
            // not 1 at tap time.
            if (item?.enable == 1) return@setOnClickListener
            item?.enable
            notifyItemChanged(position)
            // item is non-null here because position came from a bind within the options list.
            itemListener(item!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHold(
            LayoutInflateHelper.inflate(
                context,
                R.layout.item_choose_jiaoyou,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemText: TextView = itemView.findViewById(R.id.tv_item_jiaoyou)
    }

}
