/*
 * Shows a user's photos and videos as tiles followed by one extra "read more" tile, so n entries
 * give n + 1 rows. When isAllVisible is false, only the first tile loads normally. The others are
 * drawn dark with rounded corners under a lock overlay, and tapping them calls unlockListener.
 * Unlocked tiles open VideoFullScreenActivity when the entry has a video_url, and
 * DatingPhotoActivity with the whole list otherwise. Each bound holder is remembered by position
 * in viewHolders, so updateMoreText can later change the last tile's label and arrow without a
 * rebind.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingPhotoActivity
import com.brivatix.forum.activity.VideoFullScreenActivity
import com.cyrofen.base.entity.my.PhotoInfoEntity
import java.io.Serializable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import image.ImageLoader
import image.ImageOptions

class DatingHomePhotoAdapter(
    var mContext: Context,
    var attaches: MutableList<PhotoInfoEntity>?,
    var isAllVisible: Boolean = false,
    var isMyself: Boolean,
    var unlockListener: () -> Unit
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<DatingHomePhotoAdapter.ViewHolder>() {

    /**
     * Filled only by onBindViewHolder and keyed by adapter position; the value is the holder most
     * recently bound there. A position that was never bound has no entry, and updateMoreText then
     * changes nothing.
     */
    var viewHolders: MutableMap<Int, ViewHolder> = mutableMapOf()

    init {
        for (i in 0 until (attaches?.size ?: 0)) {
            val item = attaches?.get(i)
            // Rewrites type 0 to 1 on the caller's own entity objects, so anything else holding
            // these entities sees the change; null list or items are skipped by the safe calls.
            if (item?.type == 0) {
                item?.type = 1
            }
        }
    }

    override fun getItemCount(): Int {
        (attaches?.size ?: 0).let {
            // Adds the more tile only when there is at least one entry: 3 entries give 4 rows,
            // while 0 entries or a null list give 0, so an empty album never shows a lone more
            // tile.
            return if (it == 0) 0 else it + 1
        }
    }

    /**
     * The label becomes text followed by the read_more string. The white right arrow is used only
     * when text equals the release string, and any other text gets btn_back. Pass itemCount - 1 to
     * reach the more tile.
     */
    fun updateMoreText(position: Int, text: String) {
        viewHolders[position]?.moreText?.text = text + mContext.resources.getString(R.string.read_more)
        if (text == mContext.resources.getString(R.string.release)) {
            viewHolders[position]?.moreIcon?.setImageResource(R.mipmap.ad_arrow_white_rigtht)
        } else {
            viewHolders[position]?.moreIcon?.setImageResource(R.mipmap.btn_back)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        viewHolders[position] = holder
        // 最后一项显示“查看更多”
        if (position == itemCount - 1) {
            holder.moreLayout.visibility = View.VISIBLE
            return
        } else {
            holder.moreLayout.visibility = View.GONE
        }

        // 内容
        val photoInfoEntity = attaches?.get(position)
        // A null entity or null big_url falls back to an empty url for the loaders.
        val url = photoInfoEntity?.big_url ?: ""
        val videoIsEmpty = TextUtils.isEmpty(photoInfoEntity?.video_url)
        val showVideoIcon = !videoIsEmpty
        if (isAllVisible) { // 能看全部照片
            holder.lockLayout.visibility = View.GONE
            ImageLoader.display(
                holder.photoImage,
                url,
                ImageOptions.builder().placeholderRes(R.color.color_c5c5c5).placeholderDrawable(null)
                    .errorRes(R.color.color_c5c5c5).errorDrawable(null).build()
            )
            if (showVideoIcon) {
                holder.videoIcon.visibility = View.VISIBLE
            } else {
                holder.videoIcon.visibility = View.GONE
            }
        } else {
            // With 3 entries and isAllVisible false, position 0 loads normally, while positions 1
            // and 2 take the locked branch below.
            if (position == 0) { // 第一张能看
                holder.lockLayout.visibility = View.GONE
                ImageLoader.display(
                    holder.photoImage,
                    url,
                    ImageOptions.builder().placeholderRes(R.color.color_c5c5c5).placeholderDrawable(null)
                        .errorRes(R.color.color_c5c5c5).errorDrawable(null).build()
                )
                if (showVideoIcon) {
                    holder.videoIcon.visibility = View.VISIBLE
                } else {
                    holder.videoIcon.visibility = View.GONE
                }
            } else { // 其余照片加锁显示
                holder.lockLayout.visibility = View.VISIBLE
                // On locked tiles the video mark is hidden even for videos, and the image goes
                // through Glide with rounded corners instead of ImageLoader.
                holder.videoIcon.visibility = View.GONE
                Glide.with(mContext).load(url)
                    .placeholder(R.color.color_333333)
                    .error(R.color.color_333333)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(45, 1)))
                    .into(holder.photoImage)
            }
        }

        holder.itemView.setOnClickListener {

            // Uses the same test as the lock branch above, so a tap on a locked tile only asks the
            // caller to unlock and never opens a viewer.
            if (!isAllVisible && position != 0) {
                unlockListener()
            } else {
                if (showVideoIcon) {
                    val intent = Intent(mContext, VideoFullScreenActivity::class.java)
                    intent.putExtra("video_path", photoInfoEntity?.video_url)
                    intent.putExtra("cover_url", photoInfoEntity?.big_url)
                    intent.putExtra("", false)
                    intent.putExtra("", false)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, DatingPhotoActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("showMenu", true)
                    // Sends the whole list along with the tapped url. The cast requires the
                    // runtime list object to be Serializable, or it throws ClassCastException.
                    intent.putExtra("data", attaches as Serializable?)
                    intent.putExtra("canDrag", false)
                    intent.putExtra("canSelect", false)
                    intent.putExtra("isAllVisible", isAllVisible)
                    intent.putExtra("isMySelf", isMyself)
                    mContext.startActivity(intent)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_datinghome_photo, parent, false))
    }


    /**
     * Looks up every view once, when the holder is created; all six ids must exist in
     * item_datinghome_photo, or construction throws because the fields are non-null.
     */
    class ViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        var photoImage: ImageView = itemView.findViewById(R.id.iv_datinghome_photo)
        var videoIcon: ImageView = itemView.findViewById(R.id.iv_video_datinghome_photo)
        var lockLayout: RelativeLayout = itemView.findViewById(R.id.rl_lock_datinghome_photo)
        var moreLayout: LinearLayout = itemView.findViewById(R.id.ll_more_datinghome_photo)
        var moreIcon: ImageView = itemView.findViewById(R.id.iv_more_datinghome_photo)
        var moreText: TextView = itemView.findViewById(R.id.tv_more_datinghome_photo)
    }

}
