/*
 * Binds hot-post entries into a quick adapter's rows: it sizes and loads the cover image, shows
 * the author and the like control, and renders the text with links. Taps on the image or the row
 * open the entry's direct link. A like tap first checks login and plays an animation. When the
 * animation ends, the like flag and count are flipped locally, then requestLike sends the request
 * and reverts the flip if the request fails. The entities list is built from module items by
 * parsing each item's JSON data, and every list-changing method ends with an adapter notify call.
 */
package com.brivatix.forum.activity.Pai.adapter

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.http2.EntityCallback
import user.UserManager
import com.brivatix.forum.R
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.activity.Forum.UserIdProvider
import com.brivatix.forum.activity.Pai.ImageTintUtil
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.BaseView
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiHotEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.util.AvatarLoader
import com.cyrofen.base.util.DrawableTintUtil
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import app.http.ApiClient
import image.ImageLoader
import image.ImageOptions
import api.NewsApiHolder
import retrofit2.Call
import json.JsonUtils

/**
 * layoutResId is handed to the base adapter as the row layout, and the given list is the initial
 * data.
 */
class PaiHotVedioAdapter(var layoutResId: Int, infoFlowPaiHotEntities: ArrayList<InfoFlowPaiHotEntity>) : BaseQuickAdapter<InfoFlowPaiHotEntity, BaseView>(layoutResId, infoFlowPaiHotEntities) {
    /**
     * Holds the same list reference that was passed to the base constructor, so clear, addData,
     * setData and the like updates all work on that instance.
     */
    var entities: ArrayList<InfoFlowPaiHotEntity> = infoFlowPaiHotEntities

