/*
 * Backs a RecyclerView of filter sections, one row per ListOptionsEntity passed to setData. A row
 * named "habitation" shows a location picker built from the province and city fields. Every other
 * row holds a nested grid driven by MeetFilterItemAdapter. Choices go back to the caller through
 * FilterListener. Location clicks open an AddressPickerDialog that is created on first use and
 * reused. setLocation updates the stored province and city and drops the dialog, so the next click
 * builds a new one with the new values. Long option grids get a collapse and expand toggle.
 */
package com.brivatix.forum.wedgit.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.AddressPickerDialog
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.cyrofen.base.entity.my.MakeFriendsData.ListOptionsEntity
import com.cyrofen.base.entity.my.MakeFriendsData.OptionsEntity

class MeetFilterAdapter(private val context: Context, private var province: String, private var city: String, private val listener: FilterListener) : RecyclerView.Adapter<MeetFilterAdapter.ItemHold>() {

    interface FilterListener {
        fun onLocationTextClicked(tv: TextView)
        fun onOptionSelected(bean: OptionsEntity?)
        fun onAddressSelected(addr: String)
    }

    /**
     * Stays null until setData runs. While null, the list shows no rows.
     */
    private var options: List<ListOptionsEntity>? = null
    /**
     * Shared by all location rows and kept until setLocation clears it.
     */
    private var dialog: AddressPickerDialog? = null

    override fun getItemCount(): Int {
        return if (options != null) {
            options!!.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val item = options?.get(position)
        // Rows whose name contains "height" or "income" use a 3-column grid. All others use 4
        // columns.
        val isNeedSpan = item?.name?.contains("height") == true || item?.name?.contains("income") == true
        val adapter: MeetFilterItemAdapter?
        if (item?.name == "habitation") {
            holder.rootLocation.visibility = View.VISIBLE
            holder.itemRecycler.visibility = View.GONE
            // Shows province plus city only when the city differs from the province and is not the
            // "no limit" string. Otherwise only the province is shown.
            if(city != province && city != context.getString(R.string.nolimit)) {
                holder.locationView.text = "$province$city"
            }else {
                holder.locationView.text = "$province"
            }
            holder.locationLayout.setOnClickListener { _:View? ->
                if (dialog == null) {
                    dialog = AddressPickerDialog(context,province,city)
                    dialog?.onAddressSelected = { addr ->
                        holder.locationView.text = addr
                        listener.onAddressSelected(addr!!)
                    }
                }

                dialog?.show()
            }
            // The second location area passes the location TextView to the listener.
            holder.againLocationLayout.setOnClickListener { _:View? -> listener.onLocationTextClicked(holder.locationView) }
            // The habitation row has no nested adapter, so the item counts below fall back to 0.
            adapter = null
        } else {
            holder.rootLocation.visibility = View.GONE
            holder.itemRecycler.visibility = View.VISIBLE
            holder.itemRecycler.layoutManager = if (isNeedSpan) GridLayoutManager(context, 3) else GridLayoutManager(context, 4)
            adapter = MeetFilterItemAdapter(context, item?.name, item?.desc) { bean -> listener.onOptionSelected(bean) }
            holder.itemRecycler.adapter = adapter
            adapter.setData(item?.options)
        }
        // The toggle appears in two cases: a 3-column row with more than 6 options, or a
        // non-"want_height" row with more than 8 options. For example, "income" with 7 options
        // shows it, while an ordinary 4-column row with 8 options does not.
        val b1 = isNeedSpan && (adapter?.itemCount ?: 0) > 6
        val b2 = item?.name != "want_height" && (adapter?.itemCount ?: 0) > 8
        if (item?.name != "habitation" && (b1 || b2)) {
            holder.menuView.visibility = View.VISIBLE
            holder.lineView.visibility = View.GONE
            holder.menuView.text = context.getString(R.string.plate_collapse)
            // Hides the grid and shows the divider when collapsing, and does the reverse when
            // expanding, with the label switching to match.
            holder.menuView.setOnClickListener { view: View? ->
                if (holder.itemRecycler.visibility == View.VISIBLE) {
                    holder.itemRecycler.visibility = View.GONE
                    holder.lineView.visibility = View.VISIBLE
                    holder.menuView.text = context.getString(R.string.plate_expand)
                } else {
                    holder.itemRecycler.visibility = View.VISIBLE
                    holder.lineView.visibility = View.GONE
                    holder.menuView.text = context.getString(R.string.plate_collapse)
                }
            }
        } else {
            holder.menuView.visibility = View.GONE
            holder.lineView.visibility = View.GONE
        }
        holder.nameView.text = item?.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(LayoutInflateHelper.inflate(context,R.layout.item_meetfilters,parent,false,"inflate(...)"))
    }

    /**
     * Finds every child view once, when the holder is created, so binds only set values and
     * visibility.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_name_item_meet_filter)
        var menuView: TextView = itemView.findViewById(R.id.tv_menu_item_meet_filter)
        var lineView: View = itemView.findViewById(R.id.line_item_meet_filter)
        var rootLocation: LinearLayout = itemView.findViewById(R.id.root_location_item_meet_filter)
        var locationLayout: LinearLayout = itemView.findViewById(R.id.ll_location_item_meet_filter)
        var locationView: TextView = itemView.findViewById(R.id.tv_location_item_meet_filter)
        var againLocationLayout: LinearLayout = itemView.findViewById(R.id.ll_again_location_item_meet_filter)
        var itemRecycler: RecyclerView = itemView.findViewById(R.id.rv_item_meet_filter)
    }

    /**
     * Replaces the whole section list and rebinds every row.
     */
    fun setData(data: List<ListOptionsEntity>?) {
        options = data
        notifyDataSetChanged()
    }

    /**
     * Only stores the values and drops the cached dialog. Visible rows keep their old text until
     * they are bound again.
     */
    fun setLocation(pro: String, city: String) {
        this.province = pro
        this.city = city
        dialog = null
    }

}
