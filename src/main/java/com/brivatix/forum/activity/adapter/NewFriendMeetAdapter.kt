/*
 * Feeds meet cards to a RecyclerView from one mutable list that the adapter shares with its
 * caller. Callers load or extend that list with setNewData, addData and addItemAtTop.
 * onBindViewHolder fills each card from the item at its position and routes button taps to
 * optionListener. Like and close taps remove the item from the same list and redraw before
 * reporting, so the card leaves the screen at once. Tapping the card body opens the user's home
 * page.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingHomeActivity
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.entity.pai.PaiFriendMeetEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import image.ImageLoader
import image.ImageOptions

/**
 * Adapter for meet cards. optionListener gets an action code and the bound item: 0 like, 1 close (as NewFriendMeetActivity reads them),
 * 2 refresh, 3 hi.
 */
class NewFriendMeetAdapter(
    context: Context,
    var optionListener: (Int, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList?) -> Unit
) :
    RecyclerView.Adapter<NewFriendMeetAdapter.ItemHold>() {

    var mContext: Context = context

    /**
     * While null, getItemCount reports 0 and addData and addItemAtTop add nothing.
     */
    var meetList: MutableList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList>? = null

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var avatar: ImageView = itemView.findViewById(R.id.iv_item_meet)
        var likedIcon: ImageView = itemView.findViewById(R.id.iv_liked_item_meet)
        var distanceLayout: LinearLayout = itemView.findViewById(R.id.ll_distance_item_meet)
        var distanceText: TextView = itemView.findViewById(R.id.tv_distance_item_meet)
        var nameText: TextView = itemView.findViewById(R.id.tv_name_item_meet)
        var vipIcon: ImageView = itemView.findViewById(R.id.iv_vip_item_meet)
        var infoText: TextView = itemView.findViewById(R.id.tv_info_item_meet)
        var refreshButton: ImageView = itemView.findViewById(R.id.iv_reflesh_item_meet)
        var likeButton: ImageView = itemView.findViewById(R.id.iv_like_item_meet)
        var closeButton: ImageView = itemView.findViewById(R.id.iv_close_item_meet)
        var hiButton: ImageView = itemView.findViewById(R.id.iv_hi_item_meet)
    }

    /**
     * Keeps the caller's list itself, not a copy, so removals made on like or close also change
     * the caller's list.
     */
    fun setNewData(list: MutableList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList>?) {
        this.meetList = list
        notifyDataSetChanged()
    }

    /**
     * A null argument is ignored without a redraw; otherwise items are appended and every row is
     * rebound.
     */
    fun addData(data: List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList>?) {
        if (data != null) {
            meetList?.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun addItemAtTop(bean: PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList) {
        meetList?.add(0, bean)
        notifyDataSetChanged()
    }

    fun getMeetListOrNull(): MutableList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList>? {
        return this.meetList
    }

    override fun getItemCount(): Int {
        return meetList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        // The item is read as nullable, so each field below goes through ?. and a missing field
        // leaves its text empty or its badge hidden.
        val item = meetList?.get(position)
        // A null avatar URL becomes an empty string; corner_cd serves as both placeholder and
        // error image, with fade-in and corner radius 15.
        ImageLoader.loadImage(
            holder.avatar,
            item?.user_avatar ?: "",
            ImageOptions.placeholder(R.drawable.corner_cd).apply {
                errorResId = R.drawable.corner_cd
                listener = null
                fadeIn = true
                radius(15)
            }.build()
        )

        //距离
        if (item?.distance.isNullOrEmpty()) {
            // INVISIBLE keeps the distance block's space, so the row does not shift between cards
            // with and without a distance.
            holder.distanceLayout.visibility = View.INVISIBLE
        } else {
            holder.distanceLayout.visibility = View.VISIBLE
            holder.distanceText.text = item?.distance
        }
        // The VIP and liked-me badges below show only when their field equals exactly 1; any other
        // value or a null item hides them with GONE.
        holder.nameText.text = item?.user_name
        //vip
        if (item?.is_vip == 1) {
            holder.vipIcon.visibility = View.VISIBLE
        } else {
            holder.vipIcon.visibility = View.GONE
        }
        //是否喜欢的我
        if (item?.like_me == 1) {
            holder.likedIcon.visibility = View.VISIBLE
        } else {
            holder.likedIcon.visibility = View.GONE
        }
        //年龄 身高 工作
        val infoBuild = StringBuilder()
        // Parts are joined with a middle dot that is added only when the part before it was added:
        // age 25, height 170 and job teacher give 25·170·teacher, while only height 170 and job
        // teacher give 170·teacher.
        var hasAge = false
        if (!item?.age.isNullOrEmpty()) {
            hasAge = true
            infoBuild.append(item?.age)
        }
        var hasHeight = false
        if (!item?.height.isNullOrEmpty()) {
            hasHeight = true
            if (hasAge) {
                infoBuild.append("·")
            }
            infoBuild.append(item?.height)
        }
        if (!item?.job.isNullOrEmpty()) {
            if (hasHeight) {
                infoBuild.append("·")
            }
            infoBuild.append(item?.job)
        }
        holder.infoText.text = infoBuild

        //点击事件

        holder.refreshButton.setOnClickListener {
            optionListener(2, item)
        }

        // Icons are reset on each bind because holders are reused across positions.
        holder.likeButton.setImageDrawable(mContext.getDrawable(R.drawable.img_heart_meet))
        holder.closeButton.setImageDrawable(mContext.getDrawable(R.drawable.img_heart_close))
        // Like and close remove the item at the position captured at bind time, redraw, then pass
        // that item to optionListener; the row's view tag becomes 2 for like and 1 for close.
        holder.likeButton.setOnClickListener {
            holder.itemView.tag = 2
            meetList?.removeAt(position)
            notifyDataSetChanged()
            optionListener(0, item)
        }
        holder.closeButton.setOnClickListener {
            holder.itemView.tag = 1
            meetList?.removeAt(position)
            notifyDataSetChanged()
            optionListener(1, item)
        }

        holder.hiButton.setOnClickListener {
            optionListener(3, item)
        }
        holder.itemView.setOnClickListener { openUserHome(item) }
    }

    private fun openUserHome(item: PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList?) {
        // Jump type 1 opens DatingHomeActivity with the id under user_id; any other value opens
        // PersonHomeActivity with the id under uid plus enter_type enter_jiayou. The id is sent as
        // a string, or as null if absent.
        val jumpType = BaseSettingUtils.getInstance().getUserJumpType()
        if (jumpType == 1) {
            val intent = Intent(mContext, DatingHomeActivity::class.java)
            intent.putExtra("user_id", item?.user_id?.toString())
            mContext.startActivity(intent)
        } else {
            val intent = Intent(mContext, PersonHomeActivity::class.java)
            intent.putExtra("uid", item?.user_id?.toString())
            intent.putExtra("enter_type", "enter_jiayou")
            mContext.startActivity(intent)
        }
    }

    /**
     * The parent supplies layout parameters but the row is not attached, since RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        return ItemHold(
            LayoutInflateHelper.inflate(
                mContext,
                R.layout.item_friendmeet_new,
                parent,
                false,
                "inflate(...)"
            )
        )
    }

}
