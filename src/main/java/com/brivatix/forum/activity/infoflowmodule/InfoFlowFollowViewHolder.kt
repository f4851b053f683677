/*
 * Binds one follow-feed entry, an InfoFollowEntity, to a recycled row and wires every tap on that
 * row. bindView is the entry point: it fills the author header, picks one of three body layouts (a
 * plain post, a repost of a post card, or an inline repost), and then binds location, likes,
 * share, comments, summary and the top comment. The helper binders (bindExpandText, bindImages,
 * bindRetweetImages, bindVideoCover) switch visibility between a shared image grid and a single
 * video cover. Click handlers live in the companion object and in small callback classes. Network
 * results from following and sharing write straight back into the entity and the holder's views,
 * so the holder must still show that entity when they arrive.
 */
package com.brivatix.forum.activity.infoflowmodule

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.activity.StringHelper
import com.quadalio.module.R
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.business.followinfoflow.FollowFlowImageAdapter
import com.cyrofen.base.entity.AttachesEntity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.MixInfoOptionEntity
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.entity.follow.Address
import com.cyrofen.base.entity.follow.Content
import com.cyrofen.base.entity.follow.InfoFollowEntity
import com.cyrofen.base.entity.follow.TopComment
import com.cyrofen.base.entity.pai.PaiZhuanFaEntity
import com.cyrofen.base.entity.pai.TopicEntity
import com.cyrofen.base.entity.photo.PhotoPreviewEntity
import com.cyrofen.base.entity.video.VideoShareInfoEntity
import com.cyrofen.base.entity.webview.LocalShareEntity
import com.cyrofen.base.entity.webview.ShareEntity
import com.cyrofen.base.module.ProxyAdapterDelegate
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.util.DrawableUtils
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.FontScaleUtils
import com.cyrofen.base.util.ForwardContentHelper
import com.cyrofen.base.util.ReplyEventHelper
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.CustomRecyclerView
import com.cyrofen.base.wedgit.JsReplyView
import com.cyrofen.base.wedgit.LayerIconsAvatar
import com.cyrofen.base.wedgit.TextEllipsizeLayout
import com.cyrofen.base.wedgit.TextTopicGridSpaceItemDecoration
import com.cyrofen.base.wedgit.UserLevelLayout
import com.cyrofen.base.wedgit.VideoCommentView
import com.cyrofen.base.wedgit.custom.ReplyConfig
import com.cyrofen.base.wedgit.dialog.MixInfoOptionDialog
import com.cyrofen.base.wedgit.dialog.PaiItemManagerDialog
import com.cyrofen.base.wedgit.video.CommentExpandTextView
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder
import com.cyrofen.qfui.rlayout.RImageView
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.IdCardUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils

import user.UserManager
import app.http2.EntityCallback
import clicklistener.LongClickCopyListener
import image.ImageLoader
import image.ImageOptions
import media.MediaUriUtils
import app.http.ApiClient
import router.Router
import app.share.ShareDialog
import share.ShareActionListener
import store.ColumnStore

import retrofit2.Call

