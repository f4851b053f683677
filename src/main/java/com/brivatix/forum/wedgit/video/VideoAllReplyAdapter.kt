/*
 * Renders one video reply as a single-row module of a vlayout list and wires up its actions.
 * bindData fills the row from the constructor's entity: avatar, tags, reward icon, the reply text
 * with its target user, the attachment image, like state and an optional brief highlight. Tapping
 * reply posts a ReplyInfoEvent on the app bus. Tapping like sends a request whose
 * ReplyLikeCallback writes the new state back into entity and calls refreshLikeState. Long
 * pressing builds a menu whose items depend on ownership and server switches, and showPopMenu maps
 * the tapped index back to copy, report, delete or manage using the mode code chosen with that
 * menu.
 */
package com.brivatix.forum.wedgit.video

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.Pai.ImageTintUtil
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.pai.ReplyInfoEvent
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.entity.photo.PhotoPreviewEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.ReplyEventHelper
import com.cyrofen.base.util.ReportUtils
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.LayerIconsAvatar
import com.cyrofen.base.wedgit.MenuPop
import com.cyrofen.base.wedgit.video.CommentExpandTextView
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.GreyModeUtils

import app.http.ApiClient
import url.ShareUrlBuilder
import image.ImageLoader
import image.ImageOptions
import router.Router
import listener.NoDoubleClickListener
import user.UserManager
import app.http2.EntityCallback
import retrofit2.Call

/**
 * entity is the only item and is changed in place by the like callback and the highlight reset.
 * pid becomes the sideId of reply events. comeFrom 0 turns on the long-press menus and the like
 * button. isPubAuthor lets the author delete replies, but only while the author-delete switch is
 * 1.
 */
class VideoAllReplyAdapter(mContext: Context, val entity: PaiReplyEntity, private val pid: Int, private var comeFrom: Int, private var isPubAuthor: Boolean) : QfModuleAdapter<PaiReplyEntity, VideoAllReplyAdapter.MainViewHolder>() {
    /**
     * Fixed at 1, so getItemCount reports one row, and that row is always bound to entity.
     */
    private var count: Int = 1 //item数量
    var context: Context = mContext
    var inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * One LinearLayoutHelper instance is created here and returned from onCreateLayoutHelper on
     * every call.
     */
    private val layoutHelper: LayoutHelper = LinearLayoutHelper()


