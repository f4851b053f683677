/*
 * Converts whatever setData receives into fastjson JSONObjects and always adds one footer row
 * after them. The footer state is written by the host through setFooterState and by the footer's
 * own tap. A tap in the failed state switches the footer to loading and posts MSG_LOAD_PAGE to the
 * handler given at construction.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PersonHomeActivity
import image.ImageLoader

/**
 * The rows of my fans (user_id, username, avatar, sign of each), then a footer: 1 loading, 2 no
 * more, 3 failed (a tap asks the fragment's handler for the page again, MSG_LOAD_PAGE = 1). A tap
 * on a row opens that user's home page.
 */
class MyFansAdapter(private val context: Context?, private val handler: Handler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only items that JSON.toJSON turns into a JSONObject are kept. Others are dropped, so
     * positions can differ from the caller's list.
     */
    private val fans = ArrayList<JSONObject>()
    /**
     * Starts at 1, so the footer shows the spinner before the first setFooterState call.
     */
    private var footerState = 1

    /**
     * Replaces rather than appends. A null list leaves only the footer.
     */
    fun setData(list: List<*>?) {
        fans.clear()
        list?.forEach { item -> (JSON.toJSON(item) as? JSONObject)?.let { fans.add(it) } }
        notifyDataSetChanged()
    }

    fun setFooterState(state: Int) {
        footerState = state
        // The footer is always the last item, so only that row is redrawn.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * One more than the fans for the footer, so an empty list still has one row.
     */
    override fun getItemCount(): Int = fans.size + 1

    /**
     * The position equal to the fan count is the footer. With 3 fans, positions 0 to 2 are fans
     * and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position == fans.size) TYPE_FOOTER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOOTER) FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
        else FanHolder(inflater.inflate(R.layout.item_my_fans, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FanHolder) {
            val fan = fans[position]
            holder.name.text = fan.getString("username")
            // A missing sign or avatar becomes an empty string; the username is set as returned.
            holder.sign.text = fan.getString("sign") ?: ""
            ImageLoader.loadImage(holder.avatar, fan.getString("avatar") ?: "")
            holder.itemView.setOnClickListener {
                val intent = Intent(context, PersonHomeActivity::class.java)
                // The user id is read as a string and passed under "uid".
                intent.putExtra("uid", fan.getString("user_id"))
                context?.startActivity(intent)
            }
        } else if (holder is FooterHolder) {
            // For states 1 to 3 exactly one of the three footer views is visible; any other value
            // hides all three.
            holder.progress.visibility = if (footerState == 1) View.VISIBLE else View.GONE
            holder.noMore.visibility = if (footerState == 2) View.VISIBLE else View.GONE
            holder.again.visibility = if (footerState == 3) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // Only the failed state reacts. Setting 1 first shows the spinner and makes later
                // taps do nothing until the host changes the state again.
                if (footerState == 3) {
                    footerState = 1
                    notifyItemChanged(position)
                    handler.sendEmptyMessage(MSG_LOAD_PAGE)
                }
            }
        }
    }

    class FanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val sign: TextView = itemView.findViewById(R.id.tv_sign)
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progress: ProgressBar = itemView.findViewById(R.id.pro_footer)
        val noMore: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        val again: TextView = itemView.findViewById(R.id.tv_footer_again)
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_FOOTER = 1
        /**
         * The code the handler must recognise. It equals TYPE_FOOTER in value, but the two are
         * unrelated.
         */
        const val MSG_LOAD_PAGE = 1
    }
}