    override fun convert(holder: BaseView, item: InfoFlowPaiHotEntity) {
        val ll_zan = holder.getView(R.id.ll_zan)as LinearLayout
        val tv_zan_num = holder.getView(R.id.tv_zan_num) as TextView
        val imv_zan = holder.getView(R.id.imv_zan) as ImageView
        val iv_content = holder.getView(R.id.riv_content) as ImageView
        // Picks a random placeholder colour from the first seven entries of colors; it is used for
        // both the loading and the placeholder state.
        val colorRes = colors[java.util.Random().nextInt(7)]
        if (item.attaches != null && item.attaches.size > 0) {
            // The aspect ratio is width over height of the first attachment, so landscape images
            // give values above 1.
            var ratio: Float = item.attaches[0].width * 1f / item.attaches[0].height
            val maxRatio = 1f * ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 35f)) / 2) / DensityUtils.dip2px(mContext, 116f)
            // keep the image ratio between 0.33 and the column width over 116dp
            if (ratio > maxRatio) {
                ratio = maxRatio
            }
            if (ratio < 0.33f) {
                ratio = 0.33f
            }
            // Width is half of the screen minus 35dp, with integer division. For example, on a
            // 1080px screen with dip2px(35)=105 and dip2px(116)=348, width is 487 and maxRatio is
            // about 1.40. A 1200x600 image (ratio 2.0) is clamped to 1.40 and gets a height of
            // 348, while a ratio of 0.2 is raised to 0.33 and gets a height of about 1475.
            val width = 1f * ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 35f)) / 2)

            val imageParams = iv_content.layoutParams
            imageParams.height = (width / ratio).toInt()
            iv_content.layoutParams = imageParams
            val url = StringHelper.toStringSafe(item.attaches[0].url)
            val imageOptions = ImageOptions.factory.loading(colorRes)
            imageOptions.placeholderRes = colorRes
            imageOptions.fallback = null
            imageOptions.cornerRadius(4)
            imageOptions.isCircle = true
            ImageLoader.display(iv_content, url, imageOptions.build())
            // An attachment of type 2 shows video_time in tv_video; any other type hides that
            // label.
            if (item.attaches[0].type == 2) {
                holder.setText(R.id.tv_video, item.video_time)
                holder.setVisible(R.id.tv_video,true)
            } else {
                holder.setVisible(R.id.tv_video,false)
            }
        } else {
            // With no attachments, the duration label is hidden and the loader is called without a
            // URL but with the same colour options.
            holder.setVisible(R.id.tv_video,false)
            val imageOptions = ImageOptions.factory.loading(colorRes)
            imageOptions.placeholderRes = colorRes
            imageOptions.fallback = null
            imageOptions.cornerRadius(4)
            imageOptions.isCircle = true
            ImageLoader.display(iv_content, "", imageOptions.build())
        }
        val my_avatar = holder.getView(R.id.sdv_head) as ImageView
        // When author is null, the avatar, name, like count, like icon and friend badge are not
        // updated at all.
        if (item.author != null) {
            val avatarUri = Uri.parse("" + item.author.avatar)
            AvatarLoader.loadAvatar(my_avatar, avatarUri)
            my_avatar.setOnClickListener {
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // The author's uid is passed as a string extra under the key "uid".
                intent.putExtra("uid", item.author.uid.toString() + "")
                mContext.startActivity(intent)
            }
            holder.setText(R.id.tv_name, item.author.username)
            tv_zan_num.text = "" + item.like_num
            // A not-liked entry gets the plain white icon, while a liked one gets the pressed icon
            // tinted with the main colour.
            if (!item.hasLiked()) {
                imv_zan.setImageResource(R.mipmap.icon_home_like_white)
            } else {
                val drawable = ContextCompat.getDrawable(mContext,R.mipmap.icon_like_small_pressed)
                ImageTintUtil.tintImageWithMainColor(mContext,drawable,imv_zan)
            }
            // The friend badge is visible only when the author's is_join_meet tag equals 1.
            if (item.author.tags.is_join_meet == 1 ){
                holder.setVisible(R.id.iv_friend,true)
            }else{
                holder.setVisible(R.id.iv_friend,false)
            }
        }
        holder.setVisible(R.id.ll_zan, true)
        ll_zan.setOnClickListener {
            // The like area is made unclickable at the start of each tap. The login branch and
            // requestLike's onAfter make it clickable again.
            holder.getView<View>(R.id.ll_zan).setClickable(false)
            val isLogin = UserManager.getInstance().isLogin()
            if (isLogin) {
                // isFastClick filters out rapid repeated taps, so a second tap inside its window
                // starts no animation or request.
                if (!ClickUtils.isFastClick()) {
                    holder.getView<View>(R.id.ll_zan).setEnabled(false)
                    // The like state is captured before the animation, so the toggle at animation
                    // end uses the state at the moment of the tap.
                    val liked = item.is_liked
                    val animator = AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click) as AnimatorSet
                    animator.setTarget(imv_zan)
                    animator.start()
                    animator.addListener(object : AnimatorListenerAdapter(){
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                        }
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The displayed count is read before it is changed, so requestLike can
                            // restore this exact text if the server call fails.
                            val oldNum = ""+tv_zan_num.text
                            try {
                                // counts abbreviated with "w" are not parsed
                                if (!(""+item.like_num).contains("w")) {
                                    var likeNum =(""+item.like_num).toInt()
                                    // This is an optimistic toggle. For example, with liked=0 and
                                    // like_num 12, the count becomes 13 and is_liked becomes 1;
                                    // with liked=1, 12 becomes 11. Any parse exception is
                                    // swallowed, and the icon and flag are still flipped below.
                                    if (liked == 1) {
                                        likeNum--
                                    } else if (liked==0){
                                        likeNum++
                                    }
                                    item.like_num=likeNum
                                    holder.setText(R.id.tv_zan_num, "" + likeNum)
                                }
                            }catch (e:Exception){}
                            if (liked ==1) {
                                imv_zan.setImageResource(R.mipmap.icon_home_like_white)
                                item.is_liked = 0
                            }else if (liked==0){
                                imv_zan.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_like_small_pressed),ConfigHelper.getColorMainInt(mContext)))
                                item.is_liked = 1
                            }
                            // The request is sent only after the local state has been flipped,
                            // which is why the failure callbacks invert the current state to undo
                            // it.
                            requestLike(item.id, ll_zan, tv_zan_num, imv_zan, oldNum,item)
                        }
                    })
                    // The area is re-enabled right after the animation starts. requestLike
                    // disables it again until its callback finishes.
                    ll_zan.isEnabled=true
                }
            } else {
                // Users who are not logged in are sent to login, and the area becomes clickable
                // again because no request is made.
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                ll_zan.setClickable(true)
            }
        }
        iv_content.isClickable = true
        iv_content.setOnClickListener {
            UrlRouter.open(mContext, item.direct, false)
        }
        val tvContent = holder.getView(R.id.tv_content) as TextView
        // The content is first set as span text and then replaced below by setLinkText's result;
        // the second setText decides what is shown.
        tvContent.setText(SpanLinkUtil.toSpanText(mContext, tvContent, item.content))
        val spanText = SpanLinkUtil.setLinkText(
            mContext,
            false,
            tvContent,
            StringHelper.toStringSafe(item.content),
            StringHelper.toStringSafe(item.content),
            null,
            0,
            0,
            0,
            false,
            0
        )
        tvContent.setText(spanText)
        // Tapping the row opens the same direct link as tapping the image.
        holder.itemView.setOnClickListener {
            UrlRouter.open(mContext, item.direct, false)
        }
    }

    fun clear() {
        // This empties the shared list and then refreshes all rows.
        this.entities.clear()
        notifyDataSetChanged()
    }

    /**
     * The annotation gives this overload the JVM name addModuleItems.
     */
    @JvmName("addModuleItems")
    fun addData(list: List<ModuleItemEntity>?) {
        // Rows are inserted after the old end. For example, 10 existing entries plus 5 parsed
        // items notifies an insert at position 10 with a count of 5; the list is parsed a second
        // time to get that count.
        val preLength = entities.size
        this.entities.addAll(toEntities(list))
        notifyItemRangeInserted(preLength, toEntities(list).size)
    }


    /**
     * This replaces the contents in place and notifies a change over positions 0 to the new size.
     */
    fun setData(list: List<ModuleItemEntity>?) {
        this.entities.clear()
        this.entities.addAll(toEntities(list))
        notifyItemRangeChanged(0,this.entities.size)
    }

    /**
     * These are the colour resources used for the image's loading and placeholder state.
     */
    private val colors = intArrayOf(
        R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8
    )

    /**
     * A linear scan that returns the first entry whose id matches, or -1 if no entry has that id.
     */
    private fun findEntityIndex(sideId: Int): Int {
        val size = entities.size
        for (i in 0 until size) {
            if (sideId == entities[i].id) {
                return i
            }
        }

        return -1
    }

    /**
     * An unknown id is ignored. Otherwise the flag is set and the count moves by one without
     * checking the previous state, so calling with isLike=true twice turns 5 into 7.
     */
    fun updateLikeState(sideId: Int, isLike: Boolean) {
        val index = findEntityIndex(sideId)
        if (index >= 0) {
            var like_num = entities[index].like_num
            if (isLike) {
                entities[index].is_liked = 1
                like_num = like_num + 1
            } else {
                entities[index].is_liked = 0
                like_num = like_num - 1
            }
            entities[index].like_num=like_num
            notifyDataSetChanged()
        }
    }


    private fun requestLike(sideId: Int, ll_zan: LinearLayout, tv_zan_num: TextView, imv_zan: ImageView, oldNum: String,item :InfoFlowPaiHotEntity) {
        // The like area stays disabled while the request is in flight, and onAfter re-enables it.
        ll_zan.isEnabled = false
        ApiClient.provider().createService(PaiService::class.java)
            .requestPaiLike("" + sideId, 0, 2)
            .enqueue(object : EntityCallback<BaseEntity<Void>>() {

                override fun onAfter() {
                    ll_zan.isEnabled = true
                    ll_zan.setClickable(true)
                }

                override fun onSuc(response: BaseEntity<Void>?) {
                    // is_liked has already been flipped here. A value of 0 logs action 1 with the
                    // title, and any other value logs action 2 with the content.
                    if (item.is_liked==0) {
                        NewsApiHolder.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), "" + sideId, StringHelper.toStringSafe(item.title), 1, "6")
                    } else {
                        NewsApiHolder.getApi().thumbsUpLogV2(UserIdProvider.getCurrentUserId(), "" + sideId, StringHelper.toStringSafe(item.content), 2, "6")
                    }
                }

                override fun onOtherRet(response: BaseEntity<Void>?, ret: Int) {
                    // This undoes the optimistic change: the old text is restored and the flag and
                    // count are inverted, so a 12→13 like goes back to 12 with the white icon.
                    tv_zan_num.text = oldNum
                    if (item.hasLiked()) {
                        item.is_liked = 0
                        item.like_num = item.like_num - 1
                        imv_zan.setImageResource(R.mipmap.icon_home_like_white)
                    } else {
                        item.is_liked = 1
                        item.like_num = item.like_num + 1
                        imv_zan.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_like_small_pressed),ConfigHelper.getColorMainInt(mContext)))
                    }
                }

                override fun onFail(call: Call<BaseEntity<Void>>?, t: Throwable?, httpCode: Int) {
                    // Failure handling matches onOtherRet: it restores the captured text and
                    // inverts the flag, the count and the icon.
                    tv_zan_num.text = oldNum
                    if (item.hasLiked()) {
                        item.is_liked = 0
                        item.like_num = item.like_num - 1
                        imv_zan.setImageResource(R.mipmap.icon_home_like_white)
                    } else {
                        item.is_liked = 1
                        item.like_num = item.like_num + 1
                        imv_zan.setImageDrawable(DrawableTintUtil.tintDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_like_small_pressed),ConfigHelper.getColorMainInt(mContext)))
                    }
                }
            })
    }

    fun toEntities(list: List<ModuleItemEntity>?): List<InfoFlowPaiHotEntity> {
        // A null or empty input gives a new empty list. Otherwise each item's data string is
        // parsed as one entity, in order.
        if (list == null ||list.isEmpty()) {
            return ArrayList()
        }else{
            val entities = ArrayList<InfoFlowPaiHotEntity>()
            for (moduleItemEntity in list) {
                entities.add(JsonUtils.fromJson(moduleItemEntity.data,InfoFlowPaiHotEntity::class.java))
            }
            return entities
        }
    }

    /**
     * position must be within entities or the list access throws IndexOutOfBoundsException. Only
     * the flag changes, the count is left untouched, and all rows are refreshed.
     */
    fun setLikeStatus(position: Int, isLike: Int) {
        entities[position].is_liked = isLike
        notifyDataSetChanged()
    }
}