    /**
     * Long-press handler attached to the content text, the info relative layout and the info
     * layout, with itemView as the anchor for the pop-up. info and position are stored here, but
     * the menu actions use the adapter's entity, which is the same object that bindData passes in.
     */
    internal inner class ReplyLongClickListener(internal var info: PaiReplyEntity, internal var position: Int, internal var itemView: View) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            val IC_DELETEID = R.mipmap.ic_delete
            val IC_MANAGERID = R.mipmap.ic_manager
            val IC_REPORTID = R.mipmap.ic_report
            val IC_COPYID = R.mipmap.ic_copy
            try {
                val location = IntArray(2)
                itemView.getLocationInWindow(location)
                // Anchor point for setRawXY, offset from the anchor view's window position by half
                // its width on both axes.
                val x = location[0] + itemView.width / 2
                val y = location[1] + itemView.width / 2
                // isAdmin is true only when the viewer is the publication author and the
                // author-delete switch is 1.
                val mAdminSwitch = BaseSettingUtils.getInstance().getAuthorDeleteSwitch() == 1
                val isAdmin = isPubAuthor && mAdminSwitch
                // Other users' replies get copy and report, while the viewer's own replies never
                // get report. Manage is appended as the last item whenever the manage switch is
                // not 0. Delete follows report or copy when it is allowed. Example: another user's
                // reply with manage switch 1, admin-delete switch 0 and isAdmin false gives mode 0
                // with copy, report, manage.
                if (info.user.user_id != UserManager.getInstance().getUid()) {
                    if (if (BaseSettingUtils.getInstance().getManageSwitch() == 0) true else false) {
                        if (BaseSettingUtils.getInstance().getAdminDeleteSwitch() == 1 || isAdmin) {
                            showPopMenu(5, itemView, position, x, y, arrayOf("复制", "举报", "删除"), arrayOf(IC_COPYID, IC_REPORTID, IC_DELETEID))
                        } else {
                            showPopMenu(0, itemView, position, x, y, arrayOf("复制", "举报"), arrayOf(IC_COPYID, IC_REPORTID))
                        }
                    } else {
                        if (BaseSettingUtils.getInstance().getAdminDeleteSwitch() == 1 || isAdmin) {
                            showPopMenu(5, itemView, position, x, y, arrayOf("复制", "举报", "删除", "管理"), arrayOf(IC_COPYID, IC_REPORTID, IC_DELETEID, IC_MANAGERID))
                        } else {
                            showPopMenu(0, itemView, position, x, y, arrayOf("复制", "举报", "管理"), arrayOf(IC_COPYID, IC_REPORTID, IC_MANAGERID))
                        }
                    }
                } else {
                    if (if (BaseSettingUtils.getInstance().getManageSwitch() == 0) true else false) {
                        // For the viewer's own reply, the self-delete switch alone is also enough
                        // to show delete.
                        if (BaseSettingUtils.getInstance().getAdminDeleteSwitch() == 1 || BaseSettingUtils.getInstance().getSelfDeleteSwitch() == 1 || isAdmin) {
                            showPopMenu(1, itemView, position, x, y, arrayOf("复制", "删除"), arrayOf(IC_COPYID, IC_DELETEID))
                        } else {
                            // Copy-only menu, so only index 0 can ever reach showPopMenu's handler
                            // here.
                            showPopMenu(1, itemView, position, x, y, arrayOf("复制"), arrayOf(IC_COPYID))
                        }
                    } else {
                        if (BaseSettingUtils.getInstance().getAdminDeleteSwitch() == 1 || BaseSettingUtils.getInstance().getSelfDeleteSwitch() == 1 || isAdmin) {
                            showPopMenu(4, itemView, position, x, y, arrayOf("复制", "删除", "管理"), arrayOf(IC_COPYID, IC_DELETEID, IC_MANAGERID))
                        } else {
                            showPopMenu(2, itemView, position, x, y, arrayOf("复制", "管理"), arrayOf(IC_COPYID, IC_MANAGERID))
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // Always true, so the long press counts as handled even when an exception above kept
            // the menu from showing.
            return true
        }
    }


    override fun onCreateLayoutHelper(): LayoutHelper? {
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val view = inflater.inflate(R.layout.item_video_comment, parent, false)
        return MainViewHolder(view)
    }


    /**
     * Returns the same entity instance that the like and highlight code change in place.
     */
    override fun getItemData(): PaiReplyEntity {
        return entity
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same view type for every position, because the module has one row layout.
        return 123
    }

    override fun bindData(repholder: MainViewHolder, position: Int, offsetTotal: Int) {
        repholder.avatar.loadAvatar(entity.user.avatar, entity.user.badges)
        repholder.avatar.setOnClickListener { UrlRouter.openUrl(context, entity.user?.direct, false) }
        val gender = entity.user?.gender
        // Tags are shown only for gender 0, 1 or 2; null or any other value hides the level
        // layout.
        if (gender == 2 || gender == 1 || gender == 0) {
            repholder.levelLayout.visibility = View.VISIBLE
            repholder.levelLayout.bindTags(entity.user.tags)
        } else {
            repholder.levelLayout.visibility = View.GONE
        }
        // Types 1 and 2 choose different reward icons, and every other type hides the reward icon.
        // The gift icon is hidden in all branches.
        when (entity.type) {
            0 -> {
                repholder.giftIcon.visibility = View.GONE
                repholder.rewardIcon.visibility = View.GONE
            }
            1 -> {
                repholder.rewardIcon.visibility = View.VISIBLE
                repholder.rewardIcon.setImageResource(R.mipmap.ic_have_reward_gold)
                repholder.giftIcon.visibility = View.GONE
            }
            2 -> {
                repholder.rewardIcon.visibility = View.VISIBLE
                repholder.rewardIcon.setImageResource(R.mipmap.ic_have_reward_cash)
                repholder.giftIcon.visibility = View.GONE
            }
            else -> {
                repholder.rewardIcon.visibility = View.GONE
                repholder.giftIcon.visibility = View.GONE
            }
        }
        repholder.nameView.text = entity.user?.username.toString()
        repholder.tvTime.text = entity.time.toString()
        repholder.locationView.text = entity.ip_location.toString()

        //跟随人相关
        var userName: String? = ""
        try {
            // When the target user's name equals VideoAllReplyView.currentUsername, userName
            // becomes null, so no target name is passed to buildReplySpan; otherwise the target's
            // username is passed. Any exception thrown here is swallowed, which leaves contentView
            // showing its previous text.
            userName = if (VideoAllReplyView.currentUsername.equals(entity.to_user?.username, ignoreCase = false)) {
                null
            } else {
                entity.to_user.username
            }
            repholder.contentView.text = SpanLinkUtil.buildReplySpan(context,
                    repholder.contentView, userName, entity.content, true, true)
        } catch (ignored: Exception) {

        }

        //回复
        repholder.replyText.setOnClickListener {
            // A viewer who is not logged in is sent to LoginActivity. A logged-in viewer who fails
            // the phone binding check gets no event.
            if (UserManager.getInstance().isLogin()) {
                if (!BindPhoneUtils.checkBindPhone(context, 3)) {
                    return@setOnClickListener
                }
                val event = ReplyInfoEvent()
                event.type = "allReply"
                event.replyId = entity.id
                event.sideId = pid
                // Example: a username u with is_author 1 becomes u followed by (楼主). A null user
                // yields only the suffix, or an empty string.
                val fromTitle = if (entity.is_author == 1) {
                    "(楼主)"
                } else {
                    ""
                }
                event.replyUsername = (entity.user?.username ?: "") + fromTitle
                // Posted on the application bus, where sideId carries this adapter's pid and
                // replyId carries the reply being answered.
                MyApplication.getBus().post(event)
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
        // Sets the initial like display. When comeFrom is 0, refreshLikeState below overwrites the
        // icon and count with the reply_zan style and its colors.
        if (entity.is_liked == 1) {
            val drawable = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.video_zan)
            ImageTintUtil.tintImageWithMainColor(context, drawable, repholder.zanIcon)
            repholder.zanNum.setText(entity.liked_num)
            repholder.zanNum.visibility = View.VISIBLE
        } else {
            repholder.zanIcon.setImageResource(R.mipmap.video_zan_black)
            repholder.zanNum.visibility = View.VISIBLE
        }

        // Only comeFrom 0 gets the long-press menus, the like click and refreshLikeState.
        // Otherwise zanLayout keeps whatever visibility it already had and has no click handler.
        if (comeFrom == 0) {
            repholder.zanLayout.visibility = View.VISIBLE
            repholder.contentView.setOnLongClickListener(ReplyLongClickListener(entity, position, repholder.infoLayout))
            repholder.infoRelative.setOnLongClickListener(ReplyLongClickListener(entity, position, repholder.infoLayout))
            repholder.infoLayout.setOnLongClickListener(ReplyLongClickListener(entity, position, repholder.infoLayout))
            repholder.zanLayout.visibility = View.VISIBLE
            repholder.zanLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // Each tap requests a like for entity.id. The server's reply, not a local
                    // toggle, updates entity through ReplyLikeCallback.
                    ApiClient.getInstance().create(PaiService::class.java).requestReplyLike(entity.id).enqueue(ReplyLikeCallback(this@VideoAllReplyAdapter, repholder))
                }
            })
            refreshLikeState(repholder)
        }
        // Tints the root with the main color at 20% alpha for 1000 ms, then restores white and
        // clears isHight, so a later bind does not flash again.
        if (entity.isHight) {
            repholder.rootLayout.setBackgroundColor(GreyModeUtils.withAlpha(ConfigHelper.getColorMainInt(context), 0.2f))
            repholder.rootLayout.postDelayed({
                repholder.rootLayout.setBackgroundColor(Color.WHITE)
                entity.isHight = false
            }, 1000)
        }

        // Only the first attachment is drawn, but a tap passes every attachment's origin_url to
        // the preview, in order.
        if (entity.attaches != null && entity.attaches.size > 0) {
            repholder.image.visibility = View.VISIBLE
            val options = ImageOptions.placeholder(R.color.color_f2f2f2)
            options.errorImage = R.color.color_f2f2f2
            options.transformation = null
            ImageLoader.loadImage(repholder.image, entity.attaches[0].origin_url, options.build())
            repholder.image.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val list = ArrayList<PhotoPreviewEntity>()
                    for (i in entity.attaches.indices) {
                        val url = PhotoPreviewEntity()
                        url.src = entity.attaches[i].origin_url
                        list.add(url)
                    }
                    // The list is rebuilt at tap time, so it can be empty only if attaches became
                    // empty after binding.
                    if (list.size > 0) {
                        val it = Intent(context, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
                        it.putExtra("photo_list", list)
                        it.putExtra("position", position)
                        it.putExtra("hide_num", false)
                        context.startActivity(it)
                    }
                }
            })
        } else {
            repholder.image.visibility = View.GONE
        }
        // Binds the same image again. This click listener replaces the one set above, so the
        // preview always opens at index 0 whatever the position.
        if (entity.attaches != null && entity.attaches.size > 0) {
            repholder.image.visibility = View.VISIBLE
            val options = ImageOptions.placeholder(R.color.color_f2f2f2)
            options.errorImage = R.color.color_f2f2f2
            options.transformation = null
            ImageLoader.loadImage(repholder.image, entity.attaches[0].origin_url, options.build())
            repholder.image.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val list = java.util.ArrayList<PhotoPreviewEntity>()
                    for (i in entity.attaches.indices) {
                        val url = PhotoPreviewEntity()
                        url.src = entity.attaches[i].origin_url
                        list.add(url)
                    }
                    if (list.size > 0) {
                        val it = Intent(context, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
                        it.putExtra("photo_list", list)
                        it.putExtra("position", 0)
                        it.putExtra("hide_num", false)
                        context.startActivity(it)
                    }
                }
            })
        } else {
            repholder.image.visibility = View.GONE
        }

    }


    /**
     * Looks up each child view once, when the holder is created. Kotlin runs property initializers
     * and the init block in declaration order, so the expandable text view is hidden after
     * contentView is found and before rewardIcon is found.
     */
    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var avatar: LayerIconsAvatar = itemView.findViewById(R.id.avatar_item_video_comment)
        var image: ImageView = itemView.findViewById(R.id.rv_image_video)
        var nameView: TextView = itemView.findViewById(R.id.tv_name_item_video_comment)
        var levelLayout: NewUserLevelLayout = itemView.findViewById(R.id.level_item_video_comment)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time_item_video_comment)
        var locationView: TextView = itemView.findViewById(R.id.tv_location_address)
        var contentView: TextView = itemView.findViewById(R.id.tv_content_item_video_comment)

        init {
            // The expandable text view is always hidden, and the reply text is shown in
            // contentView instead.
            itemView.findViewById<CommentExpandTextView>(R.id.extv_content_item_video_comment).visibility = View.GONE
        }

        var rewardIcon: ImageView = itemView.findViewById(R.id.iv_reward_item_video_comment)
        var giftIcon: ImageView = itemView.findViewById(R.id.iv_gift_item_video_comment)
        var zanLayout: LinearLayout = itemView.findViewById(R.id.layout_zan_item_video_comment)
        var zanIcon: ImageView = itemView.findViewById(R.id.iv_zan_item_video_comment)
        var zanNum: TextView = itemView.findViewById(R.id.tv_zannum_item_video_comment)

        /**
         * The nested reply list is hidden at creation, and this adapter never shows it again.
         */
        var replyList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_reply_item_video_comment).apply { visibility = View.GONE }
        var replyText: TextView = itemView.findViewById(R.id.tv_reply_item_video_comment)
        var infoLayout: LinearLayout = itemView.findViewById(R.id.ll_info_item_video_comment)
        var infoRelative: RelativeLayout = itemView.findViewById(R.id.rl_info_item_video_comment)
        var rootLayout: LinearLayout = itemView.findViewById(R.id.root_item_video_comment)

    }

    /**
     * Sends a delete request for reply.id. On success it shows a toast and passes the reply, this
     * adapter, VideoCommentAdapter.sideId and VideoAllReplyView.currentReplyId to
     * ReplyEventHelper.notifyDelete. On failure it only shows a toast, and other return codes
     * produce nothing.
     */
    fun deleteReply(reply: PaiReplyEntity, position: Int) {
        ApiClient.getInstance().create(PaiService::class.java).requestDeleteReply(reply.id).enqueue(object : EntityCallback<BaseEntity<Void>>() {
            override fun onSuc(dataBeanBaseEntity: BaseEntity<Void>) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show()
                ReplyEventHelper.notifyDelete(1, VideoCommentAdapter.sideId, VideoAllReplyView.currentReplyId, reply, this@VideoAllReplyAdapter)
            }

            override fun onFail(call: Call<BaseEntity<Void>>, t: Throwable, httpCode: Int) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show()
            }

            override fun onAfter() {

            }

            override fun onOtherRet(response: BaseEntity<Void>, ret: Int) {

            }
        })
    }

    /**
     * Builds and shows a horizontal pop-up anchored to view at px, py. mode records which items
     * texts holds, so a tapped index can be mapped back. Index 0 is always copy. Index 1 is delete
     * for modes 1 and 4, manage for mode 2 and report otherwise. Index 2 is delete for mode 5 and
     * manage otherwise. Index 3 is manage. Example: mode 5 with copy, report, delete, manage maps
     * index 2 to delete and index 3 to manage.
     */
    fun showPopMenu(mode: Int, view: View, pos: Int, px: Int, py: Int,
                    texts: Array<String>, res: Array<Int>) {
        //Overflow Menu弹出框
        MenuPop.create(context).builder.setAnchorView(view, pos).setRawXY(px, py)
                .setIndicatorSize(20, 20)
                .setItems(texts).setIcons(res)
                .setIconSize(DensityUtils.dp2px(context, 18f))
                .setShowDivider(false).setOrientation(LinearLayout.HORIZONTAL).setTextSize(12).setTextPadding(DensityUtils.dp2px(context, 17f), DensityUtils.dp2px(context, 8f), DensityUtils.dp2px(context, 17f), DensityUtils.dp2px(context, 8f))
                .setOnItemClickListener(object : MenuPop.OnPopuListItemClickListener {
                    override fun onPopuListItemClick(anchorView: View, anchorViewPosition: Int, index: Int) {
                        when (index) {
                            0 -> {
                                //复制
                                val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // 将文本内容放到系统剪贴板里。
                                clipboard.setPrimaryClip(ClipData.newPlainText("reply", entity.content))
                                // Copies the raw entity.content, not the span shown in
                                // contentView.
                                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                            }
                            1 -> {
                                if (mode == 1 || mode == 4) {
                                    //删除
                                    deleteReply(entity, index)
                                } else if (mode == 2) {
                                    //管理
                                    val url = ShareUrlBuilder.getUrl(ShareUrlBuilder.MANAGE_REPLY) + "?id=" + entity.id
                                    IntentHelper.jumpToUrl(context, url, null)
                                } else {
                                    //举报
                                    if (UserManager.getInstance().isLogin()) {
                                        ReportUtils.startReport(context, VideoCommentAdapter.sideId, entity.user.user_id, entity.id)
                                    } else {
                                        val intent = Intent(context, LoginActivity::class.java)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                            2 -> {
                                if (mode == 5) {
                                    //删除
                                    deleteReply(entity, index)
                                } else {
                                    //管理
                                    val url = ShareUrlBuilder.getUrl(ShareUrlBuilder.MANAGE_REPLY) + "?id=" + entity.id

                                    IntentHelper.jumpToUrl(context, url, null)
                                }

                            }
                            else -> {
                                //管理
                                val url = ShareUrlBuilder.getUrl(ShareUrlBuilder.MANAGE_REPLY) + "?id=" + entity.id
                                IntentHelper.jumpToUrl(context, url, null)
                            }
                        }
                    }
                }).setOnDismissListener(PopDismissListener()).show()
    }


    /**
     * Called by bindData and by ReplyLikeCallback after the like state changes. Liked shows the
     * tinted reply_zan icon and always shows the count in the main color. Not liked shows the
     * reply_cancel_zan icon and a grey count, hidden only when liked_num is exactly the string
     * "0"; for example, "0" hides the count and "3" shows it.
     */
    fun refreshLikeState(repholder: MainViewHolder) {
        if (entity.is_liked == 1) {
            val drawable = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.reply_zan)
            ImageTintUtil.tintImageWithMainColor(context, drawable, repholder.zanIcon)
            repholder.zanNum.text = entity.liked_num

            repholder.zanNum.visibility = View.VISIBLE
            repholder.zanNum.setTextColor(ConfigHelper.getColorMainInt(context))
        } else {
            repholder.zanIcon.setImageResource(R.mipmap.reply_cancel_zan)
            if (entity.liked_num.equals("0")) {
                repholder.zanNum.visibility = View.GONE
            } else {
                repholder.zanNum.visibility = View.VISIBLE
            }
            repholder.zanNum.text = entity.liked_num
            repholder.zanNum.setTextColor(Color.parseColor("#666666"))
        }
    }

}
