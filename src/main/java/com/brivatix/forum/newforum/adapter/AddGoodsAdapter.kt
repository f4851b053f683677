/*
 * Binds goods rows that the user can tick, with at most ten ticked at once. Each row carries two
 * flags: isSelect for a tick made on this screen, and hasSelected for goods picked earlier.
 * hasSelected is recomputed on every bind from AddGoodsActivity.hasChooseList, and those rows are
 * dimmed and ignore clicks. Every tick change sends the full ticked list to the
 * GoodsSelectListener and redraws only that row. updateGoods swaps in a whole new data set.
 */
package com.brivatix.forum.newforum.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.brivatix.forum.R
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.entity.live.LiveGoodsEntity
import com.brivatix.forum.newforum.activity.AddGoodsActivity
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder
import com.wangjing.utilslibrary.LogUtils
import image.ImageLoader
import image.ImageOptions

class AddGoodsAdapter(
    hasChooseList: List<LiveGoodsEntity>?,
    layouResId: Int,
    var goodEntitities: ArrayList<ForumItemEntity>,
    var goodsSelectListener: GoodsSelectListener
) : BaseQuickAdapter<ForumItemEntity, BaseViewHolder>(layouResId, goodEntitities) {
    interface GoodsSelectListener {
        fun goodsSelect(goodsEntitities: List<ForumItemEntity>)
    }

    var layouResId: Int = layouResId
    /**
     * Scans mData on each call, so the result keeps row order and includes every row whose
     * isSelect is true.
     */
    fun getSelectedGoods(): List<ForumItemEntity> {
        var goodsSelect: ArrayList<ForumItemEntity> = ArrayList<ForumItemEntity>()
        for (forumItemEntity in mData) {
            if (forumItemEntity!!.isSelect) {
                goodsSelect.add(forumItemEntity)
            }
        }
        return goodsSelect
    }

    /**
     * 检查是否选中了
     */
    fun hasSelected(forumItemEntity: ForumItemEntity): Boolean {
        // Compares the earlier entry's data id, turned into a string, with the row's id. A null
        // data yields the string "null". Returns false when the shared list is null.
        var hasChooseList: List<LiveGoodsEntity>? = AddGoodsActivity.hasChooseList
        if (hasChooseList == null) {
            return false
        }
        for (liveGoodsEntity in hasChooseList) {
            if (liveGoodsEntity!!.data?.id.toString() == forumItemEntity.id) {
                return true
            }
        }
        return false
    }

    fun updateGoods(goodsEntitities: List<ForumItemEntity>) {
        goodEntitities.clear()
        goodEntitities.addAll(goodsEntitities)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(goodsHolder: BaseViewHolder, forumItemEntity: ForumItemEntity) {
        val sdvImage = goodsHolder.getView<ImageView>(R.id.sdv_image)
        val tvTitle = goodsHolder.getView<TextView>(R.id.tv_title)
        val tvPrice = goodsHolder.getView<TextView>(R.id.tv_price)
        val rlChoose =
            goodsHolder.getView<RelativeLayout>(R.id.rl_choose)
        val ivChoose = goodsHolder.getView<ImageView>(R.id.iv_choose)
        // Recomputed on every bind so the dimmed state follows whatever the shared list holds at
        // that moment.
        forumItemEntity.hasSelected = hasSelected(forumItemEntity)
        ImageLoader.load(
            sdvImage, StringHelper.toStringSafe(forumItemEntity.cover), ImageOptions.builder().apply {
                centerCrop = true
                placeholderRes = R.drawable.bg_corner_10_f2f2f2
                placeholderDrawable = null
                errorRes = R.drawable.bg_corner_10_f2f2f2
                errorDrawable = null
                roundCorner(10)
            }.build()
        )
        tvTitle.text = "" + forumItemEntity.title
        tvPrice.text = "" + forumItemEntity.price
        if (forumItemEntity.isSelect) {
            ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        } else {
            ivChoose.setBackgroundResource(R.mipmap.icon_checkbox_unselect)
        }
        // An earlier pick overrides the tick icon set just above, so the row shows as ticked at
        // half opacity.
        if (forumItemEntity.hasSelected) {
            goodsHolder.itemView.alpha = 0.5f
            ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        } else {
            goodsHolder.itemView.alpha = 1f
        }
        rlChoose.setOnClickListener { //已经选择的
            if (forumItemEntity.hasSelected) {
                return@setOnClickListener
            }

            LogUtils.log("AddGoodsAdapter", goodEntitities.toString())
            if (!forumItemEntity.isSelect) {
                // Ticking is refused once ten rows are already ticked. With 10 ticked, 10 > 9
                // shows the limit toast and the row stays unticked. With 9 ticked, the tenth tick
                // goes through.
                if (getSelectedGoods().size > 9) {
                    Toast.makeText(
                        mContext,
                        "最多可选择十个商品，请取消后再选",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    forumItemEntity.isSelect = !forumItemEntity.isSelect
                    goodsSelectListener.goodsSelect(getSelectedGoods())
                }
            } else {
                forumItemEntity.isSelect = !forumItemEntity.isSelect
                goodsSelectListener.goodsSelect(getSelectedGoods())
            }
            // Rebinds just this row so its icon matches the new state. The limit branch also
            // reaches this line, which redraws the row unchanged.
            notifyItemChanged(goodsHolder.adapterPosition)

        }
    }

}
