/*
 * Shows a ranked list with a single footer row after the last entry, and the footer reports the
 * paging state. getItemCount adds the footer only when there is at least one entry, and
 * getItemViewType gives the footer type to the last position. The first page comes in through
 * setNewData, later pages are appended with addData, and setFooterState redraws only the footer.
 * The footer's "load more" and "retry" texts both call retryCallback, so the caller decides what
 * to fetch. Ranking rows show an image badge for the first three positions, a text rank for the
 * rest, a circle-cropped avatar, and a tap that opens the entry's link.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.brivatix.forum.entity.RankEntity
import com.brivatix.forum.util.UrlRouter
import image.ImageLoader
import image.ImageOptions

class DatingCharmAdapter(
    var context: Context,
    var retryCallback: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val footerViewType = 0x01
    // 1103 加载中, 1104 加载更多, 1105 没有更多, 1106 重新加载
    private var footerState: Int = 1104
    /**
     * This type is returned for every position except the last, and onCreateViewHolder compares
     * against it to inflate ranking rows.
     */
    var itemViewType = 0
    var rankList: MutableList<RankEntity>? = null

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 entries itemCount is 6, so position 5 is the footer and positions 0
        // to 4 are rows.
        return if (position + 1 == itemCount) footerViewType else itemViewType
    }

    fun addData(data: MutableList<RankEntity>?) {
        if (data == null) return
        // The old size is taken before appending. With 10 entries and 5 new ones, rows 10 to 14
        // are reported as inserted, and the footer moves from position 10 to position 15.
        val start = rankList?.size ?: 0
        rankList?.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: RecyclerView.ViewHolder
        if (viewType == itemViewType) {
            itemView = ItemHold(
                LayoutInflateHelper.inflate(context, R.layout.item_datingcharm, parent, false, "inflate(...)")
            )
        } else if (viewType == footerViewType) {
            itemView = FooterHolder(
                LayoutInflateHelper.inflate(context, R.layout.item_footer, parent, false, "inflate(...)")
            )
        } else {
            // Any view type that is not recognised falls back to the ranking row layout.
            itemView = ItemHold(
                LayoutInflateHelper.inflate(context, R.layout.item_datingcharm, parent, false, "inflate(...)")
            )
        }
        return itemView
    }


    override fun getItemCount(): Int {
        val rankSize = if (rankList == null) 0 else rankList!!.size
        // An empty or null list yields zero items, so no footer is shown while nothing has been
        // loaded.
        return if (rankSize == 0) 0 else rankSize + 1
    }

    inner class FooterHolder(item: View) : RecyclerView.ViewHolder(item) {
        var progressBar: ProgressBar = item.findViewById(R.id.pro_footer)//加载中
        var noMoreText: TextView = item.findViewById(R.id.tv_footer_nomore) //没有更多了
        var againText: TextView = item.findViewById(R.id.tv_footer_again) //重新加载
        var loadMoreText: TextView = item.findViewById(R.id.tv_footer_loadmore) //加载更多
        var footerLayout: LinearLayout = item.findViewById(R.id.ll_footer)
    }

    /**
     * Each branch sets all four footer views, so a recycled footer does not keep visibility from
     * its previous state. A footerState outside these four values leaves the views exactly as they
     * were.
     */
    fun updateFooterState(viewHolder: FooterHolder) {
        when (footerState) {
            //加载更多
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
                viewHolder.loadMoreText.setOnClickListener { retryCallback.invoke() }
            }
            //没有更多内容
            1105 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.againText.visibility = View.GONE
            }
            //加载中
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
            }
            //重新加载
            1106 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.VISIBLE
                viewHolder.againText.setOnClickListener { retryCallback.invoke() }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHold) {
            val rankBean = rankList?.get(position)
            // Badges depend on the adapter position, not on the bean's rank field. Only positions
            // 3 and later show the rank text from the bean.
            when (position) {
                0 -> {
                    holder.rankImage.visibility = View.VISIBLE
                    holder.rankText.visibility = View.GONE
                    holder.rankImage.setImageResource(R.mipmap.ic_num_1)
                }
                1 -> {
                    holder.rankImage.visibility = View.VISIBLE
                    holder.rankText.visibility = View.GONE
                    holder.rankImage.setImageResource(R.mipmap.ic_num_2)
                }
                2 -> {
                    holder.rankImage.visibility = View.VISIBLE
                    holder.rankText.visibility = View.GONE
                    holder.rankImage.setImageResource(R.mipmap.ic_num_3)
                }
                else -> {
                    holder.rankImage.visibility = View.GONE
                    holder.rankText.visibility = View.VISIBLE
                    holder.rankText.text = rankBean?.rank
                }
            }
            // Loads the avatar circle-cropped, with the default avatar drawable as the
            // placeholder.
            val options = ImageOptions.placeholder(R.mipmap.icon_default_avatar)
            options.placeholderRes = R.mipmap.icon_default_avatar
            options.transformation = null
            options.circleCrop = true
            ImageLoader.displayImage(
                holder.avatarImage, rankBean?.avatar ?: "",
                options.build()
            )
            holder.nameText.text = rankBean?.receiver_name
            holder.countText.text = rankBean?.hot
            holder.itemView.setOnClickListener {
                // Opens the direct link of the bean captured when this row was bound.
                UrlRouter.openUrl(context, rankBean?.direct, false)
            }
        } else {
            // Every holder that is not a ranking row is treated as the footer, which matches the
            // two holder types created above.
            updateFooterState(holder as FooterHolder)
        }
    }

    fun setFooterState(type: Int) {
        footerState = type
        // Only the last position, which is the footer, is rebound, so the ranking rows are not
        // redrawn when the paging state changes.
        notifyItemChanged(itemCount - 1)
    }

    fun setNewData(list: MutableList<RankEntity>?) {
        // Replaces the list reference itself, so later addData calls append into the caller's list
        // object.
        this.rankList = list
        notifyDataSetChanged()
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rankImage: ImageView = itemView.findViewById(R.id.iv_num_item_datingcharm)
        var rankText: TextView = itemView.findViewById(R.id.tv_num_item_datingcharm)
        var avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar_item_datingcharm)
        var nameText: TextView = itemView.findViewById(R.id.tv_name_item_datingcharm)
        var countText: TextView = itemView.findViewById(R.id.tv_count_item_datingcharm)
    }
}
