/*
 * Shows a paged list of coupon cards followed by one footer row whose look depends on a numeric
 * load state. The host passes its list to setData and appends pages with addData. The adapter
 * keeps that same list object and changes it in clearSelection. In check mode, tapping a card's
 * check box flips the coupon's isChecked flag and mirrors it in selectedCoupons, then reports the
 * count through clickCheck; selectAll, clearSelection and the two getters read or reset that
 * shared selection. The footer's load-more and retry taps both call againGetDatas, and the host
 * moves the footer between states with setFooterState.
 */
package com.brivatix.forum.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.support.CouponClaimer
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.brivatix.forum.activity.coupon.CouponDesActivity
import com.brivatix.forum.activity.coupon.CouponDetailActivity
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtils
import image.ImageLoader
import image.ImageOptions

/**
 * clickCheck receives the number of selected coupons after each check box tap; againGetDatas is
 * called from both footer buttons.
 */
class CouponListAdapter(
    private val context: Context,
    private val clickCheck: (count: Int) -> Unit,
    private val againGetDatas: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held by reference, not copied, so addData and clearSelection modify the caller's list; while
     * null only the footer row is shown.
     */
    private var couponList: MutableList<CouponBean>? = null
    private var checkMode = false
    /**
     * Kept in step with each coupon's isChecked flag; contains, remove and removeAll match entries
     * through CouponBean equality.
     */
    private val selectedCoupons = mutableListOf<CouponBean>()
    /**
     * Coupon rows use type 0 and the footer type 1; onCreateViewHolder and getItemViewType depend
     * on the two values differing.
     */
    private var normalViewType = 0
    /**
     * bindFooter handles 1103 loading, 1104 tap to load more, 1105 no more data and 1106 failed;
     * any other value leaves the footer views as they were.
     */
    private var footerState = 1104 // 初始状态为点击加载更多
    private val footerViewType = 1

    fun setData(list: MutableList<CouponBean>?) {
        this.couponList = list
        notifyDataSetChanged()
    }

    /**
     * A null page is ignored. New rows are inserted after the existing ones, e.g. 10 coupons plus
     * 5 new gives inserted positions 10 to 14, and the footer moves to 15.
     */
    fun addData(data: List<CouponBean>?) {
        data?.let {
            val start = couponList?.size ?: 0
            couponList?.addAll(it)
            notifyItemRangeInserted(start, it.size)
        }
    }

    /**
     * One extra row for the footer, e.g. 10 coupons give 11 rows with the footer at position 10.
     */
    override fun getItemCount(): Int = (couponList?.size ?: 0) + 1
    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so coupon positions equal list indexes.
        return if (position + 1 == itemCount) footerViewType else normalViewType
    }

    /**
     * Unknown view types fall back to the coupon layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            normalViewType -> ItemHold(
                LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_coupon_common,
                    parent,
                    false,
                    "inflate(...)"
                )
            )

            footerViewType -> FooterHolder(
                LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_footer,
                    parent,
                    false,
                    "inflate(...)"
                )
            )

            else -> ItemHold(
                LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_coupon_common,
                    parent,
                    false,
                    "inflate(...)"
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Anything that is not a coupon holder is cast to FooterHolder.
        when (holder) {
            is ItemHold -> {
                // 多选模式下显示选择框
                if (checkMode) {
                    holder.checkImage.visibility = View.VISIBLE
                } else {
                    holder.checkImage.visibility = View.GONE
                }
                // The expand control is hidden on every bind.
                holder.moreLayout.visibility = View.GONE
                // 获取当前优惠券数据
                val coupon = couponList?.get(position)
                // 设置选中状态
                if (coupon?.isChecked == true) {
                    holder.checkImage.setImageResource(R.mipmap.select_vip_card)
                } else {
                    holder.checkImage.setImageResource(R.mipmap.icon_checkbox_unselect)
                }

                // The coupon picture is loaded only when an icon exists; the store icon below is
                // always loaded, with an empty address when missing.
                if (!TextUtils.isEmpty(coupon?.icon)) {
                    ImageLoader.loadImage(holder.couponImage, coupon?.icon ?: "", ImageOptions.builder().build())
                }
                ImageLoader.loadImage(holder.storeIcon, coupon?.store_icon ?: "", ImageOptions.builder().build())
                holder.storeName.text = coupon?.store_name
                holder.couponTitle.text = coupon?.name
                holder.expireText.text = coupon?.expire_text.toString()
                // Cash text takes priority; otherwise type 1 to 4 picks a fixed label and any
                // other type leaves typeText unchanged.
                if (TextUtils.isEmpty(coupon?.cash)) {
                    when (coupon?.type) {
                        1 -> holder.typeText.text = "实物核销券"
                        2 -> holder.typeText.text = "现金核销券"
                        3 -> holder.typeText.text = "福利券"
                        4 -> holder.typeText.text = "商城券"
                    }
                } else {
                    holder.typeText.text = coupon?.cash
                }
                holder.rulesText.text = coupon?.remark
                if (TextUtils.isEmpty(coupon?.desc)) {
                    holder.descText.text = "暂无"
                } else {
                    holder.descText.text = coupon?.desc
                }
                holder.storeLayout.setOnClickListener {
                    // isFastClick drops repeated taps, so only one navigation starts.
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    UrlRouter.navigate(context, coupon?.store_direct ?: "", false)
                }
                holder.useText.setOnClickListener {
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    // Type 3 coupons are claimed in place through CouponClaimer with their id, or
                    // 0 if it is missing, and never open the detail screen.
                    if (coupon != null && coupon.type == 3) {
                        CouponClaimer.claimCoupon(context, coupon.user_coupon_id ?: 0)
                        return@setOnClickListener
                    }
                    val intent = Intent(context, CouponDetailActivity::class.java)
                    // The extra may be null when the coupon or its id is missing.
                    intent.putExtra("coupon_id", coupon?.user_coupon_id)
                    context.startActivity(intent)
                }
                // Tapping anywhere else on the card opens the description screen for the same id.
                holder.itemView.setOnClickListener {
                    if (ClickUtils.isFastClick()) return@setOnClickListener
                    val intent = Intent(context, CouponDesActivity::class.java)
                    intent.putExtra("coupon_id", coupon?.user_coupon_id)
                    context.startActivity(intent)
                }
            }

            else -> bindFooter(holder as FooterHolder)
        }
    }

    // 根据底部加载状态刷新footer
    fun bindFooter(viewHolder: FooterHolder) {
        // Listeners are set again on each bind, replacing the ones from the previous state.
        when (footerState) {
            1103 -> {
                // 加载中状态
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
            }

            1104 -> {
                // 点击加载更多状态
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
                viewHolder.loadMoreText.setOnClickListener {
                    retryGetData()
                }

            }

            1105 -> {
                // 没有更多数据状态
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.retryText.visibility = View.GONE
            }

            1106 -> {
                // 获取失败状态
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.VISIBLE
                viewHolder.retryText.setOnClickListener {
                    retryGetDataAgain()
                }
            }
        }
    }

    // 重试获取更多数据
    private fun retryGetDataAgain() {
        againGetDatas()
    }

    // 加载更多点击事件
    private fun retryGetData() {
        againGetDatas()
    }

    // 移除已选优惠券并清空选择
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Selected coupons are removed from the caller's list itself, then every remaining coupon
        // is unchecked, so the list and selectedCoupons agree again.
        couponList?.removeAll(selectedCoupons)
        for (i in 0 until (couponList?.size ?: 0)) {
            couponList?.get(i)?.isChecked = false
        }
        selectedCoupons.clear()
        // A full rebind is needed because removals shift positions.
        notifyDataSetChanged()
    }

    fun setCheckMode(isCheck: Boolean) {
        // Every row must be rebound so all check boxes appear or hide together.
        checkMode = isCheck
        notifyDataSetChanged()
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var borderLayout: LinearLayout =
            itemView.findViewById(R.id.ll_border_coupon_common)
        var checkImage: ImageView = itemView.findViewById(R.id.iv_check_coupon_common)
        var couponImage: ImageView = itemView.findViewById(R.id.iv_coupon_common)
        var storeLayout: LinearLayout =
            itemView.findViewById(R.id.ll_store_coupon)
        var storeIcon: ImageView = itemView.findViewById(R.id.icon_coupon_common)
        var storeName: TextView = itemView.findViewById(R.id.tv_name_coupon_common)
        var couponTitle: TextView = itemView.findViewById(R.id.tv_title_coupon_common)
        var expireText: TextView = itemView.findViewById(R.id.tv_time_coupon_common)
        var moreLayout: LinearLayout = itemView.findViewById(R.id.ll_more_coupon_common)
        var typeText: TextView = itemView.findViewById(R.id.tv_type_coupon_common)
        var rulesText: TextView = itemView.findViewById(R.id.tv_rules_coupon_common)
        var useText: TextView = itemView.findViewById(R.id.tv_use_coupon_common)
        var descLayout: LinearLayout = itemView.findViewById(R.id.ll_des_coupon_common)
        var descText: TextView = itemView.findViewById(R.id.tv_des_coupon_common)
        var moreImage: ImageView = itemView.findViewById(R.id.iv_more_coupon_common)

        /**
         * Listeners are set once per holder and read layoutPosition when tapped, so they follow
         * whichever coupon the holder shows.
         */
        init {
            checkImage.visibility = View.GONE
            descLayout.visibility = View.GONE
            // 选中按钮点击事件
            checkImage.setOnClickListener { toggleCheck(this, it) }
            // 更多按钮点击事件
            moreLayout.setOnClickListener { toggleMore(this, it) }
        }

        // 切换选中状态
        private fun toggleCheck(hold: ItemHold, it: View) {
            // The position is taken at tap time, not at bind time, because the holder may have
            // been rebound since.
            val coupon = couponList?.get(hold.layoutPosition)
            if (coupon?.isChecked == true) {
                hold.checkImage.setImageResource(R.mipmap.icon_checkbox_unselect)
                coupon?.isChecked = false
                // The contains checks stop selectedCoupons from holding duplicates or missing
                // entries when flags and the list drift apart.
                if (selectedCoupons.contains(coupon)) {
                    selectedCoupons.remove(coupon)
                }
            } else {
                hold.checkImage.setImageResource(R.mipmap.select_vip_card)
                coupon?.isChecked = true
                if (!selectedCoupons.contains(coupon)) {
                    selectedCoupons.add(coupon!!)
                }
            }
            // Rebinding the row reapplies the icon from the new flag.
            notifyItemChanged(hold.layoutPosition)
            // The host gets the new count after every toggle, e.g. checking a third coupon reports
            // 3.
            clickCheck(selectedCoupons.size)
        }

        // 切换更多信息显示
        private fun toggleMore(hold: ItemHold, it: View) {
            // The expanded state lives only in the views' visibility, not in the coupon, and the
            // border is shown or hidden together with the description.
            if (hold.descLayout.visibility == View.GONE) {
                hold.descLayout.visibility = View.VISIBLE
                hold.borderLayout.visibility = View.VISIBLE
                hold.moreImage.setImageResource(R.mipmap.icon_arraw_up_e5)
            } else {
                hold.descLayout.visibility = View.GONE
                hold.borderLayout.visibility = View.GONE
                hold.moreImage.setImageResource(R.mipmap.icon_arraw_down_e5)
            }
        }
    }

    // 底部加载状态holder
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var retryText: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreText: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

    // 获取选中优惠券ID列表
    fun getSelectedIds(): String {
        // Ids are joined with commas and no trailing separator, e.g. ids 7, 12 and 30 give
        // "7,12,30"; no selection gives an empty result.
        var result = ""
        for (i in 0 until selectedCoupons.size) {
            if (i == 0) {
                result += selectedCoupons[i].user_coupon_id
            } else {
                result += "," + selectedCoupons[i].user_coupon_id
            }
        }
        return result
    }

    // 获取选中的优惠券
    fun getSelectedCouponList(): List<CouponBean> = selectedCoupons

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(isAllChecked: Boolean) {
        // Every coupon's flag is set first, then selectedCoupons is rebuilt from scratch, so it
        // ends up holding either every coupon or none.
        for (i in 0 until (couponList?.size ?: 0)) {
            couponList?.get(i)?.isChecked = isAllChecked
        }
        selectedCoupons.clear()
        if (isAllChecked) {
            couponList?.let {
                selectedCoupons.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    // 设置底部加载状态
    fun setFooterState(type: Int) {
        // Only the footer row, always the last one, is rebound; its views and listeners follow the
        // new state in bindFooter.
        footerState = type
        notifyItemChanged(itemCount - 1)
    }
}
