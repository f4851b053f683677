/*
 * Shows a paged list of coupon records with a footer row that reflects the loading state. The
 * caller first hands over a list with setData, may append pages with addData, and moves the footer
 * through its states with setFooterState. getItemCount and getItemViewType reserve one extra last
 * position for the footer. onCreateViewHolder and onBindViewHolder then route each position to an
 * ItemHold card or to the FooterHolder. The footer's load-more and retry links call the
 * againGetData callback so the caller can fetch the next page.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.brivatix.forum.activity.coupon.CouponDetailActivity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtils

import app.forum.support.CouponClaimer

import image.ImageLoader
import image.ImageOptions

/**
 * The type argument is stored as statusType and picks the status badge for every card.
 * againGetData is run whenever the user taps the footer's load-more or retry text.
 */
class CouponHistoryAdapter(context: Context, type: Int, againGetData: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setData runs. The adapter keeps the caller's list itself, so addData
     * appends into that same list.
     */
    private var items: MutableList<CouponBean>? = null
    private var itemType = 0
    private val footerType = 1
    /**
     * Starts in the load-more state (1104), so a freshly filled list offers the load-more link at
     * once.
     */
    private var footerState = 1104
    private var context: Context
    private var statusType = 0
    private var againGetData: () -> Unit

    /**
     * Records the old size before appending so the insert notice covers exactly the new rows. For
     * example, with 10 rows and 5 added, it reports positions 10 to 14, and the footer moves down
     * to 15.
     */
    fun addData(data: List<CouponBean>) {
        val startPosition = items?.size ?: 0
        items?.addAll(data)
        notifyItemRangeInserted(startPosition, data.size)
    }

    /**
     * Adds one slot for the footer only when there is data. Five coupons give 6 rows, while an
     * empty or unset list gives 0 rows and no footer.
     */
    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        if (count == 0) {
            return 0
        }
        count += 1
        return count
    }

    /**
     * The last position is the footer. With 6 rows, position 5 gives 5 + 1 == 6, so it maps to
     * footerType and positions 0 to 4 map to itemType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position + 1) {
            itemCount -> footerType
            else -> itemType
        }
    }

    /**
     * Each state shows exactly one of the four footer views and hides the other three. A state
     * value outside 1103 to 1106 leaves the views as they were.
     */
    fun bindFooter(viewHolder: FooterHolder) {
        when (footerState) {
            // loading
            1103 -> {
                viewHolder.progressBar?.visibility = View.VISIBLE
                viewHolder.loadMoreText?.visibility = View.GONE
                viewHolder.noMoreText?.visibility = View.GONE
                viewHolder.againText?.visibility = View.GONE
            }
            // load more
            1104 -> {
                viewHolder.progressBar?.visibility = View.GONE
                viewHolder.loadMoreText?.visibility = View.VISIBLE
                viewHolder.noMoreText?.visibility = View.GONE
                viewHolder.againText?.visibility = View.GONE
                // The listener is set again on every bind in this state. Each tap asks the caller
                // for the next page.
                viewHolder.loadMoreText?.setOnClickListener {
                    againGetData.invoke()
                }
            }
            // no more data
            1105 -> {
                viewHolder.loadMoreText?.visibility = View.GONE
                viewHolder.progressBar?.visibility = View.GONE
                viewHolder.noMoreText?.visibility = View.VISIBLE
                viewHolder.againText?.visibility = View.GONE
            }
            // load failed, retry
            1106 -> {
                viewHolder.loadMoreText?.visibility = View.GONE
                viewHolder.progressBar?.visibility = View.GONE
                viewHolder.noMoreText?.visibility = View.GONE
                viewHolder.againText?.visibility = View.VISIBLE
                // Retry uses the same callback as load more, so the caller reloads the page that
                // failed.
                viewHolder.againText?.setOnClickListener {
                    againGetData.invoke()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHold -> {
                // Positions here are always below the item count, because the footer position goes
                // to the else branch.
                val bean = items?.get(position)
                // The badge depends on the adapter-wide statusType, not on the coupon. A value
                // other than 2, 3 or 4 leaves whatever image the view already holds.
                when (statusType) {
                    2 -> {
                        holder.statusImage?.setImageResource(R.mipmap.icon_used)
                    }
                    3 -> {
                        holder.statusImage?.setImageResource(R.mipmap.icon_deleted)
                    }
                    4 -> {
                        holder.statusImage?.setImageResource(R.mipmap.icon_expired)
                    }
                }
                // The coupon image is loaded only when an icon URL exists. The store icon below is
                // always loaded, and falls back to an empty string.
                if (!TextUtils.isEmpty(bean?.icon)) {
                    ImageLoader.loadImage(holder.couponImage, bean?.icon
                            ?: "", ImageOptions.builder().build())
                }
                ImageLoader.loadImage(holder.icon, bean?.store_icon
                        ?: "", ImageOptions.builder().build())

                holder.nameText?.text = bean?.store_name
                holder.titleText?.text = bean?.name
                holder.rulesText?.text = bean?.remark
                // A non-empty cash value is shown as it is. Otherwise the label comes from the
                // coupon's type 1 to 4, and any other type sets no text here.
                if (TextUtils.isEmpty(bean?.cash)) {
                    when (bean?.type ?: 0) {
                        1 -> {
                            holder.typeText?.text = "实物核销券"
                        }
                        2 -> {
                            holder.typeText?.text = "现金核销券"
                        }
                        3 -> {
                            holder.typeText?.text = "福利券"
                        }
                        4 -> {
                            holder.typeText?.text = "商城券"
                        }
                    }
                } else {
                    holder.typeText?.text = bean?.cash
                }
                holder.timeText?.text = bean?.expire_text.toString()
                // A fixed placeholder text is used when the coupon has no description.
                if (TextUtils.isEmpty(bean?.desc)) {
                    holder.desText?.text = "暂无"
                } else {
                    holder.desText?.text = bean?.desc
                }
                // ClickUtils.isFastClick drops rapid repeat taps, so the store link is not opened
                // twice.
                holder.storeLayout?.setOnClickListener {
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    UrlRouter.openUrl(context, bean?.store_direct
                            ?: "", false)
                }
                holder.itemView.setOnClickListener {
                    if (ClickUtils.isFastClick()) {
                        return@setOnClickListener
                    }
                    // Type 3 coupons are handed to CouponClaimer with their user_coupon_id, which
                    // falls back to 0. All other types open CouponDetailActivity with that id
                    // under the "coupon_id" extra.
                    if (bean?.type == 3) {
                        CouponClaimer.claimCoupon(context, bean?.user_coupon_id ?: 0)
                    } else {
                        val intent = Intent(context, CouponDetailActivity::class.java)
                        intent.putExtra("coupon_id", bean?.user_coupon_id)
                        context.startActivity(intent)
                    }

                }
            }
            else -> {
                // Every non-ItemHold holder here is a FooterHolder, because onCreateViewHolder
                // creates only these two holder types.
                bindFooter(holder as FooterHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the coupon card layout.
        return when (viewType) {
            itemType -> {
                ItemHold(LayoutInflateHelper.inflate(context, R.layout.item_coupon_common, parent, false, "inflate(...)"))
            }
            footerType -> {
                FooterHolder(LayoutInflateHelper.inflate(context, R.layout.item_footer, parent, false, "inflate(...)"))
            }
            else -> ItemHold(LayoutInflateHelper.inflate(context, R.layout.item_coupon_common, parent, false, "inflate(...)"))
        }
    }

    /**
     * Refreshes only the last row, which is the footer. The new state takes effect the next time
     * bindFooter runs for that row.
     */
    fun setFooterState(type: Int) {
        footerState = type
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Replaces the whole list and redraws all rows. It must run before addData, because items is
     * null until then.
     */
    fun setData(list: MutableList<CouponBean>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Looks up every subview once per inflated card, so a bind only has to fill in values.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var borderLayout: LinearLayout = itemView.findViewById(R.id.ll_border_coupon_common)
        var checkImage: ImageView = itemView.findViewById(R.id.iv_check_coupon_common)
        var couponImage: ImageView = itemView.findViewById(R.id.iv_coupon_common)
        var storeLayout: LinearLayout = itemView.findViewById(R.id.ll_store_coupon)
        var icon: ImageView = itemView.findViewById(R.id.icon_coupon_common)
        var nameText: TextView = itemView.findViewById(R.id.tv_name_coupon_common)
        var titleText: TextView = itemView.findViewById(R.id.tv_title_coupon_common)
        var timeText: TextView = itemView.findViewById(R.id.tv_time_coupon_common)
        var moreLayout: LinearLayout = itemView.findViewById(R.id.ll_more_coupon_common)
        var typeText: TextView = itemView.findViewById(R.id.tv_type_coupon_common)
        var rulesText: TextView = itemView.findViewById(R.id.tv_rules_coupon_common)
        var useText: TextView = itemView.findViewById(R.id.tv_use_coupon_common)
        var desLayout: LinearLayout = itemView.findViewById(R.id.ll_des_coupon_common)
        var desText: TextView = itemView.findViewById(R.id.tv_des_coupon_common)
        var moreImage: ImageView = itemView.findViewById(R.id.iv_more_coupon_common)
        var statusLayout: RelativeLayout = itemView.findViewById(R.id.rl_status_coupon_common)
        var statusImage: ImageView = itemView.findViewById(R.id.iv_status_coupon_common)

        /**
         * Each new card starts with the check image and description hidden and the status badge
         * showing. The expanded or collapsed state lives in the views themselves, so a recycled
         * holder keeps the state it was last left in.
         */
        init {
            checkImage.visibility = View.GONE
            desLayout.visibility = View.GONE
            statusLayout.visibility = View.VISIBLE
            // Toggles the description and border together, and swaps the arrow to point up when
            // expanded and down when collapsed.
            moreLayout.setOnClickListener {
                if (desLayout.visibility == View.GONE) {
                    desLayout.visibility = View.VISIBLE
                    borderLayout.visibility = View.VISIBLE
                    moreImage.setImageResource(R.mipmap.icon_arraw_up_e5)
                } else {
                    desLayout.visibility = View.GONE
                    borderLayout.visibility = View.GONE
                    moreImage.setImageResource(R.mipmap.icon_arraw_down_e5)
                }
            }
        }
    }

    /**
     * Holds the four state views that bindFooter switches between.
     */
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var againText: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreText: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

    /**
     * Copies the constructor arguments into the fields that the bind methods read.
     */
    init {
        this.context = context
        this.statusType = type
        this.againGetData = againGetData
    }
}
