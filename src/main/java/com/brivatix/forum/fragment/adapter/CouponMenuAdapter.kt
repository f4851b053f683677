/*
 * Shows a list of coupon order options as rounded labels and tracks which option is selected by
 * its type value rather than by its position. The selected label gets an outlined shape and accent
 * text, and every other label gets a solid fill with grey text. A click stores the bean's type,
 * rebinds all rows so the old highlight clears, then hands the bean to onItemClick. setData and
 * setClickEnabled both trigger a full rebind so their changes reach rows that are already on
 * screen.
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
import com.cyrofen.base.entity.CouponOrderBean
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

class CouponMenuAdapter(
    var context: Context,
    var onItemClick: (CouponOrderBean) -> Unit
) :
    RecyclerView.Adapter<CouponMenuAdapter.ItemHold>() {
    /**
     * Starts at -1, so no label is highlighted until a click or an outside assignment, unless a
     * bean's type is -1. It is compared with each bean's type, so beans that share a type are all
     * highlighted together.
     */
    var selectedType = -1

    var orderList: MutableList<CouponOrderBean>? = null
    private var clickEnabled = true


    override fun getItemCount(): Int {
        return orderList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val orderData = orderList?.get(position)
        if (orderData != null && orderData.type == selectedType) {
            ViewShapeUtil.setStrokeShape(
                holder.textView, Color.WHITE,
                DensityUtils.dp2px(context, 14f), Color.parseColor("#FD4F2D"),
                DensityUtils.dp2px(context, 0.5f)
            )
            holder.textView.setTextColor(Color.parseColor("#FD4F2D"))
        } else {
            ViewShapeUtil.setSolidShape(
                holder.textView,
                Color.parseColor("#F7F7F7"),
                DensityUtils.dp2px(context, 14f)
            )
            holder.textView.setTextColor(Color.parseColor("#666666"))
        }
        // Only the first item shows the leading spacer, which pads the start of the list.
        holder.leftSpaceView.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.endView.visibility = View.INVISIBLE
        holder.textView.text = orderData?.order_name
        // This reads the flag at bind time, so setClickEnabled has to rebind every row for the
        // change to apply.
        holder.itemView.isEnabled = clickEnabled
        holder.itemView.setOnClickListener {
            selectedType = orderData?.type ?: 0
            // The full rebind repaints both the newly selected label and the one that was selected
            // before.
            notifyDataSetChanged()
            onItemClick(checkNotNull(orderData))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(
            LayoutInflateHelper.inflate(context, R.layout.item_menu_coupon, parent, false, "inflate(...)")
        )
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var leftSpaceView: View = itemView.findViewById(R.id.left_space_menu_coupon)
        var textView: TextView = itemView.findViewById(R.id.tv_menu_coupon)
        var endView: View = itemView.findViewById(R.id.view_end_menu_coupon)
    }

    fun setData(list: MutableList<CouponOrderBean>) {
        this.orderList = list
        notifyDataSetChanged()
    }

    fun setClickEnabled(isClick: Boolean) {
        clickEnabled = isClick
        notifyDataSetChanged()
    }
}
