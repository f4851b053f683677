/*
 * Renders a read-only goods list in which each row shows cover, title and price. The delete icon
 * is hidden when the holder is created, and the last row's divider is hidden. Row clicks call the
 * function given to setItemClickListener with the goods link. Assigning data rebinds all rows.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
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

class BottomGoodsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    // 商品列表
    var data: MutableList<LiveGoodsEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // 商品点击回调（Kotlin 函数类型）
    lateinit var mListener: ((path: String) -> Unit)

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgItem: ImageView = view.findViewById(R.id.iv_item_bootom_goods)
        // Hidden at creation only; onBindViewHolder never changes it.
        var deleteIcon: ImageView = view.findViewById<ImageView>(R.id.iv_delete_item_bootom_goods).apply {
            visibility = View.GONE
        }
        var nameText: TextView = view.findViewById(R.id.goodName_item_bootom_goods)
        var priceText: TextView = view.findViewById(R.id.goodPrice_item_bootom_goods)
        var divider: View = view.findViewById(R.id.line_item_bootom_goods)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * 设置商品点击监听
     */
    fun setItemClickListener(listener: (path: String) -> Unit) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemHolder.
        val itemHolder = holder as ItemHolder

        // 分割线显示/隐藏
        if (position == (data?.size ?: 0) - 1) {
            itemHolder.divider.visibility = View.GONE
        } else {
            itemHolder.divider.visibility = View.VISIBLE
        }

        // 获取商品数据
        val liveGoodsEntity = data?.get(position)
        var good: goodDataBean? = liveGoodsEntity?.data

        // The load is skipped when the bean or its cover is null, leaving the image as it was.
        good?.let {
            it.cover?.let { cover ->
                ImageLoader.loadUrl(
                    itemHolder.imgItem,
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

        itemHolder.nameText.text = good?.title
        itemHolder.priceText.text = good?.price_format

        // 点击回调
        itemHolder.itemView.setOnClickListener {
            // Unlike the add adapter, the link is passed without filtering, and as an empty string
            // when it is missing.
            mListener.invoke(good?.url ?: "")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(com.brivatix.forum.R.layout.item_bottom_goods, parent, false)
        return ItemHolder(view)
    }
}
