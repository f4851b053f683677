/*
 * Renders one video comment as a one-item block in a vlayout list: bindData fills a MainViewHolder
 * from the adapter's PaiReplyEntity, nests a VideoReplyAdapter for the replies, and wires avatar,
 * text, like, picture and long-press handlers. comeFrom picks the like endpoint and callback and
 * the popup direction, and it also gates the manage entries. Like callbacks change entity and then
 * call updateLikeState, so every redraw reads entity. On a long press the code picks menu items
 * and a type code, and showMenu turns the tapped index into copy, delete, manage or report. sideId
 * sits in the companion object, so all instances share one value.
 */
package com.brivatix.forum.wedgit.video

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brivatix.forum.R
import com.brivatix.forum.activity.Pai.ImageTintUtil
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.apiservice.VideoApiService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.common.CommonAttachEntity
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.entity.event.pai.ReplyInfoEvent
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.entity.photo.PhotoPreviewEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.DefaultBus
import com.cyrofen.base.util.ReplyEventHelper
import com.cyrofen.base.util.ReportUtils
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.LayerIconsAvatar
import com.cyrofen.base.wedgit.MenuPop
import com.cyrofen.base.wedgit.video.CommentExpandTextView
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

import user.UserManager
import app.http.ApiClient
import app.http2.EntityCallback
import url.ShareUrlBuilder
import image.ImageLoader
import image.ImageOptions
import retrofit2.Call
import router.ActivityLauncher
import router.Router
import listener.NoDoubleClickListener

import java.util.ArrayList

/**
 * Wraps exactly one comment entity. pid goes into the shared sideId, authorUser only feeds
 * isAuthor, and comeFrom defaults to 0 and is read again at each bind and each long press.
 */
