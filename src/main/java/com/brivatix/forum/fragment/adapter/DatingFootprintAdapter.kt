/*
 * Shows a list of meet records in a RecyclerView: one profile row per record, then a single footer
 * row whenever the list is non-empty. Each row reads the record's nested user data to fill the
 * avatar, name, badges and tags. Taps on a row lead to a greeting flow or to the user's home page.
 * The footer reflects a state code set through setFooterState and forwards retry and load-more
 * taps as messages to the Handler passed in. The owner of that Handler does the loading and then
 * calls addData or setData and setFooterState again.
 */
package com.brivatix.forum.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingHomeActivity
import com.brivatix.forum.entity.MeetRecordListEntity
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import user.UserManager
import app.forum.support.PaiHiHelper
import image.ImageLoader
import image.ImageOptions

import java.util.regex.Pattern

/**
 * The adapter never fetches data itself; the constructor's type becomes mode, and mHandler only
 * receives the footer's tap messages.
 */
class DatingFootprintAdapter(
    context: Context,
    type: Int,
    private val mHandler: Handler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mContext: Context = context
    /**
     * Only mode 1 shows the visit-count and last-access line in each row; any other value hides
     * it.
     */
    var mode: Int = type

    /**
     * Stays null until setData is called; the caller's list is kept as the same object, so later
     * changes to it appear only after a notify call.
     */
    private var items: MutableList<MeetRecordListEntity>? = null
    private val itemViewType = 0

    /** 底部布局类型 */
    val footerViewType = 1
    private val inflater = LayoutInflater.from(mContext)

    /**
     * Computed once from 15dp with the constructor's context and passed to every
     * ViewShapeUtil.setRoundBackground call in this adapter.
     */
    private val padding = DensityUtils.dp2px(mContext, 15f)


    /** 底部状态 */
    private var footerState = 1104

    //装载更多数据
    fun addData(data: List<MeetRecordListEntity>) {
        // New rows are inserted starting at the old size. For example, 20 existing records plus 10
        // new ones notify positions 20 to 29, which moves the footer from position 20 to 30.
        val oldPosition = if (items == null) 0 else items!!.size;
        items?.addAll(data)
        notifyItemRangeInserted(
            oldPosition,
            data.size
        )
    }


    override fun getItemCount(): Int {
        //数据

        var size = items?.size ?: 0

        //如果没有数据则返回0
        return if (size == 0) {
            0
        }
        else {
            //否则返回内容数量+底部item
            size + 1
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer: with 10 records, positions 0 to 9 are rows and
        // position 10 is the footer.
        return if (position + 1 == this.itemCount) {
            footerViewType
        }
        else {
            itemViewType
        }
    }

    fun setFooterState(footerState: Int) {
        this.footerState = footerState
        // Only the footer position is rebound, which reaches updateFooter through
        // onBindViewHolder.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * 根据Footer状态更改界面逻辑显示
     * @param viewHolder
     */
    fun updateFooter(viewHolder: FooterHolder) {
        // Each known state shows exactly one of the four footer views; an unknown code leaves the
        // views as the recycled holder last had them.
        when (footerState) {
            // 加载失败，可重试
            1106 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.VISIBLE
                // The listener is set again on each bind; a retry tap posts 1106 to the owner's
                // Handler, which is expected to reload and then update the footer state.
                viewHolder.retryText.setOnClickListener {
                    //发送重试数据消息
                    mHandler.sendEmptyMessage(1106)
                }
            }
            // 可加载更多
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreText.visibility = View.VISIBLE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
                // A load-more tap posts 1104, so the same Handler must tell the two message codes
                // apart.
                viewHolder.loadMoreText.setOnClickListener {
                    //发送加载更多消息
                    mHandler.sendEmptyMessage(1104)
                }
            }
            // 没有更多
            1105 -> {
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.VISIBLE
                viewHolder.retryText.visibility = View.GONE
            }
            // 加载中
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreText.visibility = View.GONE
                viewHolder.noMoreText.visibility = View.GONE
                viewHolder.retryText.visibility = View.GONE
            }
            else -> {
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // The footer never reaches this branch, so position is always below the record count
            // here.
            val item: MeetRecordListEntity? = items?.let { it.get(position) }
            if (mode == 1) {
                holder.timesText.visibility = View.VISIBLE
            }
            else {
                holder.timesText.visibility = View.GONE
            }
            try {
                // A missing record or missing user data skips all profile binding, so the row
                // keeps what its recycled views last showed.
                item?.run {
                    user?.data?.run {
                        ImageLoader.loadImage(
                            holder.avatarImage,
                            this.avatar ?: "",
                            ImageOptions.builder().apply {
                                placeholderRes = R.mipmap.icon_default_avatar
                                placeholderDrawable = null
                                errorRes = R.mipmap.icon_default_avatar
                                errorDrawable = null
                            }.build()
                        )
                        holder.nameText.text = this.username
                        // Only an is_vip value of exactly 1 shows the badge; this same check
                        // becomes the vip flag passed to the greeting dialog.
                        if (is_vip == 1) {
                            holder.vipIcon.visibility = View.VISIBLE
                        }
                        else {
                            holder.vipIcon.visibility = View.GONE
                        }
                        // Gender 1 gets the blue tag and boy icon; every other value, including an
                        // unset one, gets the pink style.
                        if (gender == 1) {
                            ViewShapeUtil.setRoundBackground(
                                holder.ageLayout,
                                Color.parseColor("#3BC9FF"),
                                padding
                            )
                            holder.genderIcon.setImageResource(R.mipmap.icon_boy)

                        }
                        else {
                            ViewShapeUtil.setRoundBackground(
                                holder.ageLayout,
                                Color.parseColor("#FF6596"),
                                padding
                            )
                            holder.genderIcon.setImageResource(R.mipmap.icon_gril)
                        }
                        holder.ageText.text = age
                        if (TextUtils.isEmpty(height)) {
                            holder.heightText.visibility = View.GONE
                        }
                        else {
                            holder.heightText.visibility = View.VISIBLE
                            holder.heightText.text = height
                        }
                        if (TextUtils.isEmpty(education)) {
                            holder.educationText.visibility = View.GONE
                        }
                        else {
                            holder.educationText.visibility = View.VISIBLE
                            holder.educationText.text = education
                        }
                        holder.optionText.text = mContext.getString(R.string.sayhi)
                        //关闭按钮
                        holder.closeIcon.setOnClickListener { }
                        //发招呼
                        holder.optionText.setOnClickListener {
                            // isFastClick filters rapid repeat taps, so one tap opens at most one
                            // greeting dialog or login screen.
                            if (ClickUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            if (UserManager.getInstance().isLogin()) {
                                // Here this is the user data object, so the greeting request gets
                                // its id, avatar, name and vip flag.
                                requestGreeting(this)
                            }
                            else {
                                IntentHelper.startLoginActivity()
                            }
                        }
                        //打开用户主页
                        holder.itemView.setOnClickListener {
                            if (ClickUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            val intent = Intent(mContext, DatingHomeActivity::class.java)
                            // The id is sent as a String extra built by a string template,
                            // whatever type user_id has.
                            intent.putExtra("user_id", "${this.user_id}")
                            mContext.startActivity(intent)
                        }
                    }
                }
                //次数和时间
                try {
                    // The line joins the two descriptions with " · ", a three-character separator.
                    // For example, "visited 12 times" and "today" give "visited 12 times · today".
                    val time = "${item?.times_desc} · ${item?.last_access_desc}"
                    val span = SpannableStringBuilder(time)
                    val colorSpan = ForegroundColorSpan(
                        Color.parseColor("#757BF7")
                    )
                    val pattern: Pattern = Pattern.compile("[0-9]+")
                    // Only the first run of digits is coloured: in "visited 12 times" that is
                    // "12", at indexes 8 to 10.
                    val matcher = pattern.matcher(item?.times_desc)
                    if (matcher.find()) {
                        span.setSpan(
                            colorSpan, matcher.start(), matcher.start() + matcher.group().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Gray starts just past the separator, at the times_desc length plus 3. In the
                    // example that is 16 + 3 = 19, which covers "today" to the end.
                    span.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#999999")
                        ), (item?.times_desc?.length ?: 0) + 3, time.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Failures while building this span are caught on their own, so the profile
                    // binding above is already applied.
                    holder.timesText.text = span
                }
                catch (e: Exception) {
                }
            }
            catch (e: Exception) {
            }
        }
        else {
            // Any holder that is not an ItemHolder was created as a FooterHolder by
            // onCreateViewHolder.
            updateFooter(holder as FooterHolder)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ones falls back to the profile row layout.
        return if (viewType == itemViewType) {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
        else if (viewType == footerViewType) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(view)
        }
        else {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
    }


    /**
     * Swaps in the list and redraws everything; null or an empty list hides every row, the footer
     * included.
     */
    fun setData(mData: MutableList<MeetRecordListEntity>?) {
        this.items = mData
        notifyDataSetChanged()
    }

    /** 普通布局  */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var closeIcon: ImageView = itemView.findViewById(R.id.iv_close_dating_footprint)
        var optionText: TextView = itemView.findViewById(R.id.tv_option_dating_footprint)
        var avatarImage: ImageView = itemView.findViewById(R.id.avatar_item_dating_footprint)
        var nameText: TextView = itemView.findViewById(R.id.name_item_dating_footprint)
        var vipIcon: ImageView = itemView.findViewById(R.id.vip_item_dating_footprint)
        var ageLayout: LinearLayout = itemView.findViewById(R.id.ll_age_dating_footprint)
        var genderIcon: ImageView = itemView.findViewById(R.id.iv_sex_dating_footprint)
        var ageText: TextView = itemView.findViewById(R.id.age_item_dating_footprint)
        var heightText: TextView = itemView.findViewById(R.id.height_item_dating_footprint)
        var educationText: TextView = itemView.findViewById(R.id.education_item_dating_footprint)
        var timesText: TextView = itemView.findViewById(R.id.num_item_dating_footprint)


        /**
         * The height and education tags keep the same colours for every record, so they are styled
         * once per holder instead of on each bind.
         */
        init {
            ViewShapeUtil.setRoundBackground(
                heightText,
                Color.parseColor("#7C92FC"),
                padding
            )
            ViewShapeUtil.setRoundBackground(
                educationText,
                Color.parseColor("#469BFC"),
                padding
            )
        }
    }

    /** 打招呼 */
    fun requestGreeting(bean: DatingHomeHeaderEntity) {
        // A null user_id is sent as 0, and the same conversion is repeated for the dialog.
        PaiHiHelper.loadPaiHi(bean.user_id?.toInt() ?: 0
        ) { entity, code ->
            if (code == 0) {
                val greetList = entity?.data

                // The dialog opens only when the response holds at least one greeting; otherwise
                // the response text is shown as a toast.
                if (greetList != null && greetList.size > 0) {
                    val dialog = PaiGreetDialog(mContext, "DatingFootprintActivity")
                    dialog.showGreeting(
                        bean.user_id?.toInt() ?: 0,
                        greetList,
                        bean.avatar,
                        bean.username,
                        bean.is_vip == 1
                    )
                }
                else {
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /** 底部加载更多  */
    class FooterHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * updateFooter switches the visibility of these first four views; exactly one of them is
         * visible for each known state.
         */
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreText: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var retryText: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreText: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)

    }

}
