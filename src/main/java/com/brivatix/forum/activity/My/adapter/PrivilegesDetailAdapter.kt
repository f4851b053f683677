package com.brivatix.forum.activity.My.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R

/**
 * The grid of what the dating VIP gives (free chat, unlimited meeting, unlimited greetings, more
 * photos), one cell each; a tap on any cell asks for the privilege description
 * (onDescriptionClickListener).
 */
class PrivilegesDetailAdapter(private val context: Context) : RecyclerView.Adapter<PrivilegesDetailAdapter.ItemHolder>() {

    var onDescriptionClickListener: (() -> Unit)? = null

    private val privileges = intArrayOf(R.string.vip_chat, R.string.vip_nolimit_meet, R.string.vip_sayhi, R.string.vip_upload_img)

    override fun getItemCount(): Int = privileges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_privileges_detail, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.icon.setImageResource(R.mipmap.ic_crown_yellow)
        holder.title.setText(privileges[position])
        holder.itemView.setOnClickListener { onDescriptionClickListener?.invoke() }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_privilege)
        val title: TextView = itemView.findViewById(R.id.tv_privilege)
    }
}
