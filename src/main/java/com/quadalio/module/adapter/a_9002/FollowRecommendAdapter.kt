package com.quadalio.module.adapter.a_9002

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyrofen.base.entity.PersonEntity
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.wangjing.utilslibrary.DensityUtils
import image.ImageLoader

/**
 * Module 9002: recommended users, one row each (avatar, name and a follow button). A tap on the
 * row goes to [FollowListener.onItemClick], a tap on the button to [FollowListener.onSelectClick];
 * a user already followed shows "已关注". It also serves as a plain RecyclerView adapter (the
 * sign-up follow page).
 */
class FollowRecommendAdapter(private val context: Context, private var data: ArrayList<PersonEntity>) :
    QfModuleAdapter<List<PersonEntity>, FollowRecommendAdapter.PersonHolder>() {

    var followListener: FollowListener? = null

    interface FollowListener {
        fun onItemClick(position: Int, data: PersonEntity?)

        fun onSelectClick(position: Int, data: PersonEntity?)
    }

    class PersonHolder(view: LinearLayout, val avatar: ImageView, val name: TextView, val follow: TextView) :
        RecyclerView.ViewHolder(view)

    fun setData(list: ArrayList<PersonEntity>) {
        data = list
        notifyDataSetChanged()
    }

    fun appendData(list: List<PersonEntity>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** After "follow all": every user of the list shows as followed. */
    fun setAllFollowed() {
        for (person in data) {
            person.hasFollowed = 1
        }
        notifyDataSetChanged()
    }

    override fun getModuleData(): List<PersonEntity> = data

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = 9002

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonHolder {
        val pad = DensityUtils.dp2px(context, 14f)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        row.setPadding(pad, pad / 2, pad, pad / 2)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val avatar = ImageView(context)
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        val size = DensityUtils.dp2px(context, 44f)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        name.textSize = 15f
        name.setTextColor(Color.parseColor("#222222"))
        name.setPadding(pad, 0, pad, 0)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val follow = TextView(context)
        follow.textSize = 13f
        follow.gravity = Gravity.CENTER
        follow.setPadding(pad, pad / 3, pad, pad / 3)
        row.addView(follow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return PersonHolder(row, avatar, name, follow)
    }

    override fun onBindViewHolder(holder: PersonHolder, position: Int) {
        val person = data[position]
        ImageLoader.loadAvatar(holder.avatar, person.avatar)
        holder.name.text = person.username ?: ""
        val followed = person.hasFollowed == 1 || person.is_followed == 1
        holder.follow.text = if (followed) "已关注" else "关注"
        holder.follow.setTextColor(Color.parseColor(if (followed) "#999999" else "#4B8DFF"))
        holder.itemView.setOnClickListener { followListener?.onItemClick(holder.bindingAdapterPosition, person) }
        holder.follow.setOnClickListener { followListener?.onSelectClick(holder.bindingAdapterPosition, person) }
    }

    companion object {
        /**
         * The users as rows. [markFollowed]: a user whose is_followed equals [followedValue] (the
         * server's "followed" value) starts as followed (hasFollowed 1); false leaves every user
         * unmarked.
         */
        @JvmStatic
        fun convertToPersonList(users: List<CommonUserEntity>, markFollowed: Boolean, followedValue: Int): ArrayList<PersonEntity> {
            val list = ArrayList<PersonEntity>()
            for (user in users) {
                val person = PersonEntity()
                person.user_id = user.user_id.toString()
                person.username = user.username
                person.avatar = user.avatar
                person.is_followed = user.is_followed
                person.hasFollowed = if (markFollowed && user.is_followed == followedValue) 1 else 0
                list.add(person)
            }
            return list
        }

        @JvmStatic
        fun toPersonEntities(users: List<CommonUserEntity>, markFollowed: Boolean, followedValue: Int): ArrayList<PersonEntity> =
            convertToPersonList(users, markFollowed, followedValue)
    }
}