/**
 * Touch listeners are set on the image grid to pass events on to the row, which is why the
 * accessibility lint warning is suppressed for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
class InfoFlowFollowViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Looked up once per holder because the grid is rebound on every bind, both for plain posts
     * and for reposts.
     */
    private val clvImages: CustomRecyclerView = getView(R.id.clv_images)
    /**
     * Grid spacing of 6dp, converted to pixels for this context. It is created once per holder and
     * only exposed through the getter, so whoever adds it to the grid decides when, and must avoid
     * adding it twice.
     */
    private val itemDecoration = TextTopicGridSpaceItemDecoration(view.context, DensityUtils.dp2px(view.context, 6f))

    fun getCustomRecyclerView(): CustomRecyclerView = clvImages

    fun getItemDecoration(): TextTopicGridSpaceItemDecoration = itemDecoration

    fun getItemView(): View = itemView

    /**
     * Builds the title span from the feed's title, tags and author id, and shows it in a
     * collapsible text view limited to 290dp in width. Tapping the text, or asking it to expand,
     * opens the feed's direct link instead of expanding in place. Last, it applies the read or
     * unread title color.
     */
    fun bindExpandText(context: Context, entity: InfoFollowEntity) {
        val etv = getView<CommentExpandTextView>(R.id.expand_text_view)
        etv.setExpandable(true)

        // The tags and the author's user id are passed so the span builder can produce topic and
        // mention links in the link color. The remaining numeric and boolean flags are passed
        // through as they stand.
        var content = SpanLinkUtil.buildTitleSpan(context, etv, entity.feed.title, true, entity.feed.tags, 0, 1, entity.user.user_id, true, R.color.blue_3d8ec1, false)

        etv.setExpandText(content, DensityUtils.dp2px(context, 290f), false, context.resources.getColor(R.color.color_222222))

        etv.setOnClickListener {
            openFeedDirect(context,entity,it)
        }

        // Expanding leaves the list and opens the full feed through the login-checked router.
        // Collapsing does nothing.
        etv.setExpandListener(object : CommentExpandTextView.OnExpandListener {
            override fun onShrink(view: CommentExpandTextView?) {
            }

            override fun onExpand(view: CommentExpandTextView?) {
                Router.jumpWithLogin(context, entity.feed.direct, false)
            }

        })
        // The copy text is read here, after setExpandText has run, so a long press copies the text
        // that was shown at bind time.
        etv.setOnLongClickListener(LongClickCopyListener(context, etv.text.toString()))

        // Called last so the read-state color overrides the color that setExpandText applied.
        bindTitleColor(entity.feed)
    }

    /**
     * Chooses between a single video cover and the image grid for a plain post. If play_button is
     * 1 and there is at least one attachment, the first attachment becomes a video cover sized
     * from its width and height. Otherwise, if attach_num is positive, the grid shows the
     * attachments. Otherwise both views are hidden. When play_button is 1 but the attachment list
     * is null or empty, no visibility is changed, so the row keeps whatever its previous bind
     * left.
     */
    fun bindImages(context: Context, content: Content, recycledViewPool: RecyclerView.RecycledViewPool) {
        val rlVideo: RelativeLayout = getView(R.id.rl_video)
        val rlPlay: RelativeLayout = getView(R.id.rl_play)
        // Sharing one pool lets grid cells be reused across rows, not only within one grid.
        clvImages.setRecycledViewPool(recycledViewPool)
        when {
            content.play_button == 1 -> {
                if (content.attaches?.isNotEmpty() == true) {
                    clvImages.visibility = View.GONE
                    rlVideo.visibility = View.VISIBLE
                    content.attaches!![0].apply {
                        // The feed's direct link becomes the click target of the cover. The
                        // attachment url is passed as the cover image, and the separate url
                        // argument is null.
                        bindVideoCover(context, content.direct, null, url, width, height)
                    }
                    rlPlay.visibility = View.VISIBLE
                }
            }
            content.attach_num > 0 -> {
                clvImages.visibility = View.VISIBLE
                rlVideo.visibility = View.GONE
                bindImageGrid(context, clvImages, content, content.attaches)
            }
            else -> {
                clvImages.visibility = View.GONE
                rlVideo.visibility = View.GONE
            }
        }

    }

    /**
     * Lays out the attachments in a 3-column grid. A new adapter is built on each bind, so the
     * grid never shows attachments from the previous entity. Tapping the grid opens the content's
     * direct link.
     */
    fun bindImageGrid(context: Context, clvImages: RecyclerView, content: Content, attaches: List<AttachesEntity>?) {
        val layoutManager = GridLayoutManager(context, 3)
        val adapter = FollowFlowImageAdapter(context, attaches, content.direct)
        clvImages.layoutManager = layoutManager
        clvImages.adapter = adapter

        clvImages.setOnClickListener {
            openContentDirect(context,content,it)
        }
        // Forwards touches to the row's own onTouchEvent, so presses on the grid also drive the
        // row's press state and click handling.
        clvImages.setOnTouchListener { v, event -> onHolderTouch(this, v, event) }
    }

    /**
     * Shows the like count and a liked or unliked icon. The count is shown only when like_num is a
     * non-empty value that passes the numeric check and parses to more than 0. For example, "12"
     * shows 12, while "0", an empty value or "abc" leaves the label blank.
     */
    fun bindLike(context: Context, entity: InfoFollowEntity) {
        val imgLike = getView<ImageView>(R.id.img_zan)
        val tvLike = getView<TextView>(R.id.tv_zan)

        // The nested lets map null, empty and non-numeric values to 0 before the comparison with
        // 0, so toInt only runs on strings that passed the numeric check.
        tvLike.text = if ((entity.like_num?.let { if (it.isNotEmpty() && IdCardUtils.isNumeric(entity.like_num)) entity.like_num?.toInt() else 0 }
                        ?: 0) > 0) entity.like_num ?: "" else ""

        // For a liked entry, both the icon and the text take the skin's main color. The selected
        // drawable is tinted at runtime instead of using a pre-colored resource.
        if (entity.is_like == 1) {
            var draw = ContextCompat.getDrawable(context, R.mipmap.icon_follow_flow_like_selected)
            imgLike.setImageDrawable(DrawableUtils.tint(draw, ConfigHelper.getColorMainInt(context)))
            tvLike.setTextColor(ConfigHelper.getColorMainInt(context))
        } else {
            imgLike.setImageResource(R.mipmap.ic_forum_like_unselected)
            tvLike.setTextColor(context.resources.getColor(R.color.color_222222))
        }
    }

    /**
     * Shows the address row only when the address text is non-empty, and sets its tap to open the
     * nearby-dynamics page for that address. The click listener is set before the visibility
     * decision, so a hidden row still holds a listener.
     */
    fun bindLocation(context: Context, direct: InfoFollowEntity) {
        val address = direct.address

        val icon = getView<ImageView>(R.id.imv_location)
        icon.setBackgroundResource(R.mipmap.icon_location_trainangle)
        setOnClickListener(R.id.address_Layout) {
            openLocation(direct,address,context,it)
        }

        if (TextUtils.isEmpty(address?.string)) {
            setGone(R.id.address_Layout, false)
        } else {
            setVisible(R.id.address_Layout, true)
            setText(R.id.tv_address, address?.string ?: "")
        }
    }

    /**
     * Same choice as bindImages, but for the attachments of the reposted entity. Preconditions:
     * reweet and its attachment list are non-null and have at least one item. bindView checks the
     * size before calling, and the !! on the list throws otherwise. Only the first attachment's
     * type decides the layout, so a mixed list whose first item is type 2 shows just that one
     * video.
     */
    fun bindRetweetImages(context: Context, content: Content, recycledViewPool: RecyclerView.RecycledViewPool, reweet: PaiZhuanFaEntity?) {
        val rlVideo: RelativeLayout = getView(R.id.rl_video)
        val rlPlay: RelativeLayout = getView(R.id.rl_play)
        clvImages.setRecycledViewPool(recycledViewPool)
        when(reweet?.attaches!![0].type) {
            2 -> {
                clvImages.visibility = View.GONE
                rlVideo.visibility = View.VISIBLE
                reweet?.attaches!![0].apply {
                    // The cover falls back to thumb_url when the attachment url is empty. Tapping
                    // it opens the repost's own direct link, not the outer feed's link.
                    bindVideoCover(context, reweet?.direct, null, if (TextUtils.isEmpty(url)) thumb_url else url, width, height)
                }
                rlPlay.visibility = View.VISIBLE
            }
            else -> {
                clvImages.visibility = View.VISIBLE
                rlVideo.visibility = View.GONE
                // The grid is given the outer content, so tapping the grid itself opens the outer
                // feed's link, while the adapter lists the repost's attachments.
                bindImageGrid(context, clvImages, content, reweet?.attaches)
            }
        }

    }

    /**
     * Sizes the video frame to keep the source aspect ratio, loads the cover into it, and makes
     * the frame open the given direct link. Landscape sources use the long width dimension, and
     * square or portrait sources use the small width. For example, 1920x1080 takes the long width
     * W and gets a height of W*1080/1920, about 0.56W, while 720x1280 takes the small width S and
     * gets a height of S*1280/720, about 1.78S. Returns the holder so calls can be chained.
     */
    fun bindVideoCover(context: Context, direct: String?, url: String?, coverUrl: String?, width: Int, height: Int): BaseViewHolder {
        val coverView = getView<ImageView>(R.id.sdv_cover)
        val playImg = getView<ImageView>(R.id.imv_play)
        val videoLay = getView<RelativeLayout>(R.id.rl_video)
        // The cast assumes the video frame sits inside a FrameLayout. A different parent in the
        // layout would throw a ClassCastException here.
        val videoParam = videoLay.layoutParams as FrameLayout.LayoutParams
        if (width > height) { //长图
            videoParam.width = ResUtils.getDimension(R.dimen.list_video_long_width).toInt()
            videoParam.height = (videoParam.width * (height.toFloat() / width)).toInt()
        } else {//短图
            videoParam.width = ResUtils.getDimension(R.dimen.list_video_small_width).toInt()
            videoParam.height = (videoParam.width * (height.toFloat() / width)).toInt()
        }
        videoLay.layoutParams = videoParam
        // Only an RImageView cover gets the rounded-corner radius option. Other ImageView types
        // load the same placeholder and error colors without corners.
        if (getView<View>(R.id.sdv_cover) is RImageView) {
            ImageLoader.loadUri(getView<ImageView>(R.id.sdv_cover), MediaUriUtils.getUriWithPath(context, coverUrl), ImageOptions.placeholder(R.color.color_c3c3c3).apply {
                errorRes = R.color.color_c3c3c3
                errorDrawable = null
                cornerRadius = context.resources.getDimension(R.dimen.info_flow_gradient_corner).toInt()
            }.build())
        } else {
            ImageLoader.loadUri(getView<ImageView>(R.id.sdv_cover), MediaUriUtils.getUriWithPath(context, coverUrl), ImageOptions.placeholder(R.color.color_c3c3c3).apply {
                errorRes = R.color.color_c3c3c3
                errorDrawable = null
            }.build())
        }

        coverView.visibility = View.VISIBLE
        playImg.visibility = View.VISIBLE
        videoLay.setOnClickListener {
            openDirect(context,direct,it)
        }

        return this
    }

    /**
     * Opens a reply composer for logged-in users who are not blocked by the face-auth limit.
     * Otherwise it does nothing. target_type 1 uses the JS reply view, target_type 2 uses the
     * video comment view, and any other type does nothing. replyNum is parsed once and captured by
     * the reply listener, so each successful reply in the same dialog adds 1. For example, "3"
     * becomes "4", then "5", and the result is written back to both the entity and the comment
     * label.
     */
    fun showCommentDialog(context: Context, entity: InfoFollowEntity, tvComment: TextView, fragmentManager: FragmentManager) {
        // An empty or null reply_num starts the count at 0. A non-numeric value makes toInt throw.
        var replyNum = if (StringUtils.isEmpty(entity.reply_num ?: "")) 0 else (entity.reply_num ?: "").toInt()
        if (UserManager.getInstance().isLogin() && !FaceAuthLimitUtil.isFaceAuthLimited(1)) {
            if (entity.target_type == 1) {
                val jsReplyView = JsReplyView()
                val replyConfig = ReplyConfig()
                replyConfig.page_title_pre = ""
                replyConfig.page_title_after = entity.user.username + ""
                // The placeholder set in the base settings wins. The bundled video comment hint is
                // used only when that setting is empty.
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())) {
                    replyConfig.contentPlaceholder = context.resources.getString(R.string.video_comment_hint)
                } else {
                    replyConfig.contentPlaceholder = BaseSettingUtils.getInstance().getReplyPlaceholder()
                }
                replyConfig.hideUser = 0
                replyConfig.login = 0
                replyConfig.content = 1
                replyConfig.style = 0
                replyConfig.emoticon = 1
                replyConfig.at = 1
                replyConfig.attach = 3
                replyConfig.filter_type = 1
                replyConfig.callBackName = ""
                // Attachment rules for the composer are passed as a JSON string: up to 9 pictures,
                // a 1280 maximum picture size and a compression option of 80.
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}"
                // The title is asserted non-null here, so a null feed title throws before the
                // dialog shows.
                jsReplyView.showReply(fragmentManager, replyConfig, null, true, 1, entity.target_id, entity.target_id, "0", entity.user.uid.toString(), "0", entity.feed.title!!, null)
                jsReplyView.onReplyListener = JsReplyView.OnReplyListener {
                    replyNum++
                    entity.reply_num = replyNum.toString()
                    tvComment.text = entity.reply_num
                }
            } else if (entity.target_type == 2) {
                val videoCommentView = VideoCommentView()
                videoCommentView.showComment(fragmentManager, entity.target_id, 0, entity.user.username + "", entity.feed.title!!, true, 0)
                videoCommentView.setOnReplyListener { callBackEntity ->
                    replyNum++
                    entity.reply_num = replyNum.toString()
                    tvComment.text = entity.reply_num
                    // Besides updating the count, the video path broadcasts the new reply data for
                    // this target id, so other screens can show it.
                    ReplyEventHelper.postNewReply(entity.target_id, callBackEntity?.reply?.data)
                }
            }
        }
    }

    /**
     * Shows the forum share dialog at once, then asks the server for share details.
     * ShareInfoCallback fills in the share options when they arrive. Any exception during setup is
     * swallowed and no dialog appears.
     */
    fun showShareDialog(context: Context, entity: InfoFollowEntity) {
        try {
            // The first attachment's url is carried along as the video url for the share entity.
            // It is used only when at least one attachment exists.
            val url = if (entity.feed.attaches != null && entity.feed.attaches!!.isNotEmpty()) entity.feed.attaches!![0].url else ""
            // A red packet can be added only if the viewer is logged in, owns the entry, both
            // red-packet switches are 1 and the feed has no red packet yet (redpkg == 0). Any
            // non-zero redpkg instead enables the packet record option.
            val canAddRedPacket = UserManager.getInstance().isLogin() && entity.user.user_id == UserManager.getInstance().getUid()
                    && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1 && BaseSettingUtils.getInstance().getPaiRedPacketSwitch() == 1
                    && entity.feed.redpkg == 0
            val hasRedPacket = entity.feed.redpkg != 0
            val builder = ShareDialog.Builder(context, 1)
            builder.withCollect(true)
            builder.withReport(true)
            builder.withDelete(UserManager.getInstance().isLogin() && entity.user.user_id == UserManager.getInstance().getUid())
            builder.withAddSharePacket(canAddRedPacket)
            builder.withPacketRecord(hasRedPacket)
            builder.withSavePhoto(false)
            val shareDialog = builder.build()
            val shareEntity = ShareEntity()
            shareEntity.setRedPacketStatus(entity.feed.redpkg)
            shareDialog.showForumShare(shareEntity, null)
            ApiClient.getInstance().create(PaiService::class.java).shareInfo(entity.target_type, entity.target_id, null)
                    .enqueue(ShareInfoCallback(entity, context, url, shareDialog))
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the read state stored for the feed id to pick a gray for read entries or the home title
     * color for unread ones. Both the expand text view and the repost text layout get the color,
     * whichever of them is visible.
     */
    fun bindTitleColor(feed: Content) {
        val isReadColor = ColumnStore.isRead(feed.id.toString())
        val etv = getView<CommentExpandTextView>(R.id.expand_text_view)
        val tv = getView<TextEllipsizeLayout>(R.id.tv_img_zhuanfa)
        val color = if (isReadColor) {
            ContextCompat.getColor(ActivityUtils.getContext(), R.color.color_8e8e8e)
        } else {
            ContextCompat.getColor(ActivityUtils.getContext(), R.color.home_title_text_color)
        }
        etv.setTextColor(color)
        tv.setContentTextColor(color)
    }

    /**
     * Binds everything for one row and returns early for a null entity. Views are shown or hidden
     * on every path because holders are recycled. Each branch sets the views that the other
     * branches may have changed, so removing a set call can leak state from an earlier row.
     */
    fun bindView(context: Context, entity: InfoFollowEntity?, mFragmentManager: FragmentManager, infoFlowFollowAdapter: InfoFlowFollowAdapter, adapter: ProxyAdapterDelegate, recycledViewPool: RecyclerView.RecycledViewPool, listener: PaiItemManagerDialog.OnUpdateListListener) {
        if (entity == null) return


        val user = entity.user
        val feed = entity.feed
        // A tap anywhere on the row opens the feed, marks it read and recolors the title (see
        // onContentClick).
        itemView.setOnClickListener { onContentClick(context, feed, this, it) }
        getView<LayerIconsAvatar>(R.id.la_avatar).loadAvatar(user.avatar, user.badges) {
            onAvatarClick(feed,user,context,it)
        }
        setText(R.id.tv_name, user.username ?: "")
        setText(R.id.tv_time, feed.time_text ?: "")

        val levelLayout = getView<UserLevelLayout>(R.id.level_view)
        levelLayout.bindTags(user.tags)

        // Adds a 2dp top gap under the name only when a username is present, so the level tags do
        // not leave a gap under an empty name.
        val layoutParams = levelLayout.layoutParams as LinearLayout.LayoutParams
        if (StringUtils.isNotEmpty(user.username)) {
            layoutParams.topMargin = DensityUtils.dp2px(context, 2f)
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(context, 0f)
        }

        // is_followed values of 1 or -1 show the right-top area. Any other value shows the follow
        // button instead, and FollowRequestCallback and onMoreOptionResult switch the same pair
        // after a change.
        if (1 == user.is_followed || -1 == user.is_followed) {
            setVisible(R.id.ll_right_top, true)
            setGone(R.id.iv_follow_info, false)
        } else {
            setVisible(R.id.iv_follow_info, true)
            setGone(R.id.ll_right_top, false)
        }
        setOnClickListener(R.id.iv_follow_info) {
            onFollowClick(context,this,entity,it)
        }
        setOnClickListener(R.id.ll_below) {
            onMoreClick(entity,context,this,it)
        }

        val llDisplay = getView<LinearLayout>(R.id.ll_display)
        // Repost path: the entity's own text and the reposted entity's card are both bound below.
        if (entity.retweet != null) //转发
        {
            llDisplay.setBackgroundColor(Color.parseColor(""))
            val tiezi_repost = getView<TextEllipsizeLayout>(R.id.tv_img_zhuanfa)
            // With a non-empty forward chain, the entity's own text is appended first, followed by
            // each forwarded item in list order. Text, photo lists and topic tags collect in
            // parallel buffers that the span builder reads together. A null item in the chain
            // fails the !! and throws.
            if (entity.retweet?.list != null && (entity.retweet?.list?.size ?: 0) > 0 //转发列表
            ) {
                val sb = StringBuffer()
                val photoList: ArrayList<List<PhotoPreviewEntity>> = ArrayList()
                val topicTagList: ArrayList<TopicEntity.DataEntity> = ArrayList()
                //处理自己信息
                ForwardContentHelper.appendOwnContent(sb, photoList, entity, topicTagList)
                entity.retweet?.list?.forEach {
                    ForwardContentHelper.appendRetweet(sb, photoList, it!!, topicTagList, true)
                }
                val etv = getView<CommentExpandTextView>(R.id.expand_text_view)
                etv.text = SpanLinkUtil.buildForwardListSpan(context, true, etv, sb.toString(), topicTagList, true, 0, photoList)
            } else {
                // Without a forward chain, the repost's own text uses the text-with-images layout
                // when the feed has attachments, and the plain collapsible text otherwise.
                if (feed.attaches != null && (feed.attaches?.size ?: 0) > 0) {
                    setGone(R.id.expand_text_view, false)
                    tiezi_repost.visibility = View.VISIBLE
                    val mentionType = HashMap<String, Any>()
                    if (feed.tags != null) {
                        // The tags are added only when present, while user_id is always added.
                        mentionType["tags"] = feed.tags!!
                    }
                    mentionType["user_id"] = entity.user.user_id
                    // The attachment count is inserted into the label string. A null list produces
                    // the literal text null, because the elvis operator only applies to the size.
                    tiezi_repost.setTextWithImages(SpanLinkUtil.formatTitle(feed.title), "", "" + (feed.attaches?.size?.let { feed.attaches?.size } ?: "null") + ")", mentionType, true, ContentPhotoListener(feed, context))
                } else {
                    setVisible(R.id.expand_text_view, true)
                    tiezi_repost.visibility = View.GONE
                    bindExpandText(context, entity)
                }
            }
            //转发信息处理
            val reply: PaiZhuanFaEntity? = entity.retweet
            var preSb = ""
            // The author prefix is built only when the reposted user has a non-empty username. It
            // is then put in front of the title and content strings below, so the span builders
            // can turn it into a user link.
            if (!TextUtils.isEmpty(reply?.user?.username)) {
                preSb = reply?.user?.user_id.toString() + "]" + reply?.user?.username + ""
            }
            val tiezi_output = getView<TextView>(R.id.tv_reweet_deleted)
            tiezi_output.text = SpanLinkUtil.buildRetweetSpan(context, tiezi_output, preSb + reply?.title, preSb + reply?.title, true, reply?.tags, 0, reply?.user?.uid ?: 0, true)
            val root_repost = getView<LinearLayout>(R.id.root_reweet_delete)
            val layoutParams = root_repost.layoutParams as LinearLayout.LayoutParams
            // post_type 2 shows the reposted item as a compact card with a thumbnail. Any other
            // type shows it inline with its images. In both layouts a status of 1 means the item
            // can be shown, and any other status shows the deleted placeholder.
            if (reply != null && reply.post_type == 2)
            {
                setGone(R.id.fl_display, false)
                setGone(R.id.tv_zhuanfa_display, false)
                if (reply.status == 1)
                {
                    setVisible(R.id.ll_tiezi_zhuanfa, true)
                    setGone(R.id.root_reweet_delete, false)
                    preSb = preSb.replace("", "")
                    val rivPreview = getView<ImageView>(R.id.iv_tiezi_zhuanfa)
                    // The thumbnail is taken from the first attachment, or is empty when there are
                    // none. The deleted-placeholder icon serves as both the placeholder and the
                    // error image.
                    val url = if ((reply.attaches?.size?.let { reply.attaches?.size } ?: 0) > 0) StringHelper.toStringSafe(reply.attaches?.get(0)?.thumb_url) else ""
                    ImageLoader.loadUrl(rivPreview, url, ImageOptions.error(R.mipmap.icon_reweet_delete).apply {
                        placeholderRes = R.mipmap.icon_reweet_delete
                        placeholderDrawable = null
                    }.build())
                    val tvTitle = getView<TextView>(R.id.tv_user_tiezi_zhuanfa)
                    tvTitle.text = SpanLinkUtil.buildRetweetContentSpan(context, false, tvTitle, preSb + reply.title, preSb + reply.title, reply.tags, 0, 0, reply.user?.uid ?: 0, true, 0)
                    val tvContent = getView<TextView>(R.id.tv_con_tiezi_zhuanfa)
                    tvContent.text = SpanLinkUtil.buildRetweetContentSpan(context, false, tvContent, StringHelper.toStringSafe(reply.content), StringHelper.toStringSafe(reply.content), reply.tags, 0, 0, reply.user?.uid ?: 0, true, 0)
                    // Tapping the card opens the reposted item, not the outer feed.
                    getView<LinearLayout>(R.id.ll_tiezi_zhuanfa).setOnClickListener {
                        onRetweetClick(context,reply,it)
                    }
                } else {
                    setGone(R.id.tv_img_zhuanfa, false)
                    setGone(R.id.ll_tiezi_zhuanfa, false)
                    setVisible(R.id.root_reweet_delete, true)
                    tiezi_output.visibility = View.VISIBLE
                    setVisible(R.id.ll_tie_reweet_delete, true)
                    setGone(R.id.ll_circle_reweet_delete, false)
                    setGone(R.id.tv_zhuanfa_display, false)
                    setGone(R.id.fl_display, false)

                    // The card-style placeholder gets -10dp margins on every side, which pulls it
                    // 10dp outward past its parent's padding.
                    val ll_empty = getView<LinearLayout>(R.id.ll_tie_reweet_delete)
                    val ll_empty_param = ll_empty.layoutParams as LinearLayout.LayoutParams
                    val margin = -DensityUtils.dp2px(context, 10f)
                    ll_empty_param.setMargins(margin, margin, margin, margin)
                }
            } else {
                setGone(R.id.ll_tiezi_zhuanfa, false)
                setVisible(R.id.tv_zhuanfa_display, true)
                // Inline repost: the content prefixed with the author, plus its images in the
                // shared grid when there are any. The whole display area opens the reposted item.
                if (reply != null && reply.status == 1) {
                    setGone(R.id.root_reweet_delete, false)
                    val tvForward = getView<TextView>(R.id.tv_zhuanfa_display)
                    tvForward.text = SpanLinkUtil.buildRetweetContentSpan(context, true, tvForward, preSb + reply.content, preSb + reply.content, reply.tags, 0, 0, reply.user?.uid ?: 0, true, 0)
                    if (reply.attaches != null && (reply.attaches?.size ?: 0) > 0) {
                        setVisible(R.id.fl_display, true)
                        bindRetweetImages(context, feed, recycledViewPool, reply)
                    } else {
                        setGone(R.id.fl_display, false)
                    }
                    getView<LinearLayout>(R.id.ll_display).setOnClickListener {
                        onRetweetItemClick(context,reply,it)
                    }

                } else {
                    setGone(R.id.tv_img_zhuanfa, false)
                    setGone(R.id.ll_tiezi_zhuanfa, false)
                    setVisible(R.id.root_reweet_delete, true)
                    getView<TextView>(R.id.tv_reweet_deleted).visibility = View.VISIBLE
                    // The inline placeholder instead gets +10dp margins. These are set on
                    // root_repost's existing layout params object, not assigned back to the view.
                    val margin = DensityUtils.dp2px(context, 10f)
                    layoutParams.setMargins(margin, margin, margin, margin)

                    setVisible(R.id.ll_circle_reweet_delete, true)
                    setGone(R.id.ll_tie_reweet_delete, false)
                    setGone(R.id.tv_zhuanfa_display, false)
                    setGone(R.id.fl_display, false)
                }
            }
        } else {
            setVisible(R.id.expand_text_view, true)
            setGone(R.id.tv_img_zhuanfa, false)
            setGone(R.id.ll_tiezi_zhuanfa, false)
            setGone(R.id.root_reweet_delete, false)
            setGone(R.id.tv_zhuanfa_display, false)
            setVisible(R.id.fl_display, true)
            llDisplay.setBackgroundColor(Color.WHITE)
            bindExpandText(context, entity)
            bindImages(context, feed, recycledViewPool)
        }

        bindLocation(context, entity)
        bindLike(context, entity)

        // Like taps are handled by LikeClickListener, which receives the entity, both adapters and
        // this holder.
        setOnClickListener(R.id.ll_zan_operation, LikeClickListener(context, entity, infoFlowFollowAdapter, adapter, this))

        setOnClickListener(R.id.tv_share) {
            onShareButtonClick(this,context,entity,it)
        }

        // The red-packet badge shows for any non-zero redpkg.
        getView<ImageView>(R.id.imv_red_packet).visibility = if (feed.redpkg == 0) View.GONE else View.VISIBLE

        val tvComment = getView<TextView>(R.id.tv_comment)
        // A count of "0", a null or an empty value leaves the comment label blank.
        tvComment.text = if (!entity.reply_num.isNullOrEmpty() && "0" != entity.reply_num) entity.reply_num
                ?: "" else ""
        tvComment.setOnClickListener {
            onCommentClick(entity,this,context,tvComment,mFragmentManager,feed,it)
        }

        // The summary view is shown only for a non-empty summary, and its text is set only in that
        // case.
        if (TextUtils.isEmpty(entity.summary)) {
            getView<TextView>(R.id.tv_summary).visibility = View.GONE
        } else {
            getView<TextView>(R.id.tv_summary).visibility = View.VISIBLE
            getView<TextView>(R.id.tv_summary).text = entity.summary
        }

        val topComment = entity.top_comment
        if (topComment != null) {
            getView<LinearLayout>(R.id.ll_hot_comment).visibility = View.VISIBLE
            val hotTv = getView<TextView>(R.id.tv_hot_comment)
            val hotTextLayoutTv = getView<TextEllipsizeLayout>(R.id.layout_con_hot_comment)
            val fireIcon = getView<ImageView>(R.id.iv_hot_comment)
            val params = fireIcon.layoutParams
            // The fire icon is 25dp scaled by the app's font scale, so it grows with the text. For
            // example, at density 3 and scale 1.2, 25dp is 75px and the icon becomes 90px square.
            params.width = (DensityUtils.dp2px(context, 25f) * FontScaleUtils.getScale()).toInt()
            params.height = (DensityUtils.dp2px(context, 25f) * FontScaleUtils.getScale()).toInt()
            fireIcon.layoutParams = params
            val userName = topComment.user?.username
            // The hot comment text starts with the username, so the color span over [0, username
            // length) covers just the name. A null username adds the text null to the string,
            // while the span length falls back to 0.
            val hotText = userName + "" + topComment.content
            val builder = SpanLinkUtil.buildTextSpan(context, hotTv, hotText)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("")), 0, userName?.length
                    ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A top comment with attachments uses the ellipsizing layout, which opens a photo
            // viewer on expand. A top comment without attachments uses the plain text view with
            // the colored span.
            if (topComment.attaches != null && (topComment.attaches?.size ?: 0) > 0) {
                hotTextLayoutTv.visibility = View.VISIBLE
                hotTv.visibility = View.GONE
                hotTextLayoutTv.setCommentText(hotText, userName, true, TopCommentPhotoListener(topComment, context))
            } else {
                hotTextLayoutTv.visibility = View.GONE
                hotTv.visibility = View.VISIBLE
                hotTv.text = builder
            }
            setText(R.id.tv_zan_hot_comment, topComment.like_num)

        } else {
            getView<LinearLayout>(R.id.ll_hot_comment).visibility = View.GONE
        }
    }

    /**
     * Sends a follow request (flag 1) for the entry's author. The callback updates this holder's
     * views, so a holder rebound to another entry before the response arrives gets the change
     * applied to that entry's row.
     */
    fun followUser(context: Context, mEntity: InfoFollowEntity?) {
        val service = ApiClient.getInstance().create(UserService::class.java)
        val call = service.followUser(mEntity?.user?.user_id.toString(), 1)
        call?.enqueue(FollowRequestCallback(context, mEntity, this))
    }

    /**
     * Handles the follow response. Only success changes state: it marks the author as followed,
     * switches the right-top area on and hides the follow button. Other results, failures and
     * completion do nothing.
     */
    class FollowRequestCallback(private val context: Context, private val entity: InfoFollowEntity?, private val holder: InfoFlowFollowViewHolder) : EntityCallback<BaseEntity<String>>() {
        override fun onSuc(response: BaseEntity<String>) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
            entity?.user?.is_followed = 1
            holder.setVisible(R.id.ll_right_top, true)
            holder.setGone(R.id.iv_follow_info, false)
        }

        override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
        }

        override fun onAfter() {
        }

        override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {
        }

    }

    /**
     * On expand, opens the photo viewer over every attachment of the content, using big_url for
     * each image, starting at the first. The attachment list must be non-null, which bindView
     * ensures by installing this listener only when the list is non-empty.
     */
    class ContentPhotoListener(private val content: Content, private val context: Context) : TextEllipsizeLayout.OnExpandStateChangeListener {
        override fun onExpand() {
            val photoList = ArrayList<PhotoPreviewEntity>()
            run {
                var i = 0
                val n = content.attaches!!.size
                while (i < n) {
                    val photoPreviewEntity = PhotoPreviewEntity()
                    photoPreviewEntity.src = content.attaches!![i].big_url
                    photoList.add(photoPreviewEntity)
                    i++
                }
            }
            val mIntent = Intent(context, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
            mIntent.putExtra("photo_list", photoList)
            mIntent.putExtra("position", 0)
            mIntent.putExtra("hide_num", false)
            context.startActivity(mIntent)

        }

        override fun onCollapse() {
        }

    }

    fun openContentDirect(context: Context, content: Content, view: View) {
        Router.jumpWithLogin(context, content.direct, false)
    }

    fun openFeedDirect(context: Context, entity: InfoFollowEntity, view: View) {
        Router.jumpWithLogin(context, entity.feed.direct, false)
    }

    fun openDirect(context: Context, s: String?, view: View) {
        Router.jumpWithLogin(context, s, false)
    }

    /**
     * Click handlers and helpers that take the holder explicitly. They do not rely on any holder
     * state beyond what is passed to them.
     */
    companion object {
        /**
         * Returning the row's onTouchEvent result lets the row consume the grid's touches, so the
         * grid's own click listener may not fire.
         */
        private fun onHolderTouch(holder: InfoFlowFollowViewHolder, v: View?, event: MotionEvent?): Boolean {
            return holder.itemView.onTouchEvent(event)
        }

        /**
         * Opens the nearby-dynamics page at the address coordinates. side_id is 0 for target_type
         * 1 and the target id for any other type. Missing coordinates are sent as empty strings,
         * not null.
         */
        fun openLocation(direct: InfoFollowEntity, address: Address?, context : Context, view: View) {
            val addressPaiintent = Router.createBuilder("paineardynamic")
            addressPaiintent.addParam("side_id", if (direct.target_type == 1) 0 else direct.target_id)
            addressPaiintent.addParam("is_need_locate", false)
            addressPaiintent.addParam("latitude", address?.lat ?: "")
            addressPaiintent.addParam("longitude", address?.lng ?: "")
            addressPaiintent.addParam("address", "" + address?.string)
            addressPaiintent.launch(context)
        }

        private fun onShareButtonClick(holder: InfoFlowFollowViewHolder, context: Context, entity: InfoFollowEntity, view: View) {
            holder.showShareDialog(context, entity)
        }

        // Opens the feed, marks it as read and refreshes the title color
        fun onContentClick(context: Context, content: Content, holder: InfoFlowFollowViewHolder, view: View) {
            Router.jumpWithLogin(context, content.direct, false)
            ColumnStore.markRead("" + content.id)
            holder.bindTitleColor(content)
        }

        /**
         * Avatar taps are ignored for adverts (advert_id other than 0). Without a direct link, the
         * user page opens by uid. Otherwise the direct link is followed.
         */
        fun onAvatarClick(content: Content, user: CommonUserEntity, context: Context, view: View) {
            if (content.advert_id == 0) {
                if (TextUtils.isEmpty(user.direct)) {
                    val userBuilder = Router.createBuilder("user/")
                    userBuilder.addParam("uid", "" + user.user_id)
                    userBuilder.launch(context)
                    return
                }
                Router.jumpWithLogin(context, user.direct, false)
            }
        }

        /**
         * Ignores rapid repeated taps and sends logged-out users to the login screen before any
         * follow request is made.
         */
        fun onFollowClick(context: Context, holder: InfoFlowFollowViewHolder, entity: InfoFollowEntity, view: View) {
            if (ClickUtils.isFastClick()) {
                return
            }
            if (!UserManager.getInstance().isLogin()) {
                context.startActivity(Intent(context, Router.getTargetClass(QfRouterClass.Login)))
                return
            }
            holder.followUser(context, entity)
        }

        /**
         * Opens the options dialog for the entry. The boolean argument is true unless is_followed
         * is -1. Results come back through onMoreOptionResult, and exceptions while building the
         * dialog are swallowed.
         */
        fun onMoreClick(entity: InfoFollowEntity, context: Context, holder: InfoFlowFollowViewHolder, view: View) {
            try {
                val user = entity.user
                val optionEntity = MixInfoOptionEntity(entity.target_type, entity.target_id, entity.target_id, null, null, null,
                        null, null, user.is_followed, user.user_id, user.username, user.avatar, null)
                MixInfoOptionDialog(context, optionEntity, user.is_followed != -1, user.direct) { type, msg ->
                    onMoreOptionResult(user, holder, type, msg)
                }.show()
            } catch (e: Exception) {
            }
        }

        /**
         * Only result type 8 is handled. The message text decides whether the author becomes
         * followed (1) or unfollowed (0), and the follow button and the right-top area switch to
         * match. Any other message leaves both unchanged.
         */
        fun onMoreOptionResult(user: CommonUserEntity, holder: InfoFlowFollowViewHolder, type: Int, msg: String?) {
            if (type == 8) {
                if ("" == msg) {
                    user.is_followed = 1
                    holder.setVisible(R.id.ll_right_top, true)
                    holder.setGone(R.id.iv_follow_info, false)
                } else if ("\u53d6\u6d88\u5173\u6ce8\u6210\u529f" == msg) {
                    user.is_followed = 0
                    holder.setVisible(R.id.iv_follow_info, true)
                    holder.setGone(R.id.ll_right_top, false)
                }
            }
        }

        /**
         * Both repost handlers pass the direct link through toStringSafe before routing. This one
         * also accepts a null entity.
         */
        fun onRetweetClick(context: Context, entity: PaiZhuanFaEntity?, view: View) {
            Router.jumpWithLogin(context, StringHelper.toStringSafe(entity?.direct), false)
        }

        fun onRetweetItemClick(context: Context, entity: PaiZhuanFaEntity, view: View) {
            Router.jumpWithLogin(context, StringHelper.toStringSafe(entity.direct), false)
        }

        // Jumps to the comments when there are any, otherwise opens the reply dialog
        fun onCommentClick(entity: InfoFollowEntity, holder: InfoFlowFollowViewHolder, context: Context, tvComment: TextView, fragmentManager: FragmentManager, content: Content, view: View) {
            // A non-empty count other than "0" is parsed, and anything else becomes 0. For
            // example, "5" jumps to the feed with the comment-anchor parameter added, while "0" or
            // null opens the reply dialog. A non-numeric count makes toInt throw.
            val replyNum = if (!entity.reply_num.isNullOrEmpty() && "0" != entity.reply_num) entity.reply_num?.toInt() else 0
            if (replyNum == null || replyNum != 0) {
                Router.jumpWithLogin(context, content.direct?.plus("&toComment=1"), true)
                return
            }
            holder.showCommentDialog(context, entity, tvComment, fragmentManager)
        }

    }

    /**
     * Completes the share dialog once the share details arrive. It builds one entity for the share
     * targets and one for local actions (collect, report, download, red packet), and both get the
     * title from the response or one built from the username and the app's pai name. Nothing
     * happens if the data or its share block is null. Failures and other results are ignored.
     */
    class ShareInfoCallback(private val entity : InfoFollowEntity, private val context: Context, private val url : String?, private val shareDialog: ShareDialog) : EntityCallback<BaseEntity<VideoShareInfoEntity>>() {
        override fun onSuc(response: BaseEntity<VideoShareInfoEntity>?) {
            if (response?.data != null) {
                val share = response.data!!.share
                val targetId = "" + entity.target_id
                if (share != null) {
                    val title = if (!TextUtils.isEmpty(share.title)) share.title!! else "" + entity.user.username + "" + ConfigHelper.getPaiName(context)
                    val content = share.description
                    //分享网页
                    val targetUrl = if (!TextUtils.isEmpty(share.url)) share.url else ""
                    //图片
                    val thumb = if (!TextUtils.isEmpty(share.image)) share.image else ""
                    // pid and can_pid are both taken from the red package id, falling back to 0
                    // when there is no package.
                    val pid = response.data!!.red_package?.id ?: 0
                    val can_pid = response.data!!.red_package?.id ?: 0
                    val hasRedPacket = entity.feed.redpkg
                    // Both age and share_type map target_type 1 to 0 and every other type to 1.
                    val age = if (entity.target_type == 1) 0 else 1
                    val shareInfo = ShareEntity(targetId, title, targetUrl, content, thumb, age, pid, hasRedPacket, 1, share.direct)
                    shareInfo.setWxParams(share.wxMiniProgram)
                    val share_type = if (entity.target_type == 1) 0 else 1
                    // collect and download are asserted non-null, so a response without them
                    // throws inside onSuc.
                    val shareEntity = LocalShareEntity(targetId, targetUrl, share_type, can_pid, hasRedPacket, response.data!!.collect!!, null)
                    shareEntity.setAuthorId(entity.user.user_id)
                    shareEntity.setReportUid(entity.user.user_id)
                    shareEntity.setReportType(1)
                    shareEntity.setReportBelongId(entity.target_id)
                    shareEntity.setVideoUrl(url)
                    shareEntity.setPid(pid)//红包id
                    shareEntity.setVideoAllow(response.data!!.download!!)
                    shareEntity.settTitle(title)
                    // Share options are hidden when the share option switch is not 0, and the
                    // state-change listener set below does nothing.
                    shareDialog.showShareOptions(false, BaseSettingUtils.getInstance().getShareOptionSwitch() == 0, shareInfo, shareEntity, null)
                    shareDialog.callBack = object : ShareActionListener() {
                        override fun onStateChange(state: Int) {

                        }
                    }
                }
            }
        }

        override fun onOtherRet(response: BaseEntity<VideoShareInfoEntity>?, ret: Int) {

        }

        override fun onAfter() {

        }

        override fun onFail(call: Call<BaseEntity<VideoShareInfoEntity>>?, t: Throwable?, httpCode: Int) {

        }

    }

    /**
     * Same viewer launch as ContentPhotoListener, but null-tolerant and using each attachment's
     * url instead of big_url. A null list opens the viewer with no photos.
     */
    class TopCommentPhotoListener(private val topComment: TopComment, private val context: Context) : TextEllipsizeLayout.OnExpandStateChangeListener {
        override fun onExpand() {
            val photoList = ArrayList<PhotoPreviewEntity>()
            run {
                var i = 0
                val n = topComment.attaches?.size ?: 0
                while (i < n) {
                    val photoPreviewEntity = PhotoPreviewEntity()
                    photoPreviewEntity.src = topComment.attaches?.get(i)?.url
                    photoList.add(photoPreviewEntity)
                    i++
                }
            }
            val mIntent = Intent(context, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
            mIntent.putExtra("photo_list", photoList)
            mIntent.putExtra("position", 0)
            mIntent.putExtra("hide_num", false)
            context.startActivity(mIntent)

        }

        override fun onCollapse() {
        }

    }
}
