/*
 * Shows a ranked list of RankEntity rows followed by one footer row that shows the loading state.
 * Callers replace the list with setNewData, append with addData and switch the footer with
 * setFooterState. Tapping "load more" or "retry" in the footer calls againGetData, so the owner
 * can fetch the next page. getItemCount adds a footer slot only when there are rows, and
 * getItemViewType treats the last slot as the footer, so the holder created and bound for each
 * slot follows from its position. Rank badges also come from position: the first three rows use
 * images, and later rows use a zero-padded number.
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
import image.ImageLoader
import image.ImageOptions

class DatingGiftPopularitAdapter(private val context: Context, private val againGetData:()->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemViewType: Int = 0
    private val footerViewType: Int = 1
    /**
     * Footer state code read by bindFooter. It starts at 1104, so a fresh list shows the
     * tap-to-load-more footer. Only 1103 to 1106 are handled; any other code leaves the footer
     * views as they were.
     */
    private var footerState = 1104

    /**
     * Held by reference and null until setNewData, so addData appends to the caller's own list
     * object.
     */
    private var items: MutableList<RankEntity>? = null

    fun setNewData(data: MutableList<RankEntity>?){
        items = data
        notifyDataSetChanged()
    }

    /**
     * Appends after the current rows, so the notified range starts at the old row count. With 10
     * rows and 5 new ones, positions 10 to 14 are announced as inserted and the footer moves to
     * position 15.
     */
    fun addData(data: List<RankEntity>?){
        data?.let {
            val startPosition = items?.size ?: 0
            items?.addAll(data)
            notifyItemRangeInserted(startPosition, data.size)
        }
    }

    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        // An empty list shows nothing at all, not even the footer.
        if(count == 0) return 0
        count++
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // footer位置返回footer类型
        if ((position + 1) == itemCount) {
            // With 5 rows itemCount is 6, so only position 5 gets the footer type.
            return footerViewType
        }
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHold) {
            // Positions 0 to 2 show the rank images ic_num_1 to ic_num_3. From position 3 on, the
            // rank text is position plus one, padded, so position 3 shows "04".
            if(position == 0){
                holder.numImage.visibility = View.VISIBLE
                holder.numText.visibility = View.GONE
                holder.numImage.setImageResource(R.mipmap.ic_num_1)
            }else if(position == 1){
                holder.numImage.visibility = View.VISIBLE
                holder.numText.visibility = View.GONE
                holder.numImage.setImageResource(R.mipmap.ic_num_2)
            }else if(position == 2){
                holder.numImage.visibility = View.VISIBLE
                holder.numText.visibility = View.GONE
                holder.numImage.setImageResource(R.mipmap.ic_num_3)
            }else{
                holder.numImage.visibility = View.GONE
                holder.numText.visibility = View.VISIBLE
                holder.numText.text = padNumber((position + 1).toString())
            }
            // The row index equals the adapter position because the footer is always last.
            val item = items?.get(position)
            val avatar = item?.avatar ?: ""
            // Avatars load circle-cropped, with the default avatar as placeholder. A missing
            // avatar URL is passed as an empty string.
            val requestOptions = ImageOptions.builder(R.mipmap.icon_default_avatar)
            requestOptions.placeholder = R.mipmap.icon_default_avatar
            requestOptions.transformation = null
            requestOptions.isCircleCrop = true
            ImageLoader.load(holder.avatarImage, avatar, requestOptions.build())
            holder.nameText.text = item?.sender_name
            holder.popularityText.text = item?.hot
            // Missing costs show "0". Name and popularity are set as they are and may be null.
            holder.cashText.text = item?.cash_cost ?: "0"
            holder.goldText.text = item?.gold_cost ?: "0"
        } else {
            (holder as FooterHolder).bindFooter()
        }
    }

    /**
     * Redraws only the last slot, which is the footer whenever the list has rows.
     */
    fun setFooterState(type: Int) {
        this.footerState = type
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Extension on FooterHolder, so it can read the adapter's footerState and againGetData. Each
     * handled state shows exactly one of the four footer views, and states 1104 and 1106 attach
     * their click listener again on every bind.
     */
    fun FooterHolder.bindFooter() {
        when (footerState) {
            // loading
            1103 -> {
                progressBar.visibility = View.VISIBLE
                loadMoreText.visibility = View.GONE
                noMoreText.visibility = View.GONE
                againText.visibility = View.GONE
            }
            // tap to load more
            1104 -> {
                progressBar.visibility = View.GONE
                loadMoreText.visibility = View.VISIBLE
                noMoreText.visibility = View.GONE
                againText.visibility = View.GONE
                loadMoreText.setOnClickListener {
                    againGetData()
                }
            }
            // no more data
            1105 -> {
                loadMoreText.visibility = View.GONE
                progressBar.visibility = View.GONE
                noMoreText.visibility = View.VISIBLE
                againText.visibility = View.GONE
            }
            // load failed, tap to retry
            1106 -> {
                loadMoreText.visibility = View.GONE
                progressBar.visibility = View.GONE
                noMoreText.visibility = View.GONE
                againText.visibility = View.VISIBLE
                againText.setOnClickListener {
                    againGetData()
                }
            }
        }
    }

    /**
     * Prefixes one zero to single-character strings: "7" becomes "07", while "12" is returned
     * unchanged.
     */
    fun padNumber(num: String): String{
        return if (num.length == 1) {
            "0$num"
        } else {
            num
        }
    }

    /**
     * Unknown view types fall back to the ranking row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            itemViewType -> {
                val view = LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_datinggiftpopularit,
                    parent,
                    false,
                    "inflate(...)"
                )
                ItemHold(view)
            }
            footerViewType -> {
                val view = LayoutInflateHelper.inflate(context, R.layout.item_footer, parent, false, "inflate(...)")
                FooterHolder(view)
            }
            else -> {
                val view = LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_datinggiftpopularit,
                    parent,
                    false,
                    "inflate(...)"
                )
                ItemHold(view)
            }
        }
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var numImage: ImageView = itemView.findViewById(R.id.iv_num_datingpopu)
        var numText: TextView = itemView.findViewById(R.id.tv_num_datingpopu)
        var avatarImage: ImageView = itemView.findViewById(R.id.iv_avatar_datingpopu)
        var nameText: TextView = itemView.findViewById(R.id.tv_name_datingpopu)
        var popularityText: TextView = itemView.findViewById(R.id.tv_popu_datingpopu)
        var cashText: TextView = itemView.findViewById(R.id.tv_cash_datingpopu)
        var goldText: TextView = itemView.findViewById(R.id.tv_gold_datingpopu)
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var loadMoreText: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var againText: TextView = itemView.findViewById(R.id.tv_footer_again)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

}
