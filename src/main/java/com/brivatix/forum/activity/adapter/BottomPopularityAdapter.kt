/*
 * Shows a ranked list of RankDetailEntity rows, one ItemHolder per row. setData supplies the list
 * and addData extends it, and both redraw every row through notifyDataSetChanged. Until setData
 * runs, the list is null and the adapter reports zero rows. Each bind sets the spacers and rank
 * badge from the row position, then fills the avatar, name, level tags, VIP icon and amount from
 * the entity, and attaches a click handler.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.entity.forum.RankDetailEntity
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.wedgit.UserLevelLayout
import kotlin.jvm.internal.Ref

/**
 * type only decides whether the last row shows its bottom spacer: 1 turns it on, and any other
 * value keeps it hidden.
 */
class BottomPopularityAdapter(private var context: Context, private var type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<RankDetailEntity>? = null
    private var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemHolder

        // Only the first row gets the top spacer, which leaves a gap above the list.
        if (position == 0) {
            vh.topSpace.visibility = View.VISIBLE
        } else {
            vh.topSpace.visibility = View.GONE
        }

        if (type == 1) {
            // With 5 items only position 4 shows the spacer; with a null list the target is -1, so
            // no position matches.
            if (position == (items?.size ?: 0) - 1) {
                vh.bottomSpace.visibility = View.VISIBLE
            } else {
                vh.bottomSpace.visibility = View.GONE
            }
        } else {
            vh.bottomSpace.visibility = View.GONE
        }

        // Positions 0, 1 and 2 hide numText and show the first, second and third medal images
        // instead; every later position hides the image and shows numText.
        when (position) {
            0 -> {
                vh.numImage.visibility = View.VISIBLE
                vh.numText.visibility = View.GONE
                vh.numImage.setImageResource(R.mipmap.icon_gift_no1)
            }

            1 -> {
                vh.numImage.visibility = View.VISIBLE
                vh.numText.visibility = View.GONE
                vh.numImage.setImageResource(R.mipmap.icon_gift_no2)
            }

            2 -> {
                vh.numImage.visibility = View.VISIBLE
                vh.numText.visibility = View.GONE
                vh.numImage.setImageResource(R.mipmap.icon_gift_no3)
            }

            else -> {
                vh.numImage.visibility = View.GONE
                vh.numText.visibility = View.VISIBLE
                vh.numText.text = (position + 1).toString()
            }
        }

        // The entity is held in a Ref, so the click lambda below reads it when the row is tapped.
        val item = Ref.ObjectRef<RankDetailEntity>()
        item.element = items?.get(position)

        vh.numText.text = item.element?.floor?.toString()

        ImageLoader.loadImage(vh.avatar, Uri.parse(item.element?.user?.avatar), R.mipmap.icon_default_avatar_female)

        vh.nameText.text = item.element?.user?.username
        vh.userLevel.setTags(item.element?.user?.tags)
        // Only an is_vip of exactly 1 shows the icon; 0, any other value, or a missing user hides
        // it.
        if (item.element?.user?.is_vip == 1) {
            vh.vipIcon.visibility = View.VISIBLE
        } else {
            vh.vipIcon.visibility = View.GONE
        }

        val amount = item.element?.amount
        // isEmpty is true for both a null amount and an empty one, and either case hides the price
        // view.
        if (TextUtils.isEmpty(amount)) {
            vh.priceText.visibility = View.GONE
        } else {
            vh.priceText.visibility = View.VISIBLE
            vh.priceText.text = amount
        }

        // uid 0: only show the name; otherwise open the user's home page
        vh.itemView.setOnClickListener {
            if (item.element != null && item.element?.user?.uid == 0) {
                Toast.makeText(context, item.element?.user?.username ?: "", Toast.LENGTH_LONG).show()
            } else {
                val intent = Intent(context, PersonHomeActivity::class.java)
                // The uid is sent as a string extra, so uid 42 becomes "42"; a missing entity or
                // user sends "-1".
                intent.putExtra("uid", (item.element?.user?.uid ?: -1).toString())
                context.startActivity(intent)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.item_bottom_popularity, parent, false)
        return ItemHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The adapter keeps the list it is given, so later addData calls change that same list and
     * getData returns it.
     */
    fun setData(list: MutableList<RankDetailEntity>?) {
        items = list
        notifyDataSetChanged()
    }

    fun addData(data: List<RankDetailEntity>) {
        // If setData has not supplied a list, items is null and the new rows are dropped, but the
        // redraw still runs.
        items?.addAll(data)
        notifyDataSetChanged()
    }

    fun getData(): MutableList<RankDetailEntity>? = items

    /**
     * Each child view is looked up once per holder; if the layout lacks one of these ids, the
     * non-null cast throws when the holder is created.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var topSpace = view.findViewById(R.id.topspace_dialog_live_bottom_popularity) as View
        var numImage = view.findViewById(R.id.numiv_dialog_live_bottom_popularity) as ImageView
        var numText = view.findViewById(R.id.numtv_dialog_live_bottom_popularity) as TextView
        var avatar = view.findViewById(R.id.iv_dialog_live_bottom_popularity) as ImageView
        var vipIcon = view.findViewById(R.id.iv_vip_dialog_live_bottom_popularity) as ImageView
        var nameText = view.findViewById(R.id.name_dialog_live_bottom_popularity) as TextView
        var userLevel = view.findViewById(R.id.user_level_dialog_live_bottom_popularity) as UserLevelLayout
        var bottomSpace = view.findViewById(R.id.bottomspace_dialog_live_bottom_popularity) as View
        var priceText = view.findViewById(R.id.price_dialog_live_bottom_popularity) as TextView
    }

}
