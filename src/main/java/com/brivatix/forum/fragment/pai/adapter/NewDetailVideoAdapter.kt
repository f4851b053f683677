/*
 * Drives a vertical, full-screen feed of short-video posts and inline native video ads in a
 * RecyclerView, turning each PaiNewDetailEntity in the shared data list into a video row or an ad
 * row. The host fills the list through setData, addData or setSingleEntity. onBindViewHolder then
 * runs a fixed chain of bind helpers that set visibility, text and click listeners from the
 * entity, and onViewAttachedToWindow refreshes the follow button, posts the video-area layout and
 * loads ads. Likes are applied to the entity and the row first, after a button animation, then
 * sent to the server, and rolled back only when the server returns a non-success code. Follow
 * changes go to the server first, and on success they are copied to every entry by the same
 * author. Playback is driven through the static PlayMedia3Util and
 * NewDetailVideoFragment.isPlaying, while followBlocked and likeBlocked record taps that had to
 * open the login screen, for the host to read and clear.
 */
package com.brivatix.forum.fragment.pai.adapter

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.brivatix.forum.R
import com.brivatix.forum.activity.Forum.RankListActivity
import com.brivatix.forum.activity.Forum.SystemPostActivity
import com.brivatix.forum.activity.Forum.UserIdProvider
import com.brivatix.forum.activity.GiftListActivity
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.Pai.ImageTintUtil
import com.brivatix.forum.activity.Pai.MapLauncher
import com.brivatix.forum.activity.Pai.RewardActivity
import com.brivatix.forum.activity.adapter.LeaderboardAdapter
import com.brivatix.forum.entity.live.userBean
import com.brivatix.forum.fragment.pai.NewDetailVideoFragment
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2
import com.brivatix.forum.wedgit.VideoGestureListener
import com.brivatix.forum.wedgit.VideoLikeView
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress
import com.brivatix.forum.wedgit.video.ExpandTextView
import com.brivatix.forum.wedgit.video.JsCommentListView
import com.brivatix.forum.wedgit.video.VideoCommentListView
import com.cyrofen.base.apiservice.ForumService
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.MapAddressResultData
import com.cyrofen.base.entity.common.CommonAttachEntity
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.entity.forum.ThumbsUpEntity
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.gift.GiftSourceEntity
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.reward.RewardDataEntity
import com.cyrofen.base.gdt.GDTNativeADUnifiedListener
import com.cyrofen.base.util.AvatarLoader
import com.cyrofen.base.util.DrawableTintUtil
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.PostStateNotifier
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.base.util.StatusBarUtil
import com.cyrofen.base.util.WindowUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.JsReplyView
import com.cyrofen.base.wedgit.VideoCommentView
import com.cyrofen.base.wedgit.button.VariableStateButton
import com.cyrofen.base.wedgit.custom.ReplyConfig
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog
import com.cyrofen.base.wedgit.playvideo.ExoRenderView
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util
import com.cyrofen.qfui.rlayout.RTextView
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.GreyModeUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.StringUtils

import user.UserManager
import ad.AdManager
import app.http2.EntityCallback
import image.ImageLoader
import listener.NoDoubleClickListener
import math.MathUtils
import app.http.ApiClient
import retrofit2.Call
import api.NewsApiHolder
import app.share.DialogFactory
import ui.ThumbsUpTipHelper

/*
 * 视频流列表适配器
 */
class NewDetailVideoAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val taskProgress: CircleTaskProgress,
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val callback: FullscreenCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Created lazily by showProgress on the first follow or unfollow and reused after that; each
     * request's onAfter dismisses it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Supplied by the host through setItemClickListener and attached to each row's share layout at
     * bind time, so rows bound before the setter was called keep a null listener until they are
     * rebound.
     */
    private var itemClickListener: View.OnClickListener? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Tinted "liked" drawable, built on the first bind of a liked entity and then shared by every
     * row, so the main theme colour is read only once.
     */
    private var likeIcon: Drawable? = null
    /**
     * Only the comment composer opened most recently is kept here; each tap on the comment hint
     * replaces it, together with jsReplyView and replyConfig.
     */
    private var videoCommentView: VideoCommentView? = null
    private var jsReplyView: JsReplyView? = null
    private var replyConfig: ReplyConfig? = null
    /**
     * Passed only to the native comment list; stays 0 until setForumId is called. The H5 list and
     * the H5 reply composer use the entity's own forum_id instead.
     */
    private var forumId = 0
    /**
     * Replaced on every bindRewardList call, so it always points at the adapter of the row bound
     * last; bindRewardUsers writes into whichever adapter this holds.
     */
    private var rewardAdapter: LeaderboardAdapter? = null
    /**
     * Handed to JsCommentListView each time an H5 comment list opens, so a new value only affects
     * later taps.
     */
    private var pageUrl: String? = null
    /**
     * A val set to an empty list and never reassigned, so the data!! accesses throughout the class
     * cannot hit null on the list itself; the host may read it directly.
     */
    val data: MutableList<PaiNewDetailEntity>? = ArrayList()
    /**
     * Set by markPublishFailed and read only when the publishing overlay is tapped, to choose
     * which toast to show; nothing in this class clears it.
     */
    private var publishFailed = false
    /**
     * followBlocked and likeBlocked become true when a follow or like tap sent a logged-out user
     * to login; the host reads them through isFollowBlocked and isLikeBlocked and clears them with
     * resetFlags.
     */
    private var followBlocked = false
    private var likeBlocked = false
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    //占位View的布局参数
    private val itemLayoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Twice the status bar height, for example 2 × 24 px = 48 px. This single params object is
        // assigned to the spacer view of every holder, so all spacers share it.
        height = StatusBarUtil.getStatusBarHeight(activity) * 2
    }

    /**
     * The old size becomes the insertion start. For example, 10 items plus 5 new ones notifies an
     * insert of 5 at position 10. A null argument throws before anything is added.
     */
    fun addData(message: MutableList<PaiNewDetailEntity>?) {
        val rangeStart = data!!.size
        data!!.addAll(message!!)
        notifyItemRangeInserted(rangeStart, message.size)
    }

    /**
     * Replaces the whole list and redraws every row, which drops any per-row state that lives only
     * in the holders.
     */
    fun setData(message: MutableList<PaiNewDetailEntity>?) {
        data!!.clear()
        data!!.addAll(message!!)
        notifyDataSetChanged()
    }

    //设置单个实体
    fun setSingleEntity(message: PaiNewDetailEntity?) {
        // Leaves the feed with exactly one entry. A null argument throws after the list has
        // already been cleared.
        data!!.clear()
        data!!.add(message!!)
        notifyDataSetChanged()
    }

    fun getEntity(position: Int): PaiNewDetailEntity {
        // No bounds check here; a bad position throws IndexOutOfBoundsException.
        return data!![position]
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The entity's own type field picks the layout. onCreateViewHolder accepts only TYPE_ITEM
        // and 501, so an entity carrying any other type fails when its holder is created. A null
        // element falls back to TYPE_ITEM.
        return if (data != null && data!![position] != null)
            data!![position].type
        else
            TYPE_ITEM
    }

    /**
     * Only TYPE_ITEM and 501 get holders; any other view type is refused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> VideoViewHolder(layoutInflater.inflate(R.layout.item_pai_detail_video_list, parent, false))
            501 -> {
                // The ad row receives its entity only in onBindViewHolder; the ad itself is
                // requested later, in onViewAttachedToWindow.
                val adView = layoutInflater.inflate(R.layout.layout_video_detail_ad, parent, false)
                val viewHolder = GdtViewHolder(adView)
                return viewHolder
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }

    //将数据绑定到对应的Item
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                // Must be assigned before every other step, because the bind helpers, the
                // fullscreen listener and onViewAttachedToWindow all read holder.entity.
                holder.entity = data!![position]
                // A target_id of 0 or less shows the publishing overlay and hides the decor layer.
                // animateLike also refuses such entries, so a row without an id cannot be liked.
                if (holder.entity!!.target_id <= 0) {
                    bindPublishingHolder(holder)
                    holder.decorLayout.visibility = View.GONE
                } else {
                    hidePublishingHolder(holder)
                    holder.decorLayout.visibility = View.VISIBLE
                }
                // The binds run in this order on every bind, so each listener and visibility is
                // overwritten with the current entity's values when a holder is recycled.
                bindVideoGesture(holder, holder.entity!!)
                bindActions(holder, holder.entity!!)
                bindDetailViews(holder, holder.entity!!)
                bindRewardButton(holder, holder.entity!!)
                bindRewardList(holder, holder.entity!!)
                bindVideoLink(holder, holder.entity!!)
                // INVISIBLE rather than GONE keeps the share slot's space when status is not 1, so
                // the action column does not shift.
                if (holder.entity!!.status == 1) {
                    holder.shareLayout.visibility = View.VISIBLE
                    holder.shareText.visibility = View.VISIBLE
                } else {
                    holder.shareLayout.visibility = View.INVISIBLE
                    holder.shareText.visibility = View.INVISIBLE
                }
                //横屏看视频的按钮
                if (holder.entity!!.attaches.size > 0) {
                    // Only a landscape first attachment gets the fullscreen button. For example,
                    // 1920×1080 shows it, while 1080×1080 or 1080×1920 hides it. The same holder
                    // is passed both as the view holder and as the outer holder.
                    if ((holder.entity!!.attaches[0] as CommonAttachEntity).width
                        > (holder.entity!!.attaches[0] as CommonAttachEntity).height
                    ) {
                        holder.fullLookIcon.visibility = View.VISIBLE
                        holder.fullLookIcon.setOnClickListener(
                            FullscreenToggleListener(
                                holder.entity!!,
                                holder,
                                holder
                            )
                        )
                    } else {
                        holder.fullLookIcon.visibility = View.GONE
                    }
                } else {
                    holder.fullLookIcon.visibility = View.GONE
                }
            }

            is GdtViewHolder -> {
                // Stores the ad entity and the bind-time position; onViewAttachedToWindow later
                // reads both to load the ad and to report a failure.
                holder.adEntity = data!![position].gdtAdEntity
                holder.adPosition = position
            }

        }
    }

    private fun bindActions(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Bundles the reply, like, share and red-packet controls, which all live in the action
        // column.
        bindReplyButton(holder, entity)
        bindLikeButton(holder, entity)
        bindShareButton(holder)
        showRedPacketIcon(holder, entity.has_package)
    }

    private fun bindVideoGesture(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Reset first so a recycled holder never keeps the 2.0X indicator from an earlier long
        // press. Rows with no attachment get no new touch listener here.
        holder.speedLayout.visibility = View.GONE
        if (entity.attaches != null && entity.attaches.size > 0) {
            val detector = GestureDetector(
                context,
                object : VideoGestureListener(0) {
                    // Long press switches the shared player to double speed and shows the
                    // indicator; the touch listener below returns it to 1x when the finger lifts.
                    override fun onLongPress(e: MotionEvent?) {
                        //长按屏幕事件
                        PlayMedia3Util.setSpeed(2f)
                        holder.speedLayout.visibility = View.VISIBLE
                        holder.speedText.text = "2.0X"
                    }

                    override fun onDown(e: MotionEvent): Boolean {
                        //必须实现，不然无法实现onTap事件
                        return true
                    }

                    //单击事件
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // Tapping toggles between resume and stop, based on the fragment's static
                        // isPlaying flag, and shows the play icon only while stopped.
                        if (!NewDetailVideoFragment.isPlaying) {
                            //继续播放
                            PlayMedia3Util.resume()
                            holder.playIcon.visibility = View.GONE
                        } else {
                            //暂停播放
                            PlayMedia3Util.stop()
                            holder.playIcon.visibility = View.VISIBLE
                        }
                        return false
                    }

                    //双击事件
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        //双击点赞
                        if (entity!!.likeEnable()) {
                            if (holder.likeHintStub != null) {
                                holder.likeHintStub.visibility = View.GONE
                            }
                            if (UserManager.getInstance().isLogin()) {
                                holder.videoLikeView.x = e.x - holder.videoLikeView.width / 2
                                holder.videoLikeView.y = e.y - holder.videoLikeView.height / 2
                                holder.videoLikeView.playLikeAnimation()
                                if (entity!!.is_liked == 0) {
                                    if (holder.likeImage.isEnabled) {
                                        animateLike(entity, holder, false)
                                    }
                                }
                            } else {
                                IntentHelper.toLogin(context)
                            }
                        }
                        return false
                    }
                })
            // On ACTION_UP after a long press, speed returns to 1x before the event reaches the
            // detector. The detector's result is returned as "consumed", and because onDown
            // returns true the detector keeps receiving the rest of each gesture.
            holder.videoView.setOnTouchListener { v, event ->
                if (holder.speedLayout.visibility == View.VISIBLE) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        PlayMedia3Util.setSpeed(1f)
                        holder.speedLayout.visibility = View.GONE
                    }
                }
                detector.onTouchEvent(event)
            }
        }
    }

    private fun bindLikeButton(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Liked entries use the cached tinted drawable; the others use the white outline icon.
        if (entity.is_liked == 1) {
            if (likeIcon == null) {
                likeIcon = DrawableTintUtil.tint(
                    ContextCompat.getDrawable(context, R.mipmap.video_zan),
                    ConfigHelper.getColorMainInt(context)
                )
            }
            holder.likeImage.setImageDrawable(likeIcon)
        } else {
            holder.likeImage.setImageResource(R.mipmap.video_zan_white)
        }
        // Passed through setLikeCount, which shows a text label instead of 0.
        holder.setLikeCount("" + entity.like_num)
        // Clickability is turned off at once. The like request's onAfter turns it back on, as does
        // the logged-out branch below. isFastClick suppresses rapid repeat taps.
        holder.likeImage.setOnClickListener { view ->
            holder.likeImage.isClickable = false
            if (UserManager.getInstance().isLogin()) {
                if (!ClickUtils.isFastClick()) {
                    animateLike(entity, holder, false)
                }
            } else {
                // Unlike the double-tap path, this opens LoginActivity directly and sets
                // likeBlocked so the host can react when the user comes back.
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
                holder.likeImage.isClickable = true
                likeBlocked = true
            }
        }
        // likeEnable decides both this pair and the reply icon and count below, so disabling likes
        // also hides the comment entry in the action column.
        if (!entity.likeEnable()) {
            holder.likeImage.visibility = View.INVISIBLE
            holder.likeNumText.visibility = View.INVISIBLE
        } else {
            holder.likeNumText.visibility = View.VISIBLE
            holder.likeImage.visibility = View.VISIBLE
        }
        if (!entity.likeEnable()) {
            holder.replyIcon.visibility = View.INVISIBLE
            holder.replyNumText.visibility = View.INVISIBLE
        } else {
            holder.replyIcon.visibility = View.VISIBLE
            holder.replyNumText.visibility = View.VISIBLE
        }
    }

    private fun bindDetailViews(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Fills the author, text and tag area; each helper sets its own visibility, so recycled
        // rows are fully overwritten.
        bindLocation(holder, entity)
        bindContent(holder, entity)
        bindAiMark(holder, entity)
        bindAvatar(holder, entity)
        bindAuthor(holder, entity)
        bindIpLocation(holder,entity)
        bindFollowButton(holder, entity)
        bindTopic(holder, entity)
    }

    private fun bindIpLocation(holder: VideoViewHolder, entity: PaiNewDetailEntity){
        val ipLocation = entity.getIp_location()

        // A null or empty IP location hides the label.
        if (TextUtils.isEmpty(ipLocation)) {
            holder.ipAddressText.visibility = View.GONE
        } else {
            holder.ipAddressText.visibility = View.VISIBLE
            holder.ipAddressText.text = ipLocation
        }
    }

    private fun bindFollowButton(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // An is_followed of -1 hides both follow views. Otherwise the button appears only when the
        // author is not yet followed and is not the current user. The visible branch leaves
        // followBgButton as it was. This runs again on every attach, so follow changes synced by
        // toggleFollow show up when a row scrolls back in.
        if (entity.getAuthor().getIs_followed() != -1) {
            if (entity.getAuthor().getIs_followed() != 1 && entity.getAuthor()
                    .getUser_id() != UserManager.getInstance().getUid()
            ) {
                holder.followButton.visibility = View.VISIBLE
                holder.followButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (UserManager.getInstance().isLogin()) {
                            toggleFollow(entity, holder)
                        } else {
                            IntentHelper.toLogin(context)
                            followBlocked = true
                        }
                    }
                })
            } else {
                //已关注或本人时隐藏按钮
                holder.followButton.visibility = View.GONE
                holder.followBgButton.visibility = View.GONE
            }
        } else {
            //不给关注隐藏按钮
            holder.followButton.visibility = View.GONE
            holder.followBgButton.visibility = View.GONE
        }
    }

    private fun bindTopic(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Only the first tag is shown, and tapping it routes to that tag's direct link.
        if (entity.tags != null && entity.tags.size > 0) {
            val topicEntity = entity.tags[0]
            holder.topicLayout.visibility = View.VISIBLE
            holder.topicText.text = "" + topicEntity.name
            holder.topicLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    UrlRouter.route(
                        context,
                        topicEntity.direct,
                        false
                    )
                }
            })
        } else {
            holder.topicLayout.visibility = View.GONE
        }
    }

    private fun bindAuthor(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // The name is shown with an "@" prefix, and tapping it routes to the author's direct link,
        // like the avatar does.
        holder.usernameText.text = "@" + entity.author.username
        holder.usernameText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UrlRouter.route(
                    context,
                    entity.author.direct,
                    false
                )
            }
        })
    }

    private fun bindShareButton(holder: VideoViewHolder) {
        // All rows share the host's single listener, which receives only the clicked view.
        holder.shareLayout.setOnClickListener(itemClickListener)
    }

    private fun bindRewardButton(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // reward_mode 1 opens the reward page, 2 opens the gift dialog, and any other value hides
        // the icon. Both paths refuse self-gifting with a toast, and target_type 1 maps to 1 while
        // every other type maps to 2.
        if (entity.getReward_mode() == 1) {
            holder.giftIcon.visibility = View.VISIBLE
            holder.giftIcon.setImageResource(R.mipmap.video_send_reward)
            holder.giftIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UserManager.getInstance().isLogin()) {
                        val author = entity.author
                        if (author.user_id == UserManager.getInstance().getUid()) {
                            Toast.makeText(
                                context,
                                "不能给自己打赏哦",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // Describes the reward target, passed to RewardActivity as the "data"
                        // extra: author uid, type, thread id, an empty link and source 0.
                        val rewardEntity = RewardDataEntity()
                        rewardEntity.setToUid(author.user_id)
                        if (entity.getTarget_type() == 1) { //post
                            rewardEntity.setTargetType(1)
                        } else {
                            rewardEntity.setTargetType(2)
                        }
                        rewardEntity.setTargetLink("")
                        rewardEntity.setTargetTid(entity.getTarget_id())
                        rewardEntity.setTargetSource(0)
                        rewardEntity.setNeedUrl(true)

                        //点击打赏
                        val intent = Intent(context, RewardActivity::class.java)
                        intent.putExtra("data", rewardEntity)
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, LoginActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            })
        } else if (entity.getReward_mode() == 2) {
            holder.giftIcon.visibility = View.VISIBLE
            holder.giftIcon.setImageResource(R.mipmap.video_send_gift)
            holder.giftIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (UserManager.getInstance().isLogin()) {
                        if (UserManager.getInstance().getUid() == entity.author.user_id) {
                            Toast.makeText(
                                context,
                                "不能给自己送礼哦~",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // A fresh dialog is built on each tap, aimed at this entity's target and
                        // author.
                        val giftDialog = GiftDialog()
                        val giftSourceEntity = GiftSourceEntity()
                        giftSourceEntity.targetId = entity.target_id
                        giftSourceEntity.toUid = entity.author.user_id
                        if (entity.getTarget_type() == 1) { //post
                            giftSourceEntity.type = 1
                        } else {
                            giftSourceEntity.type = 2
                        }
                        giftDialog.showDialog(fragmentManager, giftSourceEntity)
                    } else {
                        IntentHelper.toLogin(context)
                    }
                }
            })
        } else {
            holder.giftIcon.visibility = View.GONE
        }
    }

    private fun bindRewardList(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // A new horizontal, reverse-layout manager and adapter are created on every bind, so no
        // reward entries carry over from the entity the holder showed before.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        linearLayoutManager.stackFromEnd = false
        holder.rewardList.layoutManager = linearLayoutManager
        rewardAdapter = LeaderboardAdapter(context, HashMap(), true)
        holder.rewardList.adapter = rewardAdapter
        var rewardNum = 0
        // An empty reward_str leaves the count at 0. A number string such as "12" gives 12. A
        // string that fails to parse falls back to the reward list's size, or stays 0 if the list
        // is null.
        try {
            if (!TextUtils.isEmpty(entity.reward_str)) {
                rewardNum = Integer.parseInt(entity.reward_str)
            }
        } catch (e: Exception) {
            if (entity.getReward_list() != null) {
                rewardNum = entity.getReward_list().size
            }
        }
        // Must follow the adapter assignment above, since bindRewardUsers writes into the
        // rewardAdapter field.
        bindRewardUsers(
            entity.reward_list,
            rewardNum
        )
        // Tapping the reward strip opens the ranking page for reward_mode 1 or the gift list for
        // reward_mode 2. The gift list is started for a result on the constructor's activity, so
        // the result goes there and not to this adapter.
        rewardAdapter!!.setClickListener {
            if (entity.getReward_mode() == 1) {
                val intent = Intent(context, RankListActivity::class.java)
                intent.putExtra("tid", entity.getTarget_id())
                val rewardEntity = RewardDataEntity()
                rewardEntity.setToUid(entity.author.user_id)
                if (entity.getTarget_type() == 1) {
                    rewardEntity.setTargetType(1)
                    intent.putExtra("type", 1)
                } else {
                    rewardEntity.setTargetType(2)
                    intent.putExtra("type", 2)
                }
                rewardEntity.setTargetLink("")
                rewardEntity.setTargetTid(entity.getTarget_id())
                rewardEntity.setTargetSource(0)
                rewardEntity.setNeedUrl(true)
                intent.putExtra("data", rewardEntity)
                context.startActivity(intent)
            } else if (entity.getReward_mode() == 2) {
                val intent = Intent(context, GiftListActivity::class.java)
                intent.putExtra("target_id", entity.getTarget_id())
                intent.putExtra("author_id", entity.author.user_id)
                if (entity.getTarget_type() == 1) {
                    intent.putExtra("from_type", 1)
                } else {
                    intent.putExtra("from_type", 2)
                }
                activity.startActivityForResult(
                    intent,
                    564
                )
            }
        }
    }

    fun bindRewardUsers(list: MutableList<CommonUserEntity>?, rewardNum: Int) {
        // A null or empty list returns without touching the adapter. Otherwise at most three users
        // are shown plus one empty placeholder, so 5 rewarders give 4 items, while 2 give 3. Each
        // userBean gets the user id in its first two slots and the avatar in the third.
        if (list != null && list.size > 0) {
            val size: Int
            size = if (list.size > 3) {
                3
            } else {
                list.size
            }
            val items: ArrayList<userBean> = ArrayList()
            for (i in 0 until size) {
                val user = list[i]
                items.add(
                    userBean(
                        user.getUser_id(),
                        user.getUser_id(),
                        user.getAvatar(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
            items.add(
                userBean(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            ) //末尾追加空的占位项
            // The total count is passed separately, so it can exceed the number of avatars shown.
            rewardAdapter!!.setItemsWithRewardCount(
                items,
                rewardNum
            )
        }
    }

    private fun bindVideoLink(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        val url = entity.link_url
        val iconUrl = entity.link_icon
        val linkText = entity.link_text
        // An empty link_url hides the whole link bar. Otherwise tapping it opens the URL, and the
        // icon is shown only when link_icon is non-empty.
        if (TextUtils.isEmpty(url)) {
            holder.videoLinkLayout.visibility = View.GONE
        } else {
            holder.videoLinkLayout.visibility = View.VISIBLE
            holder.videoLinkLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    IntentHelper.openUrl(
                        context,
                        url,
                        null
                    )
                }
            })
            if (TextUtils.isEmpty(iconUrl)) {
                holder.videoLinkIcon.visibility = View.GONE
            } else {
                holder.videoLinkIcon.visibility = View.VISIBLE
                ImageLoader.load(holder.videoLinkIcon, iconUrl)
            }
            holder.videoLinkText.text = linkText
        }
    }

    private fun bindLocation(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // A null location hides the label. Tapping the label opens the map picker at the stored
        // coordinates, and the listener ignores any address it returns.
        if (entity.location == null) {
            holder.locationText.visibility = View.GONE
        } else {
            holder.locationText.visibility = View.VISIBLE
            holder.locationText.text = "" + entity.location.string
            holder.locationText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    //点击进入定位
                    MapLauncher.chooseLocation(
                        context,
                        "" + entity.location.lat,
                        "" + entity.location.lng,
                        entity.location.string,
                        true,
                        "",
                        object : GetDataListener<MapAddressResultData> {
                            override fun getData(data: MapAddressResultData?) {}
                        })
                }
            })
        }
    }

    private fun bindAiMark(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // The AI notice appears only when ai_mark exists and has a positive mark_id.
        if (entity.ai_mark != null && entity.ai_mark.mark_id > 0) {
            holder.aiHintText.visibility = View.VISIBLE
            holder.aiHintText.text = entity.ai_mark.mark
        } else {
            holder.aiHintText.visibility = View.GONE
        }
    }

    private fun bindContent(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // Empty content hides the text view; otherwise the content is rendered as spans for tags
        // and mentions, in white.
        if (StringUtils.isEmpty(entity.content)) {
            holder.contentText.visibility = View.GONE
        } else {
            holder.contentText.visibility = View.VISIBLE
            //主题内容文本
            val contentSpanText = SpanLinkUtil.buildContentSpan(
                context, holder.contentText,
                "" + entity.content, true, entity.tags, entity.from,
                1, entity.author.user_id, true,
                R.color.white_ffffff, false
            )
            // The text is laid out for a width of 290 dp. The expand state comes from
            // entity.isExpand, so it survives recycling, and the last flag is true only for
            // target_type 2.
            holder.contentText.setTextWithOptions(
                contentSpanText, DensityUtils.dp2px(context, 290f),
                entity.isExpand, entity.getTarget_type() == 2
            )
            // For target_type 2 these callbacks write entity.isExpand (false on onExpand, true on
            // onCollapse) so the next bind restores the view. For other types the collapse
            // callback instead closes SystemPostActivity and opens the thread, for example tid 42
            // becomes "<app_name_pinyin>://thread/?tid=42&replyid=0".
            holder.contentText.setExpandListener(object : ExpandTextView.ExpandListener {
                override fun onExpand(view: ExpandTextView) {
                    if (entity.getTarget_type() == 2) entity.isExpand =
                        false
                }

                override fun onCollapse(view: ExpandTextView) {
                    if (entity.getTarget_type() == 2) {
                        entity.isExpand = true
                    } else {
                        ActivityUtils.finishActivity(
                            SystemPostActivity::class.java
                        )
                        UrlRouter.route(
                            context,
                            context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.target_id +
                                    "&replyid=0",
                            false
                        )
                    }
                }
            })
            // Only posts (target_type 1) get a tap-to-open handler on the text, using the same
            // thread URL as the collapse callback.
            if (entity.getTarget_type() == 1) { //post
                holder.contentText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //点击打开post
                        ActivityUtils.finishActivity(
                            SystemPostActivity::class.java
                        )
                        UrlRouter.route(
                            context,
                            context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.target_id +
                                    "&replyid=0",
                            false
                        )
                    }
                })
            }
        }
    }


    //评论入口和评论列表
    private fun bindReplyButton(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // The hint bar opens the reply composer (isPai false), while the reply icon below opens
        // the comment list.
        holder.commentHintText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCommentOrReply(
                    holder,
                    entity,
                    false
                )
            }
        })

        // An empty reply_url opens a native list, which is kept on the holder so
        // onViewDetachedFromWindow can drop it. Otherwise an H5 list opens, guarded against fast
        // repeat taps. Both add one to reply_num on each reply callback, for example 7 becomes 8,
        // and update the count.
        holder.replyIcon.setOnClickListener(View.OnClickListener { //点击评论或回复列表显示
            if (TextUtils.isEmpty(entity!!.reply_url)) { //原生评论列表
                holder.commentList = VideoCommentListView()
                holder.commentList!!.setReplyListener(object : VideoCommentListView.ReplyListener {
                    override fun onReply(callBack: PaiReplyCallBackEntity?) {
                        val commentNum = entity!!.reply_num + 1
                        entity!!.reply_num = commentNum
                        holder.setReplyCount(commentNum.toString() + "")
                    }
                })
                holder.commentList!!.show(
                    context, fragmentManager, entity!!.target_id,
                    entity!!.reply_num, forumId, entity!!.content,
                    entity!!.reply_anonymous_type, entity!!.author.username + "(楼主)",
                    entity!!.author
                )
            } else { //H5评论列表
                if (!ClickUtils.isFastClick()) {
                    val jsCommentListView = JsCommentListView(
                        context, fragmentManager, entity!!.reply_num, entity!!.target_id,
                        pageUrl, entity!!.reply_url
                    )
                    jsCommentListView.setForumId(entity!!.forum_id)
                    LogUtils.d("小视频帖子实体" + JSON.toJSONString(entity))
                    jsCommentListView.setJsReplyListener {
                        val commentNum = entity!!.reply_num + 1
                        entity!!.reply_num = commentNum
                        holder.setReplyCount(commentNum.toString() + "")
                    }
                    jsCommentListView.showFragment()
                }
            }
        })
        // Shows the starting count; setReplyCount replaces 0 with a text label.
        holder.setReplyCount(entity.reply_num.toString() + "")
    }

    //展示红包
    fun showRedPacketIcon(holder: VideoViewHolder, hasPackage: Int) {
        // Only 0 hides the icon; any other has_package value shows it.
        if (hasPackage == 0) {
            holder.redPacketIcon.visibility = View.GONE
        } else {
            holder.redPacketIcon.visibility = View.VISIBLE
            holder.redPacketIcon.setImageResource(R.mipmap.icon_pai_red_packet)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The follow button is bound again here because toggleFollow may have changed is_followed
        // for this author while the row was off screen.
        super.onViewAttachedToWindow(holder)
        if (holder is VideoViewHolder) {
            bindFollowButton(holder, holder.entity!!)
            // Rows without an attachment skip the video layout, which keeps updateVideoLayout's
            // attaches[0] access within bounds.
            if (holder.entity!!.attaches == null || holder.entity!!.attaches.size == 0) {
                return
            }
            updateVideoLayoutDeferred(holder, holder.entity)
        } else if (holder is GdtViewHolder) {
            // An ad is requested on every attach, and bindAdView clears the container first.
            // adEntity!! fails if the entity carried no ad.
            val adId = holder.adEntity!!.android_ad_id
            bindAdView(holder, adId, holder.adPosition)
        }
    }

    private fun updateVideoLayoutDeferred(
        holder: VideoViewHolder,
        entity: PaiNewDetailEntity?
    ) {
        // Posting waits until the RecyclerView has been laid out, so recyclerView.width and
        // height, bottomLayout.height and the cover scaling below read measured sizes and not
        // zeros.
        recyclerView.post(object : Runnable {
            override fun run() {
                updateVideoLayout(holder, entity!!)
            }
        })
    }

    //进入全屏的监听
    inner class FullscreenToggleListener constructor (
        private val entity: PaiNewDetailEntity?,
        private val viewHolder: RecyclerView.ViewHolder,
        private val outerHolder: VideoViewHolder
    ) : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            // Steps, in order: notify the host, mark the entity, hide the system bars, force
            // landscape, move the video body into the activity's content root, then hide the
            // overlay controls and recompute the layout. The status bar is taken from the top
            // activity and the navigation bar from the current activity.
            callback?.onFullscreenEnter()
            entity!!.isFullVideo = true
            WindowUtils.showStatusBar(ActivityUtils.getTopActivity(), false)
            WindowUtils.showNavigationBar(ActivityUtils.getCurrentActivity(), false)
            ActivityUtils.getCurrentActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横向
            //获取根布局
            val rootView =
                ActivityUtils.getCurrentActivity().findViewById<ViewGroup>(android.R.id.content)
            //移除视频区域
            (viewHolder as VideoViewHolder).outParent.removeView(viewHolder.body)
            //添加视频区域
            rootView.addView(viewHolder.body)
            //显示缩小按钮
            viewHolder.tinyIcon.visibility = View.VISIBLE
            //隐藏信息内容
            outerHolder.infoLayout.visibility = View.GONE
            //隐藏下面整个选项区域
            outerHolder.optionListLayout.visibility = View.GONE
            //隐藏底部区域
            outerHolder.bottomBar.visibility = View.GONE
            //隐藏全屏看图框标
            outerHolder.fullLookIcon.visibility = View.GONE
            //缩小按钮监听
            viewHolder.tinyIcon.setOnClickListener(ExitFullscreenListener())
            // isFullVideo is already true at this point, so this only zeroes the container's
            // bottom margin.
            updateVideoLayout(
                outerHolder,
                outerHolder.entity
            )
        }

        inner class ExitFullscreenListener : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Reverses the enter steps: clears the flag, restores the overlay controls and
                // system bars, forces portrait, and moves the body back. Removal must come before
                // addView because a view can have only one parent. The body returns as the last
                // child of outParent.
                entity!!.isFullVideo = false
                //隐藏缩小按钮
                (viewHolder as VideoViewHolder).tinyIcon.visibility = View.GONE
                //显示信息内容
                outerHolder.infoLayout.visibility = View.VISIBLE
                //显示下面整个选项区域
                outerHolder.optionListLayout.visibility = View.VISIBLE
                //显示底部区域
                outerHolder.bottomBar.visibility = View.VISIBLE
                //显示全屏看图框标
                outerHolder.fullLookIcon.visibility = View.VISIBLE
                WindowUtils.showStatusBar(ActivityUtils.getTopActivity(), true)
                WindowUtils.showNavigationBar(ActivityUtils.getCurrentActivity(), true)
                ActivityUtils.getCurrentActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖向
                val rootView =
                    ActivityUtils.getCurrentActivity().findViewById<ViewGroup>(android.R.id.content)
                rootView.removeView(viewHolder.body)
                viewHolder.outParent.addView(viewHolder.body)
                updateVideoLayout(
                    outerHolder,
                    outerHolder.entity
                )
            }
        }
    }

    //Item离开窗口时清除评论列表
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Dropping the native comment list lets it be collected once the row is off screen. For ad
        // rows the global ad manager's video ad is paused.
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) {
            holder.commentList = null
        } else if (holder is GdtViewHolder) {
            AdManager.getInstance().videoAdPause()
        }
    }

    private fun showCommentOrReply(
        holder: VideoViewHolder,
        entity: PaiNewDetailEntity,
        isPai: Boolean
    ) {
        // Logged-out users go to login. FaceAuthLimitUtil.isLimited(1) can block replying with no
        // further action here. An empty reply_url uses the native composer, and any other value
        // uses the H5 composer.
        if (UserManager.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.isLimited(1)) return
            //原生评论列表
            if (TextUtils.isEmpty(entity.reply_url)) {
                videoCommentView = VideoCommentView()
                videoCommentView!!.showReply(
                    fragmentManager,
                    entity.target_id,
                    0,
                    entity.author.username + "(楼主)",
                    entity.content, isPai,
                    entity.reply_anonymous_type
                )
                // On a native reply the count goes up by one and the reply data is broadcast
                // through PostStateNotifier; it!! fails if the callback passes null.
                videoCommentView!!.mOnReplyListener = {
                    val commentNum = entity!!.reply_num + 1
                    holder.setReplyCount(commentNum.toString() + "")
                    entity.reply_num = commentNum
                    PostStateNotifier.notifyReply(
                        entity.target_id,
                        it!!.reply.data
                    )
                }
            } else { //H5评论列表
                jsReplyView = JsReplyView()
                // The H5 composer reads every setting from this config. The title becomes "回复 "
                // plus the author with a "(楼主)" suffix, and the placeholder is the configured
                // reply placeholder, or the default hint when that is empty.
                replyConfig = ReplyConfig()
                replyConfig!!.page_title_pre = "回复 "
                replyConfig!!.page_title_after = entity.author.username + "(楼主)"
                if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())) {
                    replyConfig!!.contentPlaceholder = context.resources.getString(R.string.video_comment_hint)
                } else {
                    replyConfig!!.contentPlaceholder = BaseSettingUtils.getInstance().getReplyPlaceholder()
                }
                replyConfig!!.hideUser = entity.reply_anonymous_type
                replyConfig!!.login = 0
                replyConfig!!.content = 1
                replyConfig!!.style = 0
                replyConfig!!.emoticon = 1
                replyConfig!!.at = 1
                replyConfig!!.attach = 3
                replyConfig!!.filter_type = 1
                replyConfig!!.attach_options =
                    "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}"
                replyConfig!!.callBackName = ""
                // A new WebView is created for each opening of the composer; the reply id and
                // parent id go in as "0".
                jsReplyView!!.show(
                    fragmentManager,
                    replyConfig,
                    WebViewPermissionHelper2.createWebView(context),
                    true,
                    0,
                    entity.forum_id,
                    entity.target_id,
                    "0",
                    "" + entity.author.uid,
                    "0",
                    entity.content,
                    null
                )
                // The H5 path only updates the local count and, unlike the native path, sends no
                // PostStateNotifier broadcast.
                jsReplyView!!.setOnReplyListener(object : JsReplyView.OnReplyListener {
                    override fun onReply(callBack: PaiReplyCallBackEntity) {
                        val commentNum = entity.reply_num + 1
                        holder.setReplyCount(commentNum.toString() + "")
                        entity.reply_num = commentNum
                    }
                })
            }
        } else {
            IntentHelper.toLogin(context)
        }
    }

    private fun bindAvatar(holder: VideoViewHolder, entity: PaiNewDetailEntity) {
        // The avatar URL is prefixed with "" so a null avatar becomes the string "null" rather
        // than a null argument.
        AvatarLoader.loadAvatar(
            holder.avatar,
            "" + entity.author.avatar
        )
        holder.avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UrlRouter.route(
                    context,
                    entity.author.direct,
                    false
                )
            }
        })
    }

    //设置封面的缩放方式并加载封面
    private fun loadCover(holder: VideoViewHolder, attach: CommonAttachEntity, width: Int, height: Int) {
        // Large screens and landscape or square covers use FIT_CENTER. Portrait covers use
        // FIT_CENTER only when the scaled height plus 32 dp fits under the screen height minus 85
        // dp, and CENTER_CROP otherwise. Example at density 3: a 1080-wide screen and a 1080×1920
        // cover give 1920 + 96 = 2016 px, which is under 2340 − 255 = 2085 px, so FIT_CENTER.
        if (DensityUtils.isLargeScreen(context)) {
            holder.coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        } else if (attach.width >= attach.height) {
            holder.coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            val screenWidth = DensityUtils.getScreenWidth(activity)
            val maxHeight = DensityUtils.getScreenHeight(activity) - DensityUtils.dp2px(context, 85f)
            if (MathUtils.divide(screenWidth, attach.width, 1) * attach.height +
                DensityUtils.dp2px(context, 32f) < maxHeight
            ) {
                holder.coverImage.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                holder.coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
        // The load is skipped once the activity is destroyed, and any exception from the load is
        // swallowed.
        try {
            if (!activity.isDestroyed) {
                ImageLoader.load(holder.coverImage, "" + attach.thumb_url)
            }
        } catch (e: Exception) {
        }
    }

    //更新视频区域的布局
    private fun updateVideoLayout(holder: VideoViewHolder, entity: PaiNewDetailEntity?) {
        // In fullscreen the container gets no bottom margin and the cover is not reloaded.
        if (entity!!.isFullVideo) {
            val screenWidth = DensityUtils.getScreenWidth(
                activity
            )
            val screenHeight =
                DensityUtils.getScreenHeight(
                    activity
                )
            val params = holder.videoContainer
                .layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            holder.videoContainer.layoutParams = params
            return
        }
        val params = holder.videoContainer
            .layoutParams as ConstraintLayout.LayoutParams
        var bottomMargin = 0
        // Tall or large screens reserve the bottom bar's measured height under the video; for
        // other screens the video runs to the bottom edge.
        if (isTallVideo || DensityUtils.isLargeScreen(
                context
            )
        ) {
            bottomMargin = holder.bottomLayout.height
        }
        // The params are written back only when the margin actually changes, which avoids a
        // relayout on every attach.
        if (params.bottomMargin != bottomMargin) {
            params.bottomMargin = bottomMargin
            holder.videoContainer.layoutParams = params
        }
        loadCover(
            holder, entity.attaches[0] as CommonAttachEntity,
            recyclerView.width, recyclerView.height - bottomMargin
        )
    }

    fun toggleFollow(item: PaiNewDetailEntity, holder: VideoViewHolder) {
        val followButton = holder.followButton
        // The button stays disabled until onAfter, so a second tap cannot start a parallel
        // request. An is_followed of 0 sends action 1 (follow), and any other value sends action 0
        // (unfollow).
        followButton.isEnabled = false
        val actionType: Int
        if (item.getAuthor().getIs_followed() == 0) {
            actionType = 1
            showProgress("关注中...")
        } else {
            actionType = 0
            showProgress("取关中...")
        }

        ApiClient.getInstance().create(
            UserService::class.java
        )
            .followUser(item.getAuthor().getUser_id().toString() + "", actionType)
            .enqueue(object :
                EntityCallback<BaseEntity<String>>() {
                override fun onSuc(entity: BaseEntity<String>) {
                    val code = entity.ret
                    // Only ret 0 changes anything. The button is restyled with enableClick false,
                    // so its existing listener stays, and is_followed is flipped.
                    if (code == 0) {
                        if (item.getAuthor().getIs_followed() == 0) {
                            Toast.makeText(
                                context,
                                "关注成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            holder.updateFollowState(1, false, null, null)
                            item.getAuthor().setIs_followed(1)
                        } else {
                            Toast.makeText(
                                context,
                                "取关成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            holder.updateFollowState(0, false, null, null)
                            item.getAuthor().setIs_followed(0)
                        }
                        //同步同一作者的关注状态
                        val userId = item.getAuthor().getUser_id()
                        // Every loaded entry by the same author gets the new follow state, so
                        // other rows show it when bound or attached again. Entries without an
                        // author are skipped.
                        for (i in data!!.indices) {
                            val loadedEntity = data!![i]
                            //判断用户信息不为空
                            if (loadedEntity.getAuthor() != null) {
                                if (loadedEntity.getAuthor().getUser_id() == userId) {
                                    if (item.getAuthor().getIs_followed() == 1) {
                                        loadedEntity.getAuthor().setIs_followed(1)
                                    } else {
                                        loadedEntity.getAuthor().setIs_followed(0)
                                    }
                                }
                            }
                        }
                    }
                }

                // Non-zero ret codes and network failures leave the UI and entity unchanged; only
                // onAfter below runs.
                override fun onOtherRet(entity: BaseEntity<String>, code: Int) {
                }

                override fun onFail(
                    call: Call<BaseEntity<String>>?,
                    throwable: Throwable,
                    code: Int
                ) {
                }

                // Runs after every outcome, re-enabling the button and closing the shared progress
                // dialog.
                override fun onAfter() {
                    if (holder.followButton != null) {
                        holder.followButton.isEnabled = true
                    }
                    dismissProgress()
                }
            })
    }

    //点赞动画，结束后提交点赞
    fun animateLike(entity: PaiNewDetailEntity, holder: VideoViewHolder, isPai: Boolean) {
        // Entries without a server id (target_id 0 or less) are never liked.
        if (entity.target_id <= 0) {
            return
        }
        // Snapshot of the count before the toggle, as a string; requestLike uses it to roll back
        // when the server refuses.
        val oldLikeNum = "" + entity.like_num
        holder.likeImage.isEnabled = false
        val oldLiked = entity.is_liked
        // The listener is added after start; it still receives the end callback because the
        // animation finishes later.
        val animatorSet = AnimatorInflater.loadAnimator(context, R.animator.btn_like_click) as AnimatorSet
        animatorSet.setTarget(holder.likeImage)
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                try {
                    // The count moves by one in the direction of the toggle, never below 0. Liked
                    // with 5 becomes 4, and unliked with 0 becomes 1. Any exception skips the
                    // count change but still flips the state.
                    if (!("" + entity.like_num).contains("w")) {
                        var likeNum = entity.like_num
                        if (oldLiked == 1) {
                            likeNum--
                        } else if (oldLiked == 0) {
                            likeNum++
                        }
                        if (likeNum < 0) {
                            likeNum = 0
                        }
                        entity.like_num = likeNum
                        holder.setLikeCount("" + likeNum)
                    }
                } catch (e: Exception) {
                }
                // is_liked is flipped before the request, so requestLike reads the new state.
                if (oldLiked == 1) {
                    holder.likeImage.setImageResource(R.mipmap.video_zan_white)
                    entity.is_liked = 0
                } else if (oldLiked == 0) {
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.video_zan)
                    ImageTintUtil.tintImageWithMainColor(context, drawable, holder.likeImage)
                    entity.is_liked = 1
                }
                requestLike(entity, holder, oldLikeNum, isPai)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        })
    }

    //提交点赞请求，失败时恢复原状态
    private fun requestLike(entity: PaiNewDetailEntity, holder: VideoViewHolder, likeNum: String, isPai: Boolean) {
        // isLiked is the state after the toggle. Posts (target_type 1) go to the forum endpoint,
        // which receives that state; other types go to the pai endpoint, which gets isPai instead.
        val isLiked = entity.is_liked
        holder.likeImage.isEnabled = false
        if (entity.getTarget_type() == 1) {
            val service = ApiClient.getInstance().create(ForumService::class.java)
            val uid = "" + entity.author.user_id
            val tid = "" + entity.target_id
            val content = "" + entity.content
            service.requestPingForum(isLiked, uid, tid, content, 3)
                .enqueue(object : EntityCallback<BaseEntity<ThumbsUpEntity>>() {
                    override fun onFail(
                        call: Call<BaseEntity<ThumbsUpEntity>>?,
                        throwable: Throwable,
                        code: Int
                    ) {
                    }

                    // On success the new like state is broadcast through PostStateNotifier, the
                    // like is logged, and a tip is shown when the new state is liked.
                    override fun onSuc(result: BaseEntity<ThumbsUpEntity>) {
                        if (entity.getTarget_type() == 1) {
                            PostStateNotifier.notifyLike(entity.target_id, isLiked == 1)
                        } else if (isPai) {
                            if (result.data != null) {
                                holder.setLikeCount(likeNum)
                                val parsedNum = Integer.parseInt(likeNum)
                                entity.like_num = if (parsedNum >= 0) parsedNum else 0
                            }
                        } else {
                            PostStateNotifier.notifyLike(entity.target_id, isLiked == 1)
                        }
                        if (isLiked == 0) {
                            NewsApiHolder.getApi().thumbsUpLogV2(
                                UserIdProvider.getCurrentUserId(),
                                entity.target_id.toString(), entity.content, 1, "6"
                            )
                        } else {
                            NewsApiHolder.getApi().thumbsUpLogV2(
                                UserIdProvider.getCurrentUserId(),
                                entity.target_id.toString(), entity.content, 2, "6"
                            )
                        }
                        if (isLiked == 1) {
                            ThumbsUpTipHelper.show(result.data)
                        }
                    }

                    // Re-enables the button after every outcome, pairing with the isClickable =
                    // false set in bindLikeButton's listener.
                    override fun onAfter() {
                        holder.likeImage.isEnabled = true
                        holder.likeImage.isClickable = true
                    }

                    // A non-success code restores the snapshot count and flips is_liked and the
                    // icon back. Example: unliked at 5, optimistic liked at 6, refused, shows 5
                    // and unliked again. A network failure (onFail) keeps the optimistic state.
                    override fun onOtherRet(result: BaseEntity<ThumbsUpEntity>, code: Int) {
                        holder.setLikeCount(likeNum)
                        val parsedNum = Integer.parseInt(likeNum)
                        entity.like_num = if (parsedNum < 0) 0 else parsedNum
                        if (entity.is_liked == 1) {
                            entity.is_liked = 0
                            holder.likeImage.setImageResource(R.mipmap.video_zan_white)
                            return
                        }
                        entity.is_liked = 1
                        val drawable = ContextCompat.getDrawable(context, R.mipmap.video_zan)
                        ImageTintUtil.tintImageWithMainColor(context, drawable, holder.likeImage)
                    }
                })
            return
        }
        // Non-post targets take this endpoint, and its callbacks mirror the post branch's success,
        // rollback and re-enable behaviour.
        ApiClient.getInstance().create(PaiService::class.java)
            .requestPaiLike("" + entity.target_id, if (isPai) 1 else 0, 1)
            .enqueue(object : EntityCallback<BaseEntity<Void>>() {
                override fun onFail(
                    call: Call<BaseEntity<Void>>?,
                    throwable: Throwable,
                    code: Int
                ) {
                }

                override fun onSuc(result: BaseEntity<Void>) {
                    if (entity.getTarget_type() == 1) {
                        PostStateNotifier.notifyLike(entity.target_id, isLiked == 1)
                    } else if (isPai) {
                        if (result.data != null) {
                            holder.setLikeCount(likeNum)
                            val parsedNum = Integer.parseInt(likeNum)
                            entity.like_num = if (parsedNum >= 0) parsedNum else 0
                        }
                    } else {
                        PostStateNotifier.notifyLike(entity.target_id, isLiked == 1)
                    }
                    if (isLiked == 0) {
                        NewsApiHolder.getApi().thumbsUpLogV2(
                            UserIdProvider.getCurrentUserId(),
                            entity.target_id.toString(), entity.content, 2, "6"
                        )
                        return
                    }
                    NewsApiHolder.getApi().thumbsUpLogV2(
                        UserIdProvider.getCurrentUserId(),
                        entity.target_id.toString(), entity.content, 1, "6"
                    )
                }

                override fun onAfter() {
                    holder.likeImage.isEnabled = true
                    holder.likeImage.isClickable = true
                }

                // Same rollback as the post branch: the count comes from the snapshot string and
                // the liked state is inverted.
                override fun onOtherRet(result: BaseEntity<Void>, code: Int) {
                    holder.setLikeCount(likeNum)
                    val parsedNum = Integer.parseInt(likeNum)
                    entity.like_num = if (parsedNum < 0) 0 else parsedNum
                    if (entity.is_liked == 1) {
                        entity.is_liked = 0
                        holder.likeImage.setImageResource(R.mipmap.video_zan_white)
                        return
                    }
                    entity.is_liked = 1
                    val drawable = ContextCompat.getDrawable(context, R.mipmap.video_zan)
                    ImageTintUtil.tintImageWithMainColor(context, drawable, holder.likeImage)
                }
            })
    }

    //隐藏loading
    private fun dismissProgress() {
        // A no-op when no follow request has ever created the dialog.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    //显示loading
    private fun showProgress(title: String) {
        // The dialog is created once with a spinner style, and only its message changes between
        // follow and unfollow.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        progressDialog!!.setMessage(title)
        progressDialog!!.show()
    }

    //设置分享按钮点击监听
    fun setItemClickListener(itemClickListener: View.OnClickListener?) {
        // Takes effect for rows bound from now on, because bindShareButton reads the field at bind
        // time.
        this.itemClickListener = itemClickListener
    }

    //设置当前页面的URL
    fun setPageUrl(url: String?) {
        pageUrl = url
    }

    /**
     * Only the native comment list reads this value.
     */
    fun setForumId(id: Int) {
        forumId = id
    }

    /**
     * Lets the host clear both login-redirect markers once it has handled them.
     */
    fun resetFlags() {
        followBlocked = false
        likeBlocked = false
    }

    /**
     * Returns the first attachment's play URL, or an empty string when there is no attachment.
     */
    fun getPlayUrl(position: Int): String {
        val list = data!![position].attaches
        return if (list != null && list.size != 0) {
            list[0].play_url
        } else ""
    }

    fun getAuthorDirect(position: Int): String {
        // Any exception, including a bad position or a missing author, yields an empty string.
        return try {
            data!![position].author.direct
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Width of the first attachment, or 0 when there is none; getAttachHeight works the same way.
     */
    fun getAttachWidth(position: Int): Int {
        val list = data!![position].attaches
        return if (list != null && list.size != 0) {
            list[0].width
        } else 0
    }

    /**
     * Affects the toast shown by the publishing overlay on its next tap.
     */
    fun markPublishFailed() {
        publishFailed = true
    }

    fun removeItem(position: Int) {
        // Negative positions are ignored, while a position past the end throws.
        if (position >= 0) {
            data!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun isLikeBlocked(): Boolean {
        return likeBlocked
    }

    fun isFullVideo(position: Int): Boolean {
        // Reads the fullscreen flag that the fullscreen listeners set and clear.
        return if (data!![position].isFullVideo) {
            true
        } else {
            false
        }
    }

    fun deletePai(targetId: Int) { // 帖子删除的时候
        // Only the first entry with this target id is removed.
        val position = findPositionByTargetId(targetId)
        if (position >= 0) {
            data!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun getAttachHeight(position: Int): Int {
        val list = data!![position].attaches
        return if (list != null && list.size != 0) {
            list[0].height
        } else {
            0
        }
    }

    fun findPositionByTargetId(targetId: Int): Int {
        // A linear scan that returns the first matching index, or -1 when none matches.
        for (i in data!!.indices) {
            if (data!![i].target_id == targetId) {
                return i
            }
        }
        return -1
    }

    /**
     * True when the list is at least twice as tall as it is wide. 1080×2340 gives 2.17, so true,
     * while 1080×1920 gives 1.78, so false. With width 0 and a positive height the ratio is
     * infinite, so true.
     */
    private val isTallVideo: Boolean
        get() {
            val iw = recyclerView.width
            val ih = recyclerView.height
            return ih.toFloat() / iw >= 2f
        }

    fun isFollowBlocked(): Boolean {
        return followBlocked
    }

    private fun bindPublishingHolder(holder: VideoViewHolder) {
        // The inflate listener must be set before the first setVisibility(VISIBLE), which inflates
        // the stub. On later binds of the same holder the stub is already inflated, so only the
        // visibility change applies, to the inflated overlay. The toast is chosen from
        // publishFailed at tap time.
        holder.interceptorStub.setOnInflateListener(object : ViewStub.OnInflateListener {
            override fun onInflate(stub: ViewStub, inflated: View) {
                inflated.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (publishFailed) {
                            Toast.makeText(
                                context,
                                "发布失败，请前往草稿箱查看",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                context,
                                "正在发布中，请稍后点击",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        })
        holder.interceptorStub.setVisibility(View.VISIBLE)
    }

    private fun hidePublishingHolder(holder: VideoViewHolder) {
        // On a recycled holder this hides an overlay inflated for an earlier, unpublished entry.
        if (holder.interceptorStub != null) {
            holder.interceptorStub.setVisibility(View.GONE)
        }
    }

    /**
     * Holds the ad container that bindAdView fills, plus the outer root that is shown once an ad
     * loads, and keeps the ad entity and bind-time position for onViewAttachedToWindow.
     */
    inner class GdtViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        lateinit  var adContainer: FrameLayout
        lateinit  var rootContainer: FrameLayout
        var adEntity: GdtAdEntity? = null
        var adPosition = 0

        init {
            adContainer = view.findViewById<FrameLayout>(R.id.fl_video_detail_ad)
            rootContainer = view.findViewById<FrameLayout>(R.id.root_video_detail_ad)

        }
    }

    //广点通Item设置
    private fun bindAdView(holder: GdtViewHolder, adId: String?, position: Int) {
        // Old ad views are removed before each load, so re-attaching a row never stacks two ads.
        holder.adContainer.removeAllViews()
        AdManager.getInstance().loadNativeADUnifiedVideoAd(context, adId, holder.adContainer, object :
            GDTNativeADUnifiedListener() {
            // Reports the position recorded at bind time, so the host can deal with the failed ad
            // row.
            override  fun loadFail() {
                callback!!.onAdFailed(position)
            }

            // The root becomes visible only after a successful load.
            override  fun loadSucess() {
                holder.rootContainer.visibility = View.VISIBLE
            }

            override fun onClick() {
            }
            override fun onClose() {
            }
        })
    }

    /**
     * Looks up every view of a video row once, in init, and exposes small helpers that format
     * counts and restyle the follow button.
     */
    inner class VideoViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned when the native comment list opens and cleared when the row leaves the window.
         */
        var commentList: VideoCommentListView? = null
        /**
         * lateinit, so reading it before the first onBindViewHolder throws.
         */
        lateinit var entity: PaiNewDetailEntity

        //视频实体
        lateinit var outParent: ConstraintLayout
        lateinit var body: ConstraintLayout
        lateinit  var speedLayout: LinearLayout
        lateinit var speedText: TextView
        lateinit var shareText: TextView
        lateinit var coverImage: ImageView

        //封面
        lateinit  var videoContainer: FrameLayout
        lateinit  var loadingBar: ProgressBar
        lateinit  var videoView: ExoRenderView
        lateinit  var decorLayout: ConstraintLayout
        lateinit  var likeImage: ImageView

        //点赞按钮
        lateinit var likeNumText: TextView

        //点赞数字
        lateinit var replyIcon: ImageView

        //评论按钮
        lateinit var replyNumText: TextView

        //评论数字
        lateinit var shareLayout: RelativeLayout

        //分享
        lateinit var locationText: RTextView

        //定位
        lateinit var contentText: ExpandTextView

        //内容
        lateinit var avatar: ImageView

        //头像
        lateinit  var usernameText: TextView

        //用户名
        lateinit var followButton: VariableStateButton

        //关注框
        lateinit var followBgButton: VariableStateButton
        lateinit var topicLayout: LinearLayout
        lateinit  var topicText: TextView
        lateinit  var giftIcon: ImageView
        lateinit  var rewardList: RecyclerView
        lateinit  var playIcon: ImageView

        //暂停
        lateinit  var videoLikeView: VideoLikeView
        lateinit  var redPacketIcon: ImageView
        lateinit var fullLookIcon: ImageView
        lateinit var tinyIcon: ImageView
        lateinit  var interceptorStub: ViewStub
        lateinit  var scrollHintStub: ViewStub
        lateinit  var pileLayout: LinearLayout
        //堆叠
        lateinit  var ipAddressText: TextView
        lateinit  var likeHintStub: ViewStub
        lateinit  var infoLayout: LinearLayout
        lateinit  var optionListLayout: LinearLayout
        lateinit  var seekBar: AppCompatSeekBar
        lateinit var bottomBar: RelativeLayout
        lateinit var bottomLayout: RelativeLayout
        lateinit  var durationText: TextView
        lateinit var commentHintText: TextView
        lateinit var spaceView: View
        lateinit var videoLinkLayout: LinearLayout

        //视频链接框
        lateinit var videoLinkIcon: ImageView

        //视频链接icon
        lateinit var videoLinkText: TextView

        //视频链接text
        lateinit var aiHintText: TextView

        init {
            shareText = itemView.findViewById(R.id.tv_share)
            bottomBar = itemView.findViewById(R.id.ll_bottom)
            outParent = itemView.findViewById(R.id.out_parent)
            body = itemView.findViewById(R.id.body)
            speedLayout = itemView.findViewById(R.id.ll_speed)
            speedText = itemView.findViewById(R.id.tv_speed)
            coverImage = itemView.findViewById(R.id.sdv_cover)
            videoContainer = itemView.findViewById(R.id.fl_video_container)
            loadingBar = itemView.findViewById(R.id.progressBar_loading)
            videoView = itemView.findViewById(R.id.videoView)
            // Keeps the screen on while this render view is on screen.
            videoView.setKeepScreenOn(true)
            decorLayout = itemView.findViewById(R.id.cl_decor)
            likeImage = itemView.findViewById(R.id.imv_like)
            likeNumText = itemView.findViewById(R.id.tv_like_num)
            replyIcon = itemView.findViewById(R.id.imv_reply)
            replyNumText = itemView.findViewById(R.id.tv_reply_num)
            shareLayout = itemView.findViewById(R.id.imv_share)
            locationText = itemView.findViewById(R.id.tv_location)
            contentText = itemView.findViewById(R.id.tv_content)
            avatar = itemView.findViewById(R.id.ca_avatar)
            usernameText = itemView.findViewById(R.id.tv_username)
            followButton = itemView.findViewById(R.id.btn_follow)
            followBgButton = itemView.findViewById(R.id.btn_follow_bg)
            topicLayout = itemView.findViewById(R.id.ll_topic)
            topicText = itemView.findViewById(R.id.tv_topic)
            giftIcon = itemView.findViewById(R.id.imv_gift)
            rewardList = itemView.findViewById(R.id.rv_reward_list_player)
            playIcon = itemView.findViewById(R.id.imv_play) //暂停
            videoLikeView = itemView.findViewById(R.id.videoLikeView)
            redPacketIcon = itemView.findViewById(R.id.imv_red_packet)
            fullLookIcon = itemView.findViewById(R.id.iv_full_look)
            tinyIcon = itemView.findViewById(R.id.iv_tiny)
            interceptorStub = itemView.findViewById(R.id.stub_interceptor)
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint)
            pileLayout = itemView.findViewById(R.id.pileLayout)
            ipAddressText = itemView.findViewById(R.id.tv_ip_address)
            likeHintStub = itemView.findViewById(R.id.stub_like_hint)
            infoLayout = itemView.findViewById(R.id.ll_info)
            optionListLayout = itemView.findViewById(R.id.layout_option_list_player)
            seekBar = itemView.findViewById(R.id.seek_list_player)
            // bottomLayout and bottomBar refer to the same view, so hiding bottomBar in fullscreen
            // also hides the view whose height updateVideoLayout reserves.
            bottomLayout = itemView.findViewById(R.id.ll_bottom)
            durationText = itemView.findViewById(R.id.duration_list_player)
            commentHintText = itemView.findViewById(R.id.ll_say_something)
            // The placeholder is chosen once when the holder is created, so a later settings
            // change appears only in newly created holders.
            if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getReplyPlaceholder())) {
                commentHintText.setText(R.string.video_comment_hint)
            } else {
                commentHintText.setText(BaseSettingUtils.getInstance().getReplyPlaceholder())
            }
            spaceView = itemView.findViewById(R.id.space_video_list)
            // Every spacer shares the adapter's single params object (twice the status bar
            // height).
            spaceView.setLayoutParams(itemLayoutParams)
            val pileParams = pileLayout.layoutParams as ConstraintLayout.LayoutParams
            // Read once when the holder is created. When taskProgress is GONE the margin is 44 dp,
            // otherwise 105 dp, which is 132 px or 315 px at density 3.
            if (taskProgress.visibility == View.GONE) {
                pileParams.leftMargin = DensityUtils.dp2px(context, 44f)
            } else {
                pileParams.leftMargin = DensityUtils.dp2px(context, 105f)
            }
            pileLayout.setLayoutParams(pileParams)
            videoLinkLayout = itemView.findViewById(R.id.ll_video_link)
            videoLinkIcon = itemView.findViewById(R.id.imv_video_link)
            videoLinkText = itemView.findViewById(R.id.tv_video_link)
            aiHintText = itemView.findViewById(R.id.tv_ai_hint)

        }

        fun updateFollowState(
            state: Int,
            enableClick: Boolean,
            entity: PaiNewDetailEntity?,
            holder: VideoViewHolder?
        ) {
            // The button always becomes visible here, even after following, so a followed author's
            // button stays until the next bind or attach hides it. State 1 uses a 60%-alpha main
            // colour and shows the background button.
            followButton.visibility = View.VISIBLE
            if (state == 1) {
                followButton.setText("已关注")
                followButton.setBgColor(
                    GreyModeUtils.applyAlpha(
                        ConfigHelper.getColorMainInt(
                            context
                        ), 0.6f
                    )
                )
                followBgButton.setVisibility(View.VISIBLE)
            } else {
                followButton.setText("关注")
                followButton.setBgColor(ConfigHelper.getColorMainInt(context))
                followBgButton.setVisibility(View.GONE)
            }
            // With enableClick false the existing listener is kept, which is how toggleFollow
            // calls it; with true, entity and holder must be non-null or the click fails.
            if (enableClick) {
                followButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (UserManager.getInstance().isLogin()) {
                            toggleFollow(entity!!, holder!!)
                        } else {
                            IntentHelper.toLogin(context)
                            followBlocked = true
                        }
                    }
                })
            }
        }

        fun setLikeCount(count: String) {
            try {
                // "0" or any text that is not an integer shows the like label instead of a number.
                // For example "12" shows 12, while "1.2w" fails to parse and shows the label.
                if (count.toInt() == 0) {
                    likeNumText.text = "点赞"
                } else {
                    likeNumText.text = count + ""
                }
            } catch (e: Exception) {
                likeNumText.text = "点赞"
            }
        }

        fun setReplyCount(text: String) {
            try {
                // Same rule as setLikeCount, with the comment label in place of the like label.
                if (text.toInt() == 0) {
                    replyNumText.text = "评论"
                } else {
                    replyNumText.text = text + ""
                }
            } catch (e: Exception) {
                replyNumText.text = "评论"
            }
        }
    }

    //全屏及广告加载的回调接口
    interface FullscreenCallback {
        /**
         * Called before any fullscreen UI change, so the host can prepare first.
         */
        fun onFullscreenEnter()
        /**
         * Receives the position recorded for the ad row when its load fails.
         */
        fun onAdFailed(position: Int)
    }

    companion object {
        /**
         * View type for video rows, and the fallback for null entries. An entity's type must equal
         * this or 501 to get a holder.
         */
        const val TYPE_ITEM = 127
    }
}
