/*
 * Shows a short list of replies under a video comment in a RecyclerView. setReplyData supplies the
 * list and whether rows react to taps. When replyNum exceeds three, getItemCount caps the rows at
 * four, and onBindViewHolder turns the last row into a link to all replies; other rows show a
 * reply built by SpanLinkUtil. Rows past the end of the list are shrunk to zero size and hidden.
 * Taps open VideoAllReplyView, passing the tapped reply's id when the row holds one.
 */
package com.brivatix.forum.wedgit.video

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.util.SpanLinkUtil
import com.wangjing.utilslibrary.ClickUtils

/**
 * replyNum is the total count given by the caller, not the list size. commentUser is compared with
 * each reply's target user. mSideId, replyId, comeFrom and isPubAuthor are only passed on to
 * VideoAllReplyView.
 */
class VideoReplyAdapter(private val mContext: Context,private val fragmentManager: FragmentManager,private val replyNum: Int,private val commentUser: String,private val mSideId: Int, private val replyId: Int,var comeFrom:Int,private val isPubAuthor:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setReplyData runs; every read falls back to a size of 0 in that case.
     */
    private var replies: MutableList<PaiReplyEntity>? = null
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * When false, onBindViewHolder attaches no click listeners.
     */
    private var clickable = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_video_reply, parent, false)
        return MainViewHolder(itemView)
    }


    fun setReplyData(replyList: MutableList<PaiReplyEntity>?, click: Boolean) {
        this.replies = replyList
        this.clickable = click
        // notifyDataSetChanged rebinds every visible row, so the new list and the new click flag
        // take effect together.
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, posi: Int) {
        var position: Int = posi
        val mainViewHolder = holder as MainViewHolder
        //第一条隐藏顶部间距
        if (position==0) {
            mainViewHolder.spaceView.visibility = View.GONE
        } else {
            mainViewHolder.spaceView.visibility = View.VISIBLE
        }
        //处理更多评论
        if (replyNum>3 && position==itemCount-1) {
            //存在更多评论
            mainViewHolder.contentView.setTextColor(Color.parseColor("#4B8DFF"))
            // Example: replyNum 12 gives four rows, and row 3 reads 查看全部12条回复>, whatever reply
            // sits at index 3 of the list.
            mainViewHolder.contentView.text = "查看全部" + replyNum + "条回复>"
        } else if (position < (replies?.size ?: 0)) {
            val entity = replies?.get(position)

            //直接显示
            mainViewHolder.contentView.setTextColor(Color.parseColor("#222222"))
            var toName: String? = null
            // The target name is shown only when the reply is addressed to someone other than
            // commentUser; otherwise toName stays null.
            if (commentUser!=entity?.to_user?.username){
                toName = entity?.to_user?.username
            }
            mainViewHolder.contentView.text = SpanLinkUtil.buildReplySpan(mContext,
                mainViewHolder.contentView, entity?.user?.username, toName,
                entity?.content, true, true);
        }else{
            //取消展示，释放空间
            val params = mainViewHolder.rootLayout.layoutParams
             params.height = 0
            params.width = 0
            mainViewHolder.rootLayout.layoutParams = params
            mainViewHolder.rootLayout.visibility = View.GONE
        }

        //点击
        if (clickable) {
            mainViewHolder.contentView.setOnClickListener{
                // Taps that ClickUtils.isFastClick reports as fast are ignored.
                if (!ClickUtils.isFastClick()) {
                    // The index is checked again at click time, so the link row and hidden rows
                    // pass a null reply id.
                    VideoAllReplyView().showAllReply(
                        mContext,
                        fragmentManager,
                        mSideId,
                        replyId,
                        if (position < (replies?.size ?: 0)) replies?.get(position)?.id else null,
                        comeFrom,
                        isPubAuthor
                    )
                }
            }
            // A tap on the row outside the text opens the list with no reply id.
            mainViewHolder.rootLayout.setOnClickListener{
                if (!ClickUtils.isFastClick()) {
                    VideoAllReplyView().showAllReply(mContext, fragmentManager, mSideId, replyId,  null,comeFrom,isPubAuthor)
                }
            }
        }
    }
    override fun getItemCount(): Int {
        // Example: replyNum 10 with a list of 5 returns 4, while replyNum 3 with a list of 3
        // returns 3.
        if (replyNum>3) {
            return 4
        } else {
            return replies?.size ?: 0
        }

    }

    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: LinearLayout
        val contentView: TextView
        val spaceView: Space

        init {
            rootLayout = itemView.findViewById<LinearLayout>(R.id.root_video_reply)
            spaceView = itemView.findViewById<Space>(R.id.space_video_reply)
            contentView = itemView.findViewById<TextView>(R.id.tv_video_reply)
        }
    }

}
