/*
 * Binds an album grid in which each PhotoInfoEntity is shown either uncovered or under a cover
 * layer, optionally with a single-choice check mark. Entities of type 0 read their local path and
 * local-video flag, and all other types read the server url and video_url. A tile is uncovered
 * when it is the viewer's own album, or when it has status 1 and is either first or allVisible is
 * set. With selection on, a tap toggles the choice and reports it through clickSelect. With
 * selection off, uncovered tiles go to clickSelect with false, and covered ones get a membership
 * dialog or a pending-review toast.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.cyrofen.base.entity.my.PhotoInfoEntity
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.qfui.rlayout.RRelativeLayout
import com.wangjing.utilslibrary.StringUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import image.ImageLoader
import image.ImageOptions

class DatingalbumAdapter(private var isMyself: Boolean, allVisibled: Boolean, var context: Context, var list: List<PhotoInfoEntity>, var canSelect: Boolean, selectIndex: Int, var clickSelect: (PhotoInfoEntity, Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The renamed JVM setter avoids a signature clash with setAllVisible below. Assigning the
     * property directly does not redraw the rows; calling setAllVisible does.
     */
    @set:JvmName("assignAllVisible")
    var allVisible: Boolean = allVisibled
    /**
     * Holds at most one position, because every add is preceded by clear.
     */
    private var selectedIndexes = ArrayList<Int>()

    init {
        // Preselects during construction and reports the choice through clickSelect before any
        // binding happens; selectIndex must be -1 or a valid index into list.
        if (selectIndex != -1) {
            selectedIndexes.clear()
            selectedIndexes.add(selectIndex)
            clickSelect(list[selectIndex], true)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setAllVisible(visible: Boolean) {
        this.allVisible = visible
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            holder as MyHold
            val photoInfoEntity = list[position]
            val url: String//图片url
            val showVideoIcon: Boolean//是否显示视频标识
            if (photoInfoEntity.type == 0) {//本地图片用本地路径
                url = photoInfoEntity.loaclUrl
                showVideoIcon = photoInfoEntity.isLocalVideo
            } else {//否则用服务器返回的路径
                url = photoInfoEntity.url
                showVideoIcon = !StringUtils.isEmpty(photoInfoEntity.video_url)
            }
            // && binds tighter than ||, so isMyself alone uncovers every tile. Example: outside
            // the own album, with allVisible false, position 0 and status 0, the tile is covered;
            // position 3 with allVisible true and status 1 is uncovered.
            if ((allVisible || position == 0) && photoInfoEntity.status == 1 || isMyself) {//图片为审核成功放出来
                if (showVideoIcon) {//显示视频标识
                    holder.videoIcon.visibility = View.VISIBLE
                } else {//不显示视频标识
                    holder.videoIcon.visibility = View.GONE
                }
                ImageLoader.display(
                    holder.photoImage,
                    "" + url,
                    ImageOptions.withPlaceholder(R.color.color_333333).centerCrop(true).errorRes(R.color.color_333333)
                        .errorDrawable(null).build()
                )
                holder.layer.visibility = View.GONE
            } else {//加盖子
                Glide.with(context)
                    .load(url)
                    .placeholder(R.color.color_333333)
                    .error(R.color.color_333333)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(35, 1)))
                    .into(holder.photoImage)
                holder.layer.visibility = View.VISIBLE
            }
            if (canSelect) {
                holder.selectIcon.visibility = View.VISIBLE
                if (selectedIndexes.contains(position)) {
                    holder.selectIcon.setImageResource(R.mipmap.ic_checkbox_select)
                } else {
                    holder.selectIcon.setImageResource(R.mipmap.picture_unselected)
                }
            } else {
                holder.selectIcon.visibility = View.GONE
            }
            holder.itemView.setOnClickListener {
                //点击图片事件

                if (canSelect) {
                    // Tapping the selected tile clears it and reports false. Tapping another tile
                    // replaces the old choice and reports true, so at most one tile is ever
                    // selected, and notifyDataSetChanged redraws both the old and the new check
                    // marks.
                    var isSelected = true
                    if (selectedIndexes.contains(position)) {
                        selectedIndexes.remove(position)
                        isSelected = false
                    } else {
                        selectedIndexes.clear()
                        selectedIndexes.add(position)
                    }
                    notifyDataSetChanged()
                    clickSelect(photoInfoEntity, isSelected)
                } else {
                    // The cover visibility set during binding decides this branch, so the click
                    // follows the same rule that drew the row.
                    if (holder.layer.visibility == View.VISIBLE) {
                        // A covered tile with status 1 is covered only because it is not first and
                        // allVisible is off, so the dialog offers PayMakeFriendsActivity. Any
                        // other status gets the pending-review toast.
                        if (photoInfoEntity.status == 1) {
                            //开通会员，查看更多照片 去开通取消
                            val custom2btnDialog = Custom2btnDialog(context)
                            custom2btnDialog.setContent("开通会员，查看更多照片", "去开通", "取消")
                            custom2btnDialog.confirmButton.setOnClickListener {
                                custom2btnDialog.dismiss()
                                val intent = Intent(context, PayMakeFriendsActivity::class.java)
                                context.startActivity(intent)
                            }
                            custom2btnDialog.cancelButton.setOnClickListener {
                                custom2btnDialog.dismiss()
                            }
                            custom2btnDialog.show()
                        } else {
                            Toast.makeText(context, "待审图片暂不能查看", Toast.LENGTH_SHORT).show()
                        }
                    } else {

                        // Uncovered taps outside selection mode report the entity with false and
                        // leave the response to the caller.
                        clickSelect(photoInfoEntity, false)
                    }

                }
            }
        } catch (e: Exception) {

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHold(LayoutInflater.from(context).inflate(R.layout.item_datingablum, parent, false))
    }

    /**
     * The cover is an RRelativeLayout whose visibility also serves as the covered flag that the
     * click handler reads.
     */
    class MyHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var photoImage: ImageView = itemView.findViewById(R.id.iv_datingablum)
        var videoIcon: ImageView = itemView.findViewById(R.id.iv_isVideo_datingablum)
        var selectIcon: ImageView = itemView.findViewById(R.id.iv_isSelect_datingablum)
        var layer: com.cyrofen.qfui.rlayout.RRelativeLayout = itemView.findViewById(R.id.layer_datingablum)
    }

}
