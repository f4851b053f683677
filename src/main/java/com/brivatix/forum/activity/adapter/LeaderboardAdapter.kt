/*
 * Shows user avatars for a live or a video page, chosen by isVideo at construction. That flag also
 * picks the row layout and decides which views each holder finds. setItems and
 * setItemsWithRewardCount reverse the passed list in place before redrawing, and getItemsSnapshot
 * returns that same reversed list. Each bind records the row's uid in the caller's giftUser map
 * and wires the row click to the listener set by setClickListener.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.brivatix.forum.entity.live.userBean
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.qfui.rlayout.RLinearLayout
import com.cyrofen.qfui.rlayout.RTextView
import com.wangjing.utilslibrary.DensityUtils

import java.util.Collections

class LeaderboardAdapter(mContext: Context, giftUser: MutableMap<Int, Int>, isVideo: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = mContext
    /**
     * Because this is lateinit, setClickListener must be called before any row is clicked, or the
     * click throws UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: () -> Unit

    //打赏过的用户id
    private val rewardedUsers = giftUser
    private var items: List<userBean>? = null
    private var rewardCount = 0
    private var itemsSnapshot: List<userBean>? = null
    private val isVideo = isVideo // 是否为视频页
    fun setClickListener(mClickListener: () -> Unit) {
        this.clickListener = mClickListener
    }

    fun getItemsSnapshot(): List<userBean>? {
        return itemsSnapshot
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * For example, passing [A, B, C] leaves items, the snapshot and the caller's own list all
     * ordered [C, B, A].
     */
    fun setItems(list: List<userBean>?) {
        items = list
        itemsSnapshot = list
        if (list != null) {
            Collections.reverse(list)
        }
        notifyDataSetChanged()
    }

    fun setItemsWithRewardCount(list: List<userBean>?, count: Int) {
        this.rewardCount = count
        items = list
        itemsSnapshot = list
        if (list != null) {
            Collections.reverse(list)
        }
        notifyDataSetChanged()
    }

    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as ItemHolder
        if (isVideo) {
            // On a video page, position 0 hides its avatar and shows the reward count instead. A
            // count of 5 shows 等5人已打赏, while 3 or fewer drops the 等 prefix. setItems leaves the
            // count from the previous setItemsWithRewardCount call.
            if (position == 0) {
                myHolder.rewardLayout?.visibility = View.VISIBLE
                myHolder.imageView.visibility = View.GONE
                myHolder.videoTextView?.visibility = View.GONE
                val mRewardNum = if (rewardCount > 3)
                    "等${rewardCount}人已打赏"
                else
                    "${rewardCount}人已打赏"
                myHolder.rewardNumView?.text = mRewardNum
            } else {
                myHolder.rewardLayout?.visibility = View.GONE
                myHolder.imageView.visibility = View.VISIBLE
                myHolder.videoTextView?.visibility = View.VISIBLE
                ImageLoader.loadImage(myHolder.imageView, Uri.parse(items?.get(position)?.avatar ?: ""))
            }
        } else {
            ImageLoader.loadImage(myHolder.imageView, Uri.parse(items?.get(position)?.avatar ?: ""))
        }
        // Every row except the last gets a -10dp left margin, and the last row gets zero.
        // setMargins changes nothing when the layout params do not support margins.
        if (position == (items?.size ?: 0) - 1) {
            setMargins(myHolder.itemView, 0, 0, 0, 0)
        } else {
            setMargins(myHolder.itemView, DensityUtils.dp2px(context, -10f), 0, 0, 0)
        }
        val uid: Int? = items?.get(position)?.uid?.toInt()
        if (uid != null) {
            // The map is keyed and valued by uid, and a uid already present as a value is not
            // written again. The map belongs to the caller, so the caller sees these writes.
            if (!rewardedUsers.containsValue(uid)) {
                rewardedUsers[uid] = uid
            }
        }
        myHolder.itemView.setOnClickListener {
            clickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateView: View = if (isVideo) {
            LayoutInflater.from(context).inflate(R.layout.item_leaderboard_video_list, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_leaderboard_live, parent, false)
        }
        return ItemHolder(inflateView)
    }

    /**
     * Only video rows look up the count text, the reward layout and the video label. On live rows
     * these stay null, so binding reaches them through safe calls.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        var videoTextView: RTextView? = null
        var rewardNumView: TextView? = null
        var rewardLayout: RLinearLayout? = null

        init {
            if (isVideo) {
                videoTextView = itemView.findViewById(R.id.tv_item_leaderboard_video)
                imageView = itemView.findViewById(R.id.iv_item_leaderboard_video)
                rewardNumView = itemView.findViewById(R.id.tv_reward_num_list_player)
                rewardLayout = itemView.findViewById(R.id.ll_reward_num_list_player)
            } else {
                imageView = itemView.findViewById(R.id.iv_item_leaderboard_live)
            }

        }

    }


}