class VideoCommentAdapter(mContext: Context, fragmentManager: FragmentManager,
                           entity: PaiReplyEntity, pid: Int, comeFrom: Int = 0,
                           authorUser: CommonUserEntity? = null): QfModuleAdapter<Any, VideoCommentAdapter.MainViewHolder>() {

    private val context = mContext
    private val layoutHelper = LinearLayoutHelper()
    /**
     * Stays at 1 because nothing in this class changes it, so the block always shows the single
     * comment.
     */
    private var itemCount = 1
    val entity: PaiReplyEntity = entity
    var comeFrom = comeFrom
    private var authorUser: CommonUserEntity? = authorUser
    private var fragmentManager = fragmentManager
    private var replyAdapter: VideoReplyAdapter? = null
    private var inflater = LayoutInflater.from(mContext)
    /**
     * Computed once at construction, so a later login or logout does not change it; it is true
     * only when authorUser's user_id equals the current uid at that moment.
     */
    private var isAuthor = authorUser?.user_id == UserManager.getInstance().getUid()

    init {
        // Writes to the companion value, so deletes, replies, reports and nested reply adapters in
        // every instance see the pid of the most recently constructed adapter.
        sideId = pid
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    /**
     * Returns the single entity itself, not a list, which matches the one-item count.
     */
    override fun getData(): Any {
        return this.entity!!
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type because there is only one item layout.
        return 123
    }


    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        // Inflated without attaching to parent; the RecyclerView attaches the view itself.
        val view = inflater.inflate(R.layout.item_video_comment, parent, false)

        return MainViewHolder(view)
    }

    /**
     * Deletes by b.id. On success it shows a toast and tells ReplyEventHelper, passing sideId and
     * this adapter, so listeners can drop the comment. This method does not remove or rebind
     * anything in the adapter, and a failure only shows a toast.
     */
    private fun deleteReply(b: PaiReplyEntity, position: Int) {
        ApiClient.getInstance().create(PaiService::class.java).requestDeleteReply(b.id)
                .enqueue(object : EntityCallback<BaseEntity<Void>>() {
                    override fun onSuc(response: BaseEntity<Void>) {
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                        ReplyEventHelper.notifyDelete(0, sideId, 0, b, this@VideoCommentAdapter)
                    }

                    override fun onFail(call: Call<BaseEntity<Void>>, t: Throwable, httpCode: Int) {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onOtherRet(response: BaseEntity<Void>, ret: Int) {

                    }

                    override fun onAfter() {
                    }
                })
    }

    /**
     * type decides what indexes 1 and 2 do. Index 0 is always copy and index 3 or above always
     * opens manage. Examples: type 1 with [copy, delete] maps 1 to delete; type 2 with [copy,
     * manage] maps 1 to manage; type 4 maps 1 to delete and 2 to manage; type 5 with [copy,
     * report, delete, manage] maps 1 to report, 2 to delete and 3 to manage; types 3 and 6 map 1
     * to report.
     */
    private fun showMenu(type: Int, itemView: View, position: Int, rawx: Int, rawy: Int, items: Array<String>, drawables: Array<Int>) {
        MenuPop
                .create(context)
                .builder
                .anchor(itemView, position)
                .location(rawx, rawy)
                .offset(20, 20)
                .items(items)
                .icons(drawables)
                .iconSize(DensityUtils.dp2px(context, 18f))
                .showArrow(false)
                .style(LinearLayout.HORIZONTAL)
                .textSize(12)
                .padding(DensityUtils.dp2px(context, 17f), DensityUtils.dp2px(context, 8f), DensityUtils.dp2px(context, 17f), DensityUtils.dp2px(context, 8f))
                .setOnItemClickListener(object : MenuPop.OnPopuListItemClickListener {
                    override fun onPopuListItemClick(anchorView: View, anchorViewPosition: Int, i: Int) {
                        when (i) {
                            0 -> {
                                val cmb = this@VideoCommentAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cmb.setPrimaryClip(ClipData.newPlainText("reply", entity.content))
                                Toast.makeText(this@VideoCommentAdapter.context, "复制成功", Toast.LENGTH_SHORT).show()
                            }
                            1 -> {
                                // Types 1 and 4 put delete at index 1 and type 2 puts manage
                                // there; every other type reaches the report branch.
                                if (type == 1 || type == 4) {
                                    deleteReply(entity, i)
                                } else if (type == 2) {
                                    // Manage opens a web page whose URL is the REPLY_MANAGE base
                                    // plus the comment id as the id query parameter.
                                    val shareUrl = ShareUrlBuilder.getUrl(ShareUrlBuilder.REPLY_MANAGE) + "?id=" + entity.id
                                    IntentHelper.openUrl(this@VideoCommentAdapter.context, shareUrl, null)
                                } else {
                                    // Reporting needs a login; otherwise the login screen opens
                                    // and nothing is reported.
                                    if (UserManager.getInstance().isLogin()) {
                                        ReportUtils.report(context, sideId, entity.user.user_id,
                                                entity.id)
                                    } else {
                                        ActivityLauncher.openLogin(context)
                                    }
                                }
                            }
                            2 -> {
                                // Only type 5 has delete at index 2; types 4 and 6 have manage
                                // there.
                                if (type == 5) {
                                    deleteReply(entity, i)
                                } else {
                                    val shareUrl = ShareUrlBuilder.getUrl(ShareUrlBuilder.REPLY_MANAGE) + "?id=" + entity.id
                                    IntentHelper.openUrl(this@VideoCommentAdapter.context, shareUrl, null)
                                }
                            }
                            else -> {
                                val shareUrl = ShareUrlBuilder.getUrl(ShareUrlBuilder.REPLY_MANAGE) + "?id=" + entity.id
                                IntentHelper.openUrl(this@VideoCommentAdapter.context, shareUrl, null)
                            }
                        }
                    }
                })
                .setOnDismissListener(PopDismissListener()).show()

    }

    /**
     * Only reached when comeFrom is 1. It sends ping with the comment id, and PraiseCallback later
     * updates entity and redraws this holder.
     */
    private fun onLikeClick(adapter: VideoCommentAdapter, holder: MainViewHolder, view: View?) {
        ApiClient.getInstance().create(VideoApiService::class.java).ping(1, entity?.id).enqueue(PraiseCallback(adapter,holder))
    }



    /**
     * Opens no input itself. After the login and bound-phone checks it posts a ReplyInfoEvent on
     * DefaultBus, and a subscriber of that event starts the reply. A logged-out user is sent to
     * login, and a failed phone check simply returns.
     */
    private fun onReplyClick() {
        if (UserManager.getInstance().isLogin()) {
            if (!BindPhoneUtils.checkBindPhone(context, 3)){
                return
            }
            val replyInfo = ReplyInfoEvent()
            replyInfo.type = "comment"
            replyInfo.replyId = entity!!.id
            replyInfo.sideId = sideId
            // A fixed suffix is added only when is_author is 1, so user A shows as A followed by
            // that suffix.
            val author = if (entity.is_author == 1) {
                "(楼主)"
            } else {
                ""
            }
            replyInfo.setReplyUsername(entity.user.username + author)
            DefaultBus.post(replyInfo)
        } else {
            ActivityLauncher.openLogin(context)
        }
    }

    /**
     * Draws the like views only from entity.is_liked and entity.liked_num, so callers must update
     * entity first. When liked, the icon is tinted with the main color and the count is always
     * visible, even "0". When not liked, the icon is plain and the count is gray, and the count is
     * hidden only when liked_num is exactly the string "0": "12" is shown and "0" is hidden.
     */
    fun updateLikeState(repholder: MainViewHolder) {
        if (entity?.is_liked == 1) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.reply_zan)
            context?.let { ImageTintUtil.tintImageWithMainColor(it, drawable, repholder.zanIcon) }
            repholder.zanCount.setText(entity!!.liked_num)
            repholder.zanCount.visibility = View.VISIBLE
            repholder.zanCount.setTextColor(ConfigHelper.getColorMainInt(context))
        } else {
            repholder.zanIcon.setImageResource(R.mipmap.reply_cancel_zan)
            if (entity!!.liked_num == "0") {
                repholder.zanCount.visibility = View.GONE
            } else {
                repholder.zanCount.visibility = View.VISIBLE
            }
            repholder.zanCount.setText(entity!!.liked_num)
            repholder.zanCount.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Most of the view setup sits in one try whose catch does nothing. An exception partway
     * through leaves the later views in that block unbound, while the reply list, like and picture
     * sections after it still run.
     */
    override fun bindData(holder: MainViewHolder, position: Int, offsetTotal: Int) {
        try {
            holder.avatar.setAvatar(entity.user.avatar, entity.user.badges)

            holder.avatar.setOnClickListener(View.OnClickListener {
                UrlRouter.open(context, entity!!.user.direct, false)
            })
            val gender = entity.user.gender
            // Tags show only for gender 0, 1 or 2; any other value hides levelLayout.
            if (gender == 0 || gender == 1 || gender == 2) {
                holder.levelLayout.visibility = View.VISIBLE
                holder.levelLayout.setTags(entity.user.tags)
            } else {
                holder.levelLayout.visibility = View.GONE
            }
            // The body text color passed to setExpandText; only type 3 replaces it.
            var colorTxt: Int = Color.parseColor("#222222")
            // type picks the badge. 0 and unknown values hide both icons, 1 and 2 show rewardIcon
            // with different drawables, and 3 shows giftIcon loaded from the first attachment.
            when (entity.type) {
                0 -> {
                    holder.giftIcon.visibility = View.GONE
                    holder.rewardIcon.visibility = View.GONE
                }
                1 -> {
                    holder.rewardIcon.visibility = View.VISIBLE
                    holder.rewardIcon.setImageResource(R.mipmap.ic_have_reward_gold)
                    holder.giftIcon.visibility = View.GONE
                }
                2 -> {
                    holder.rewardIcon.visibility = View.VISIBLE
                    holder.rewardIcon.setImageResource(R.mipmap.ic_have_reward_cash)
                    holder.giftIcon.visibility = View.GONE
                }
                3 -> {
                    colorTxt = Color.parseColor("#FF7A7A")
                    holder.rewardIcon.visibility = View.GONE
                    holder.giftIcon.visibility = View.VISIBLE
                    val giftOptions = ImageOptions.create()
                    giftOptions.placeholderRes = R.color.grey_image_default_bg
                    giftOptions.placeholderDrawable = null
                    giftOptions.errorRes = R.color.grey_image_default_bg
                    giftOptions.errorDrawable = null
                    // Type 3 uses attaches[0] for the gift icon, and the picture section below
                    // skips type 3, so that attachment is not shown twice.
                    ImageLoader.load(holder.giftIcon, (entity.attaches.get(0) as CommonAttachEntity)
                            .origin_url.toString(), giftOptions.build())
                }
                else -> {
                    holder.rewardIcon.visibility = View.GONE
                    holder.giftIcon.visibility = View.GONE
                }
            }
            holder.userName.setText(entity.user.username.toString())
            val create_time = entity.time.toString()
            holder.tvTime.setText(create_time)
            // ip_location decides whether the view is visible, while the text comes from
            // ip_location_region after a separator.
            if (TextUtils.isEmpty(entity.ip_location)) {
                holder.locationText.visibility = View.GONE
            } else {
                holder.locationText.visibility =
                        View.VISIBLE
                holder.locationText.text = " · " + entity.ip_location_region
            }
            // The inner try keeps a failure while building the spans from skipping the click and
            // long-press wiring after it.
            try {
                    // isExpand goes in here and the listener writes it back, so a rebind restores
                    // the expanded or shrunk state.
                    holder.expandText.setExpandText(
                            SpanLinkUtil.getSpannable(
                                    context, holder.expandText,
                                    entity.content + "", true, true
                            ),
                            300, entity.isExpand, colorTxt
                    )
                holder.expandText.setExpandListener(object : CommentExpandTextView.OnExpandListener{
                    override fun onExpand(view: CommentExpandTextView?) {
                        entity.isExpand = true
                    }
                    override fun onShrink(view: CommentExpandTextView?) {
                        entity.isExpand = false
                    }
                })
            } catch (e: Exception) {

            }
            // Tapping either the body or the reply label starts a reply to this comment.
            holder.expandText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onReplyClick()
                }
            })
            holder.replyText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onReplyClick()
                }
            })
            // Every long-press listener is given holder.avatar as its anchor, so the popup is
            // placed relative to the avatar and not to the pressed view.
            holder.infoContainer.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
            holder.infoLayout.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
            holder.expandText.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
            if (comeFrom == 0) {
                holder.infoContainer.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
                holder.infoLayout.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
                holder.expandText.setOnLongClickListener(LongPressListener(entity, position, holder.avatar))
            }
        } catch (e: Exception) {
        }
        // A new layout manager and VideoReplyAdapter are created on every bind, and replyAdapter
        // keeps only the latest one. isClickReplyItem is passed through to the nested adapter.
        if (entity!!.items != null && entity!!.items.size > 0) {
            holder.replyList.visibility = View.VISIBLE
            holder.replyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            replyAdapter = VideoReplyAdapter(context, fragmentManager, entity.reply_num.toInt(), entity.user.username, sideId,
                entity.id, comeFrom, isAuthor)
            holder.replyList.adapter = replyAdapter
            replyAdapter?.setReplyData(entity.items, entity.isClickReplyItem)
        } else {
            holder.replyList.visibility = View.GONE
        }
        // comeFrom 1 and comeFrom 0 use different like requests and callbacks. For any other value
        // zanLayout keeps the visibility it had and gets no listener from this code.
        if (comeFrom == 1) {
            holder.zanLayout.visibility = View.VISIBLE
            holder.zanLayout.setOnClickListener { onLikeClick(this,holder, it) }
        }
        if (comeFrom == 0) {
            holder.zanLayout.visibility = View.VISIBLE
            // NoDoubleClickListener filters rapid repeat taps; CommentReplyLikeCallback gets this
            // adapter and holder so it can redraw.
            holder.zanLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    ApiClient.getInstance().create(PaiService::class.java).requestReplyLike(entity.id)
                            .enqueue(CommentReplyLikeCallback(this@VideoCommentAdapter, holder))
                }
            })
        }
        // Runs after the listeners are set, so the holder shows the current state of entity even
        // before any request.
        updateLikeState(holder)
        // The picture is hidden when attaches is null or empty, and for type 3, where the first
        // attachment is the gift icon.
        if (entity!!.attaches == null || entity!!.attaches.size <= 0 || entity!!.type == 3) {
            holder.picture.visibility = View.GONE
        } else {
            holder.picture.visibility = View.VISIBLE
            val pictureOptions = ImageOptions.createWithColor(R.color.color_f2f2f2)
            pictureOptions.placeholderRes = R.color.color_f2f2f2
            pictureOptions.placeholderDrawable = null
            pictureOptions.cornerRadius(6)
            pictureOptions.centerCrop = true
            ImageLoader.load(holder.picture, (entity!!.attaches.get(0) as CommonAttachEntity).origin_url, pictureOptions.build())
            // Builds the preview list from every attachment's origin_url, not just the first, and
            // opens the viewer at index 0.
            holder.picture.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    var photolist: ArrayList<PhotoPreviewEntity>? = ArrayList<PhotoPreviewEntity>()
                    for (i in 0 until entity!!.attaches.size) {
                        val preview = PhotoPreviewEntity()
                        preview.src = (entity!!.attaches.get(i) as CommonAttachEntity).origin_url
                        photolist?.add(preview)
                    }
                    if (photolist!!.size > 0) {
                        val intent = Intent(context, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
                        intent.putExtra("photo_list", photolist)
                        intent.putExtra("position", 0)
                        intent.putExtra("hide_num", false)
                        context.startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * Chooses the menu items and type code from who wrote the reply and from the server settings,
     * and places the popup centered across the screen. It returns true even when an exception is
     * swallowed, so the long press is always consumed.
     */
    inner class LongPressListener(info: PaiReplyEntity, position: Int, itemView: View) : View.OnLongClickListener {
        var info: PaiReplyEntity = info
        var position: Int = position
        var itemView: View = itemView

        override fun onLongClick(v: View): Boolean {
            val icon_delete = R.mipmap.ic_delete
            val icon_manager = R.mipmap.ic_manager
            val icon_report = R.mipmap.ic_report
            val icon_copy = R.mipmap.ic_copy
            try {
                val location = IntArray(2)
                itemView.getLocationOnScreen(location)
                // y sits above the anchor by its height plus 8dp when comeFrom is 0, below it by
                // the same amount when comeFrom is 1, and is 0 otherwise. For example, with the
                // anchor top at 500px, a height of 100px and 8dp = 24px, y is 376 or 624.
                val click_x = DensityUtils.getScreenWidth(context) / 2
                var click_y = 0
                if (comeFrom == 0) {
                    click_y = location[1] - itemView.height - DensityUtils.dp2px(context, 8.0f)
                }
                if (comeFrom == 1) {
                    click_y = location[1] + itemView.height + DensityUtils.dp2px(context, 8.0f)
                }
                //楼主相关的回复，按设置允许删除
                var author = false
                // author needs an author relation (the current user is the thread author, or the
                // reply is marked as the author's) and also the author-delete setting equal to 1.
                if (isAuthor || info.is_author == 1) {
                    if (BaseSettingUtils.getInstance().getAuthorDeleteReply() == 1) {
                        author = true
                    }
                }
                //是否是自己的回复
                if (info.user.user_id == UserManager.getInstance().getUid()) {
                    //是否显示管理
                    if (BaseSettingUtils.getInstance().getReplyManage() != 0 && comeFrom == 0) {
                        // For the user's own reply, delete is offered if own-delete, any-delete or
                        // author allows it. Manage appears only when reply management is on and
                        // comeFrom is 0.
                        if (BaseSettingUtils.getInstance().getDeleteOwnReply() == 1 || BaseSettingUtils.getInstance().getDeleteAnyReply() == 1 || author) {
                            //可复制可管理可删除
                            showMenu(4, itemView, position, click_x, click_y, arrayOf("复制", "删除", "管理"), arrayOf(icon_copy, icon_delete, icon_manager))
                        } else {

                            //可复制可管理
                            showMenu(2, itemView, position, click_x, click_y, arrayOf("复制", "管理"), arrayOf(icon_copy, icon_manager))
                        }
                    } else {
                        // Both branches pass type 1; with only copy listed, the delete mapping at
                        // index 1 never fires.
                        if (BaseSettingUtils.getInstance().getDeleteOwnReply() == 1 || BaseSettingUtils.getInstance().getDeleteAnyReply() == 1 || author) {
                            //可复制可删除
                            showMenu(1, itemView, position, click_x, click_y, arrayOf("复制", "删除"), arrayOf(icon_copy, icon_delete))
                        } else {
                            //仅可复制
                            showMenu(1, itemView, position, click_x, click_y, arrayOf("复制"), arrayOf(icon_copy))
                        }
                    }
                } else {
                    // For someone else's reply, own-delete no longer counts; only any-delete or
                    // author allows deleting.
                    if (BaseSettingUtils.getInstance().getReplyManage() != 0 && comeFrom == 0) {
                        if (BaseSettingUtils.getInstance().getDeleteAnyReply() == 1 || author) {
                            //可举报可管理可删除
                            showMenu(5, itemView, position, click_x, click_y, arrayOf("复制", "举报", "删除", "管理"), arrayOf(icon_copy, icon_report, icon_delete, icon_manager))
                        } else {
                            //可举报可管理
                            showMenu(6, itemView, position, click_x, click_y, arrayOf("复制", "举报", "管理"), arrayOf(icon_copy, icon_report, icon_manager))
                        }
                    } else {
                        // Type 5 here puts delete at index 2 and has no manage entry, so index 3
                        // never occurs.
                        if (BaseSettingUtils.getInstance().getDeleteAnyReply() == 1 || author) {
                            //可举报可删除
                            showMenu(5, itemView, position, click_x, click_y, arrayOf("复制", "举报", "删除"), arrayOf(icon_copy, icon_report, icon_delete))
                        } else {
                            //可举报
                            showMenu(3, itemView, position, click_x, click_y, arrayOf("复制", "举报"), arrayOf(icon_copy, icon_report))
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return true
        }

    }

    /**
     * Inner so that init can use the adapter's context for the dp radius. Each created view is
     * looked up once; hiddenContent is hidden for good and replyList gets its rounded background
     * here instead of at bind time.
     */
    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: LayerIconsAvatar
        var userName: TextView
        var picture: ImageView
        var levelLayout: NewUserLevelLayout
        var tvTime: TextView
        var hiddenContent: TextView
        var expandText: CommentExpandTextView
        var rewardIcon: ImageView
        var giftIcon: ImageView
        var zanLayout: LinearLayout
        var zanIcon: ImageView
        var zanCount: TextView
        var replyList: RecyclerView
        var replyText: TextView
        var infoLayout: LinearLayout
        var infoContainer: RelativeLayout
        var locationText: TextView

        init {
            avatar = itemView.findViewById(R.id.avatar_item_video_comment)
            userName = itemView.findViewById(R.id.tv_name_item_video_comment)
            picture = itemView.findViewById(R.id.rv_image_video)
            levelLayout = itemView.findViewById(R.id.level_item_video_comment)
            tvTime = itemView.findViewById(R.id.tv_time_item_video_comment)
            hiddenContent = itemView.findViewById(R.id.tv_content_item_video_comment)
            hiddenContent.visibility = View.GONE
            expandText = itemView.findViewById(R.id.extv_content_item_video_comment)
            rewardIcon = itemView.findViewById(R.id.iv_reward_item_video_comment)
            giftIcon = itemView.findViewById(R.id.iv_gift_item_video_comment)
            zanLayout = itemView.findViewById(R.id.layout_zan_item_video_comment)
            zanIcon = itemView.findViewById(R.id.iv_zan_item_video_comment)
            zanCount = itemView.findViewById(R.id.tv_zannum_item_video_comment)
            replyList = itemView.findViewById(R.id.rv_reply_item_video_comment)
            ViewShapeUtil.setRoundColor(replyList, Color.parseColor("#F8F9FA"), DensityUtils.dp2px(context, 4f))
            replyText = itemView.findViewById(R.id.tv_reply_item_video_comment)
            infoLayout = itemView.findViewById(R.id.ll_info_item_video_comment)
            infoContainer = itemView.findViewById(R.id.rl_info_item_video_comment)
            locationText = itemView.findViewById(R.id.tv_location_address)
        }
    }

    /**
     * Public and mutable, so any code can read or change it; every instance sees the same value.
     */
    companion object {
        // 所属帖子的id
        var sideId = 0
    }

}
