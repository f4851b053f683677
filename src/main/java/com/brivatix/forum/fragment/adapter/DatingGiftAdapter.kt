/*
 * A RecyclerView adapter that lists gift log entries and ends with one footer row showing the
 * paging state. setNewData replaces the list, addData appends to it, and setFooterState changes
 * the footer and redraws it. Each of these notifies the RecyclerView, which then calls
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder. Entry rows show an
 * avatar, an HTML description and a charm/gold line. A mode-dependent button opens
 * DatingHomeActivity for the entry's user. In its retry-type states the footer calls back into the
 * host through againCallback.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingHomeActivity
import com.brivatix.forum.entity.LogEntity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.activity.adapter.LayoutInflateHelper
import com.cyrofen.base.entity.gift.GiftSourceEntity
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import user.UserManager
import image.ImageLoader
import image.ImageOptions

class DatingGiftAdapter(
    type: Int,
    fgm: FragmentManager,
    context: Context,
    againGetData: () -> Unit
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * The list reference is held as given, with no copy, so addData appends to the caller's list.
     * addData can only append after setNewData has supplied a non-null list.
     */
    var data: MutableList<LogEntity>? = null
    /**
     * These two values must differ, because onCreateViewHolder takes the first matching branch of
     * its when.
     */
    var itemViewType = 0
    val footerViewType = 1//状态
    /**
     * The setter gets a different JVM name so it does not clash with the explicit
     * setFooterState(Int) function declared below.
     */
    @set:JvmName("assignFooterState")
    var footerState = 1104//加载状态
    /**
     * Set to 15dp in pixels in init, then passed to setRoundBackground for both button backgrounds
     * in ItemHold.
     */
    var padding: Int = 0

    /**
     * A value of 1 shows sendView on each row; any other value shows giveView instead.
     */
    var mode = 0
    var fragmentManager: FragmentManager
    var context: Context
    var giftDialog: GiftDialog? = null

    /**
     * Invoked by the footer's load-more and retry views so the host can fetch the next page.
     */
    var againCallback: () -> Unit

    init {
        this.mode = type
        this.fragmentManager = fgm
        this.context = context
        // dp2px needs the context, so this must run after context has been assigned on the line
        // above.
        this.padding = DensityUtils.dp2px(this.context, 15f)
        this.againCallback = againGetData
    }

    /**
     * An inner class, so its init can read the adapter's padding field.
     */
    inner class ItemHold(itemView: android.view.View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        public var avatarView: ImageView = itemView.findViewById(R.id.iv_avatar_datinggift)
        public var descView: TextView = itemView.findViewById(R.id.tv_des_datinggift)
        public var costView: TextView = itemView.findViewById(R.id.tv_cost_datinggift)
        public var giveView: TextView = itemView.findViewById(R.id.tv_give_datinggift)
        public var sendView: TextView = itemView.findViewById(R.id.tv_send_datinggift)

        init {
            ViewShapeUtil.setRoundBackground(giveView, Color.parseColor("#F2F2F2"), padding)
            ViewShapeUtil.setRoundBackground(sendView, Color.parseColor("#F2F2F2"), padding)
        }
    }

    inner class FooterHolder(itemView: android.view.View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        public var progressBar: ProgressBar =
            itemView.findViewById(R.id.pro_footer)//footer的图标
        public var loadMoreText: TextView =
            itemView.findViewById(R.id.tv_footer_loadmore)//footer的文本
        public var againText: TextView = itemView.findViewById(R.id.tv_footer_again)//footer的文本
        public var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)//footer的文本
        public var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)//footer的整体
    }

    /**
     * An empty or null list yields 0, so a footer is never shown on its own. For example, 10
     * entries give 11 rows, with the footer at position 10.
     */
    override fun getItemCount(): Int {
        val size = data?.size ?: 0
        if (size == 0) {
            return 0
        }
        return size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer. With 10 entries, position 10 matches because 10 +
        // 1 == 11.
        if (position + 1 == itemCount) {
            return footerViewType
        }
        return itemViewType
    }

    /**
     * Each known state leaves exactly one of the four footer views visible. An unrecognised state
     * leaves visibility as it was.
     */
    fun bindFooter(viewHolder: FooterHolder) {
        when (footerState) {
            // loading
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
            }
            // load more
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.GONE
                // The listener is set again on every bind, because a recycled holder may have been
                // bound in another state.
                viewHolder.loadMoreText.setOnClickListener { this@DatingGiftAdapter.againCallback.invoke() }
            }
            // nothing more to load
            1105 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.againText.visibility = View.GONE
            }
            // load again
            1106 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.againText.visibility = View.VISIBLE
                viewHolder.againText.setOnClickListener { this@DatingGiftAdapter.againCallback.invoke() }
            }
        }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ItemHold -> {
                // Position is always below data.size here, because the footer occupies the last
                // slot.
                val giftBean = data?.get(position)
                // Both branches start the same intent, with user_id and isShowGift set to true.
                // They differ only in which button is visible and holds the listener.
                if (mode == 1) {
                    holder.giveView.visibility = View.GONE
                    holder.sendView.visibility = View.VISIBLE
                    holder.sendView.setOnClickListener {
                        // Rapid repeated taps are dropped, so the activity is not started twice.
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        val intent = Intent(context, DatingHomeActivity::class.java)
                        intent.putExtra("user_id", giftBean?.user_id)
                        intent.putExtra("isShowGift", true)
                        context.startActivity(intent)
                    }
                } else {
                    holder.giveView.visibility = View.VISIBLE
                    holder.sendView.visibility = View.GONE
                    holder.giveView.setOnClickListener {
                        if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                        val intent = Intent(context, DatingHomeActivity::class.java)
                        intent.putExtra("user_id", giftBean?.user_id)
                        intent.putExtra("isShowGift", true)
                        context.startActivity(intent)
                    }
                }
                // A null avatar becomes an empty URL. The placeholder and error image then show
                // the default avatar.
                val avatarUrl = giftBean?.avatar ?: ""
                ImageLoader.loadImage(
                    holder.avatarView,
                    avatarUrl,
                    ImageOptions.Companion.placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)
                        .transformation(null).circleCrop(true).build()
                )
                holder.descView.text = Html.fromHtml(giftBean?.gift_info)
                // Built from the charm label, then hot_num, then a separator, then the gold label,
                // then cost. For example, hot_num 20 and cost 5 give "<charm>20丨<gold>5".
                holder.costView.text =
                    context.getString(R.string.charm_value) + giftBean?.hot_num + "丨" + context.getString(
                        R.string.gold
                    ) + giftBean?.cost
                // Tapping anywhere on the row opens the entry's direct link through UrlRouter, or
                // an empty string when it has none.
                holder.itemView.setOnClickListener {
                    UrlRouter.openUrl(context, giftBean?.direct ?: "", true)
                }

            }
            else -> {
                // The cast holds because onCreateViewHolder only creates ItemHold or FooterHolder.
                bindFooter(holder as FooterHolder)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Any unknown view type falls back to the entry layout.
        return when (viewType) {
            itemViewType -> {
                ItemHold(
                    LayoutInflateHelper.inflate(
                        context,
                        R.layout.item_datinggift,
                        parent,
                        false,
                        "inflate(...)"
                    )
                )
            }
            footerViewType -> FooterHolder(
                LayoutInflateHelper.inflate(
                    context,
                    R.layout.item_footer,
                    parent,
                    false,
                    "inflate(...)"
                )
            )
            else -> {
                ItemHold(
                    LayoutInflateHelper.inflate(
                        context,
                        R.layout.item_datinggift,
                        parent,
                        false,
                        "inflate(...)"
                    )
                )
            }
        }
    }

    /**
     * A user who is not logged in is sent to login and no dialog is shown.
     */
    fun sendGift(giftBean: LogEntity?) {
        if (!UserManager.getInstance().isLogin()) {
            IntentHelper.startLoginActivity()
            return
        }
        if (giftDialog == null) {
            //确保只有一个dialog
            giftDialog = GiftDialog()
        }
        val giftSourceEntity = GiftSourceEntity()
        // Both toUid and targetId take the entry's user_id as an Int, and 0 when the entry or its
        // user_id is null.
        giftSourceEntity.type = 7
        giftSourceEntity.toUid = giftBean?.user_id?.toInt() ?: 0
        giftSourceEntity.targetId = giftBean?.user_id?.toInt() ?: 0
        giftDialog?.showDialog(fragmentManager, giftSourceEntity)
        // The reference is cleared right after showing, so the next call always builds a new
        // GiftDialog.
        giftDialog = null
    }

    fun setNewData(newData: MutableList<LogEntity>?) {
        this.data = newData
        // A full refresh, because the whole list, and with it the footer's position, may have
        // changed.
        notifyDataSetChanged()
    }

    fun addData(newData: List<LogEntity>?) {
        if (newData != null) {
            val index = data?.size ?: 0
            data?.addAll(newData)
            // Only the newly inserted range is announced. For example, 10 existing entries plus 5
            // new ones insert positions 10 to 14, and the footer moves to 15.
            notifyItemRangeInserted(index, newData.size)
        }
    }

    fun setFooterState(viewType: Int) {
        this.footerState = viewType
        // Only the last row is refreshed, because the footer always sits at itemCount - 1.
        notifyItemChanged(itemCount - 1)
    }
}
