/*
 * Renders a goods list in which position 0 is always drawn as an add button, and every later
 * position as a goods card with cover, title, price and delete icon. Clicks go to the one
 * GoodsActionListener set through setDeleteListener. Position 0 triggers add, and the cards
 * trigger delete or open a link. Assigning data rebinds the whole list. Position 0 still counts
 * toward the item count and reads data[0], but that entry's content is never shown.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.entity.live.LiveGoodsEntity
import com.brivatix.forum.entity.live.goodDataBean
import image.ImageLoader
import image.ImageOptions

class BottomAddGoodsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter calls these callbacks from row clicks; none of them fire while no listener is
     * set.
     */
    interface GoodsActionListener {
        fun onGoodsDelete(id: Int, index: Int)  // 删除商品回调
        fun onAddGoods(id: Int)       // 添加商品回调
        fun onGoodsClick(path: String) // 商品点击
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // 商品列表
    var data: MutableList<LiveGoodsEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // 回调接口
    private var listener: GoodsActionListener? = null

    /**
     * Caches the item_bottom_goods views; imgItem and ivItem are switched by position so that only
     * one of them is visible.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgItem: ImageView = view.findViewById(R.id.img_item_bootom_goods)
        var ivItem: ImageView = view.findViewById(R.id.iv_item_bootom_goods)
        var deleteIcon: ImageView = view.findViewById(R.id.iv_delete_item_bootom_goods)
        var nameText: TextView = view.findViewById(R.id.goodName_item_bootom_goods)
        var priceText: TextView = view.findViewById(R.id.goodPrice_item_bootom_goods)
        var divider: View = view.findViewById(R.id.line_item_bootom_goods)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setDeleteListener(deleteListener: GoodsActionListener) {
        this.listener = deleteListener
    }

    /**
     * Both branches set their own visibility and click listeners because a reused holder can move
     * between the add slot and a goods slot.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemHolder.
        val itemHolder = holder as ItemHolder

        // 获取当前商品实体
        var dataBean: goodDataBean?  = data?.get(position)?.data

        if (position == 0) {
            // 添加按钮样式
            itemHolder.imgItem.visibility = View.VISIBLE
            itemHolder.ivItem.visibility = View.GONE
            itemHolder.nameText.text = "添加商品"
            itemHolder.deleteIcon.visibility = View.GONE
            itemHolder.priceText.visibility = View.GONE

            // onAddGoods always receives 1, whatever the data holds.
            itemHolder.itemView.setOnClickListener { v ->
                listener?.onAddGoods(1)
            }

            ImageLoader.loadResource(
                itemHolder.ivItem, com.brivatix.forum.R.mipmap.add_good,
                ImageOptions.builder().apply {
                    radius(10)
                }.build()
            )
        } else {
            // 商品样式
            itemHolder.imgItem.visibility = View.GONE
            itemHolder.ivItem.visibility = View.VISIBLE
            itemHolder.deleteIcon.visibility = View.VISIBLE
            itemHolder.priceText.visibility = View.VISIBLE


            // No load is issued when the bean or its cover is null, so the ImageView is left as it
            // was.
            dataBean?.let {
                it.cover?.let { cover ->
                    ImageLoader.loadUrl(
                        itemHolder.ivItem,
                        cover,
                        ImageOptions.builder().apply {
                            placeholderResId = R.drawable.bg_corner_10_f2f2f2
                            placeholderDrawable = null
                            errorResId = R.drawable.bg_corner_10_f2f2f2
                            errorDrawable = null
                            radius(10)
                        }.build()
                    )
                }
            }

            // A null bean sets both texts to null, which shows as empty.
            itemHolder.nameText.text = dataBean?.title
            itemHolder.priceText.text = dataBean?.price_format

            // 删除按钮点击
            itemHolder.deleteIcon.setOnClickListener { v ->
                listener?.onGoodsDelete(dataBean?.id ?: -1, position)
            }

            // 商品点击跳转
            itemHolder.itemView.setOnClickListener { v ->
                if (!TextUtils.isEmpty(dataBean?.url) && "null" != dataBean?.url) {
                    listener?.onGoodsClick(
                        dataBean?.url ?: ""
                    )
                }
            }
        }

        // 最后一条商品隐藏分割线
        if (position + 1 == data?.size ?: 0) {
            itemHolder.divider.visibility = View.GONE
        } else {
            itemHolder.divider.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(com.brivatix.forum.R.layout.item_bottom_goods, parent, false)
        return ItemHolder(view)
    }
}
