/*
 * Shows a blocked-user list in a RecyclerView and lets the user unblock someone or open their
 * profile. Each user fills one row, and a single footer row sits after the last user whenever the
 * list is not empty. The host calls setData first to attach the list, then addData for later pages
 * and setFooterState to switch the footer between loading, load-more, no-more and failed.
 * Unblocking sends a request through ApiClient and, only on success, removes the row and tells the
 * host through onUnblocked whether the list is now empty.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.http2.EntityCallback
import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingHomeActivity
import com.brivatix.forum.entity.DatingBlackListEntity
import com.cyrofen.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import image.ImageLoader
import image.ImageOptions
import app.http.ApiClient
import service.DismissListener

/**
 * Shows blocked users followed by one footer row. againGetData reloads from the footer;
 * onUnblocked gets true once an unblock empties the list.
 */
class MeetBlackListAdapter(
    private val context: Context,
    private val againGetData: () -> Unit,
    private val onUnblocked: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder reads them to pick the
     * layout.
     */
    private val typeItem: Int = 0
    private val typeFooter = 1

    //footer状态：1103加载中，1104加载更多，1105没有更多，1106加载失败
    private var footerState = 1104

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Holds the caller's own list reference (see setData), so addData and unblocking change the
     * caller's list too.
     */
    private var list: MutableList<DatingBlackListEntity>? = null

    override fun getItemCount(): Int {
        // Adds one row for the footer only when there are users. For example, 3 users give 4 rows
        // with the footer at position 3, and 0 users give 0 rows with no footer.
        val size = list?.size ?: 0
        return if (size == 0) {
            0
        } else {
            size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. With 4 rows, position 3 gives 3 + 1 == 4 and
        // becomes the footer.
        return if (position + 1 == itemCount) {
            typeFooter
        } else {
            typeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Every row below reads this captured data, and the click listeners keep it together
            // with the bound position.
            var data = list?.get(position)?.data
            ImageLoader.loadImage(
                holder.avatar,
                data?.avatar ?: "",
                ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar).build()
            )
            holder.nameView.text = data?.username
            //是否为会员
            if (data?.is_vip == 1) {
                holder.vipIcon.visibility = View.VISIBLE
            } else {
                holder.vipIcon.visibility = View.GONE
            }
            //性别背景、图标
            if (data?.gender == 1) {
                ViewShapeUtil.setShapeBackground(
                    holder.sexAgeLayout,
                    Color.parseColor("#3BC9FF"),
                    DensityUtils.dp2px(context, 15f)
                )
                holder.sexIcon.setImageResource(R.mipmap.icon_boy)
            } else {
                ViewShapeUtil.setShapeBackground(
                    holder.sexAgeLayout,
                    Color.parseColor("#FF6596"),
                    DensityUtils.dp2px(context, 15f)
                )
                holder.sexIcon.setImageResource(R.mipmap.icon_gril)
            }
            //年龄
            if (data?.age.isNullOrEmpty()) {
                // Hides the whole sex/age badge, gender icon included, when there is no age.
                holder.sexAgeLayout.visibility = View.GONE
            } else {
                holder.sexAgeLayout.visibility = View.VISIBLE
                holder.ageView.text = data?.age
            }
            //身高
            if (TextUtils.isEmpty(data?.height)) {
                holder.heightView.visibility = View.GONE
            } else {
                holder.heightView.visibility = View.VISIBLE
                holder.heightView.text = data?.height
            }
            //学历
            if (TextUtils.isEmpty(data?.education)) {
                holder.educationView.visibility = View.GONE
            } else {
                holder.educationView.visibility = View.VISIBLE
                holder.educationView.text = data?.education
            }
            //移除黑名单
            holder.menuView.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Falls back to uid 0 when the entry or its user_id is null.
                var uid = data?.user_id?.toInt() ?: 0
                // The position comes from bind time. notifyDataSetChanged after each successful
                // unblock rebinds every row, so the listeners get fresh positions.
                unblockUser(position, uid)
            }
            //打开个人主页
            holder.itemView.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                var intent = Intent(context, DatingHomeActivity::class.java)
                intent.putExtra("user_id", data?.user_id)
                context.startActivity(intent)
            }
        } else {
            updateFooter(holder as FooterHolder)
        }
    }

    fun updateFooter(viewHolder: FooterHolder) {
        // A code other than these four leaves the footer views as they were last set.
        when (footerState) {
            //加载中
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.GONE
            }
            //加载更多
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreView.visibility = View.VISIBLE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.GONE
                // Both load-more and retry call the same host reload callback; only the label
                // differs.
                viewHolder.loadMoreView.setOnClickListener {
                    againGetData.invoke()
                }
            }
            //没有更多
            1105 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.VISIBLE
                viewHolder.againView.visibility = View.GONE
            }
            //加载失败
            1106 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.VISIBLE
                viewHolder.againView.setOnClickListener {
                    againGetData.invoke()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeItem) {
            ItemHolder(inflater.inflate(R.layout.item_dating_blacklist, parent, false))
        } else if (viewType == typeFooter) {
            FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
        } else {
            // Any unknown view type falls back to a user row.
            ItemHolder(inflater.inflate(R.layout.item_dating_blacklist, parent, false))
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView = itemView.findViewById(R.id.iv_avatar_meet_blacklist)
        var nameView: TextView = itemView.findViewById(R.id.tv_name_meet_blacklist)
        var vipIcon: ImageView = itemView.findViewById(R.id.iv_vip_meet_blacklist)
        var sexAgeLayout: LinearLayout =
            itemView.findViewById(R.id.ll_sex_age_meet_blacklist)
        var sexIcon: ImageView = itemView.findViewById(R.id.iv_sex_meet_blacklist)
        var ageView: TextView = itemView.findViewById(R.id.tv_age_meet_blacklist)
        var heightView: TextView = itemView.findViewById(R.id.tv_height_meet_blacklist)
        var educationView: TextView = itemView.findViewById(R.id.tv_education_meet_blacklist)
        var menuView: TextView = itemView.findViewById(R.id.tv_menu_meet_blacklist)
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreView: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var againView: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreView: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

    /**
     * 设置footer状态
     */
    fun setFooterState(type: Int) {
        footerState = type
        // Redraws only the last row, which is the footer when the list is not empty.
        notifyItemChanged(itemCount - 1)
    }

    fun setData(list: MutableList<DatingBlackListEntity>?) {
        // Keeps the given reference rather than copying it, then redraws everything.
        this.list = list
        notifyDataSetChanged()
    }

    fun addData(data: List<DatingBlackListEntity>) {
        // New rows go in at the old size. With 10 users, adding 5 fills positions 10 to 14 and
        // moves the footer to 15.
        val startPosition = (this.list?.size ?: 0)
        this.list?.addAll(data)
        this.notifyItemRangeInserted(startPosition, data.size)
    }

    //取消屏蔽
    fun unblockUser(position: Int, uid: Int) {
        // Builds the unblock request with removeFromBlacklist. Unblocking is the only network call
        // this adapter makes.
        var call = ApiClient.getInstance().create(DismissListener::class.java)
            .removeFromBlacklist(uid)
        call?.enqueue(object : EntityCallback<BaseEntity<Any>>() {
            // On failure or another return code nothing changes, so the row stays in the list.
            override fun onFail(
                call: retrofit2.Call<BaseEntity<Any>>,
                t: Throwable,
                httpCode: Int
            ) {

            }

            override fun onOtherRet(result: BaseEntity<Any>, ret: Int) {

            }

            override fun onAfter() {

            }

            override fun onSuc(result: BaseEntity<Any>) {
                // Removes the user only after the server confirms. notifyDataSetChanged is used
                // instead of notifyItemRemoved, so every row and its captured position are
                // rebound.
                list?.removeAt(position)
                notifyDataSetChanged()
                // Sends true only when this removal emptied the list. For example, removing the
                // last of 1 user gives size 0, so true is sent, and getItemCount then also drops
                // the footer.
                onUnblocked.invoke(list?.size == 0)
            }
        })
    }

}
