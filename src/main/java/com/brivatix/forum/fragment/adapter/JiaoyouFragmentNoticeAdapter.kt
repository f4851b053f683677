/*
 * Shows a dating announcement as a single-row module inside a vlayout-based list. The adapter
 * reports one item laid out by a LinearLayoutHelper, inflates the notice row into an ItemHold, and
 * bindData fills that row from the entity given at construction. When the entity's show_close
 * equals 1, tapping the close icon writes false under show_meet_notice and posts close_meet_notice
 * on the application bus, the same two steps that dismissMeetNotice performs.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.entity.home.DatingAnnouncementEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import image.ImageLoader
import image.ImageOptions
import preference.PreferenceHelper

/**
 * The entity is fixed for the adapter's lifetime; getData returns it unchanged, and every bind
 * reads from it.
 */
class JiaoyouFragmentNoticeAdapter(mContext: Context, val announcementEntity: DatingAnnouncementEntity) :
    QfModuleAdapter<Any, JiaoyouFragmentNoticeAdapter.ItemHold>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)


    override fun getData(): Any {
        return announcementEntity
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHold {
        return ItemHold(
            layoutInflater.inflate(
                R.layout.item_jiaoyou_notice,
                parent, false
            )
        )
    }


    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        return layoutHelper
    }

    override fun getItemCount(): Int {
        // Always one row, whatever the entity holds, so bindData only ever receives position 0.
        return 1
    }

    inner class ItemHold(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.iv_tip_jiaoyou)
        var contentView: TextView
        var closeView: ImageView

        init {
            contentView = itemView.findViewById(R.id.tv_tip_jiaoyou)
            closeView = itemView.findViewById(R.id.iv_close_tip_jiaoyou)
        }
    }

    override fun bindData(holder: ItemHold, position: Int, offsetTotal: Int) {
        // Loads a circle-cropped icon with the tip mipmap as placeholder and no fallback image; a
        // null icon is passed on as an empty string, so the loader never receives null.
        val options = ImageOptions.withPlaceholder(R.mipmap.ic_tip)
        options.placeholder = R.mipmap.ic_tip
        options.fallback = null
        options.circle = true
        ImageLoader.display(
            holder.iconView,
            announcementEntity.icon ?: "",
            options.build())

        holder.contentView.text = announcementEntity.content

        // Any other show_close value, including 0, takes the else branch and hides the close icon
        // with GONE, so it takes up no space in the row.
        if (announcementEntity.show_close == 1) {
            holder.closeView.visibility = View.VISIBLE
            holder.closeView.setOnClickListener {
                PreferenceHelper.getInstance().put("show_meet_notice", false)
                MyApplication.getBus().post("close_meet_notice")
            }
        }else{
            holder.closeView.visibility= View.GONE
        }
    }

    companion object {
        /** The close button's tap: stores the choice under show_meet_notice and posts "close_meet_notice". */
        @JvmStatic
        fun dismissMeetNotice(view: View?) {
            PreferenceHelper.getInstance().put("show_meet_notice", false)
            MyApplication.getBus().post("close_meet_notice")
        }
    }
}
