/*
 * Shows full-size photos and reports taps through one callback: ItemClick gets 0 from the menu
 * icon and 1 from the photo, with no position passed. showMenu is set once at construction and
 * applies to every row.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.entity.my.PhotoInfoEntity
import image.ImageLoader

class DatingBigPhotoAdapter(
    var mContext: Context, var showMenu: Boolean,
    var ItemClick: (type: Int) -> Unit
) :
    RecyclerView.Adapter<DatingBigPhotoAdapter.ViewHolder>() {
    var photos: MutableList<PhotoInfoEntity>? = null
    override fun getItemCount(): Int {
        return photos?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null list or a missing big_url loads an empty string instead.
        ImageLoader.loadUrl(holder.image, photos?.get(position)?.big_url ?: "")

        if (showMenu) {
            holder.menuIcon.visibility = View.VISIBLE
            holder.menuIcon.setOnClickListener {
                ItemClick.invoke(0)
            }
        } else {
            // A hidden icon can keep a listener from an earlier bind, but a view set to GONE
            // receives no taps.
            holder.menuIcon.visibility = View.GONE
        }

        holder.image.setOnClickListener {
            ItemClick.invoke(1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bigimg_dating, parent, false))
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    fun setData(data: MutableList<PhotoInfoEntity>?) {
        this.photos = data
        notifyDataSetChanged()
    }


    /**
     * The class is nested rather than inner, so holders keep no reference to the adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image = itemView.findViewById(R.id.iv_datingphoto) as ImageView
        var menuIcon = itemView.findViewById(R.id.iv_menu_datingphoto) as ImageView
    }
}
