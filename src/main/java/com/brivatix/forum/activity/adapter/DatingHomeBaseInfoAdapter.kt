/*
 * Shows the text of each BaseJiaoyouEntity as one row.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.entity.home.BaseJiaoyouEntity

/**
 * The list can come from the constructor or later from setData; null in either case means zero
 * rows.
 */
class DatingHomeBaseInfoAdapter(private var context: Context, private var data: List<BaseJiaoyouEntity>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val myHolder = holder as MyHolder
        // A null entry or null text leaves the row blank.
        myHolder.infoText.text = data?.get(position)?.text

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return MyHolder(LayoutInflater.from(context).inflate(R.layout.item_base_info, parent, false))

    }


    /**
     * Replaces the list reference and redraws every row.
     */
    fun setData(datas: List<BaseJiaoyouEntity>?) {
        data = datas
        notifyDataSetChanged()
    }


    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var infoText = itemView.findViewById(R.id.tv_dating_baseinfo) as TextView

    }
}
