/*
 * A bottom-sheet dialog fragment that shows one head reply and pages through the replies under it.
 * showAllReply stores the ids and the source flag, then adds the fragment; onViewCreated then runs
 * initialize, which builds the list, wires the clicks and makes the first loadReplies request.
 * Each non-empty page may rebind the head section through bindHeadReply, appends feed items to the
 * adapter, advances page and cursor, and may highlight and scroll to the reply held in scrollId.
 * Posting a reply, a delete event from the bus, and the follow and like taps update the shared
 * counters and views in place. The bus is registered in onResume and unregistered in onDestroy.
 */
package com.brivatix.forum.wedgit.video

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter
import com.brivatix.forum.databinding.LayoutVideoAllReplyBinding
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.google.android.material.appbar.AppBarLayout
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.apiservice.VideoApiService
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.common.CommonAttachEntity
import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent
import com.cyrofen.base.entity.event.pai.ReplyInfoEvent
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.entity.pai.newpai.ReplyLike
import com.cyrofen.base.entity.photo.PhotoPreviewEntity
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.DrawableTintUtil
import com.cyrofen.base.util.FaceAuthLimitUtil
import image.ImageLoader
import com.cyrofen.base.util.SpanLinkUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader
import com.cyrofen.base.wedgit.VideoCommentView
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.GreyModeUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http2.EntityCallback
import imageloader.ImageLoadHelper
import image.ImageOptions
import listener.NoDoubleClickListener
import app.http.ApiClient
import retrofit2.Call
import router.Router
import user.UserManager

/**
 * Acts as its own click listener: bindClickListeners registers `this` on seven views, and onClick
 * dispatches on the view id.
 */
class VideoAllReplyView : BaseBottomDialogFragment(), View.OnClickListener {
    /**
     * Only forwarded to VideoAllReplyListAdapter when setupList builds the list.
     */
    private var isPubAuthor = false
    /**
     * Set by showAllReply rather than taken from the host. setupList and refreshLikeState
     * dereference it with !!, so showAllReply must run before the view is created.
     */
    private var mContext: Context? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var adapter: VideoAllReplyListAdapter? = null
    /**
     * Picks the follow request type: 0 when already followed, 1 otherwise. followUser flips it
     * after a response with ret 0, and bindHeadReply resets it to false when the head author is
     * not followed.
     */
    private var isFollowed = false
    /**
     * Chooses the request in loadReplies. With 0, PaiService is called with mId, page, cursor and
     * replyId. With 1, VideoApiService is called with cursor and replyId only. Any other value
     * sends nothing.
     */
    private var comeFrom = 0
    /**
     * Used as the fragment tag in showAllReply, as the id in the source-0 list request, and
     * matched against the side id of incoming bus events.
     */
    private var mId = 0
    /**
     * The head reply whose replies are listed. Comments written from the bottom input box are sent
     * as replies to it.
     */
    private var replyId = 0
    /**
     * Page counter starting at 1. It grows only when a page returns feed items. While it is 1, an
     * error fills the whole loading view instead of only the footer.
     */
    private var page = 1
    /**
     * Paging token from the server. onFooterClick resets it to "0" together with page when
     * reloading from the start.
     */
    private var cursor = "0"
    private var mFragmentManager: FragmentManager? = null
    private var replyUsername = ""

    companion object {
        /**
         * Companion state, so it is shared by every instance and overwritten by each bindHeadReply
         * call.
         */
        var currentReplyId = 0
        var currentUsername: String? = null

        /**
         * Same as currentUsername, but null is returned as an empty string.
         */
        val currentUsernameOrEmpty: String
            get() = currentUsername ?: ""
    }

    /**
     * Author of the head reply. bindHeadReply compares it with the logged-in uid to decide whether
     * the follow button shows, and followUser sends it as the target.
     */
    private var userId: Int? = null
    /**
     * Link opened by UrlRouter when either header avatar is tapped.
     */
    private var direct: String? = null

    // Binds the layout through the generated binding class
    val binding: LayoutVideoAllReplyBinding by FragmentBindingDelegate {
        // The static bind(View) method is found and invoked by reflection. Because it is static,
        // null is passed as the receiver, and the result is cast to the binding type.
        LayoutVideoAllReplyBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as LayoutVideoAllReplyBinding
    }
    /**
     * Holds the most recent comment dialog created by showCommentDialog.
     */
    private var commentView: VideoCommentView? = null
    /**
     * Reply count of the head reply. It is taken from the server in bindHeadReply, raised by one
     * in onReplyPosted and lowered by one on a delete event.
     */
    private var replyNum = 0
    /**
     * Set at the start of loadReplies and cleared in onAfter. The scroll loader reads it through
     * isLoading.
     */
    private var isRequesting = false
    private var hasMore = true
    /**
     * Id of a reply to highlight once it appears. It is cleared after the first match, so later
     * pages do not scroll again.
     */
    private var scrollId: Int? = null
    private var isAuthor = false

    /**
     * Gives the dialog window the full screen width and 77% of the display height, anchored to the
     * bottom with a transparent background. For example, a 2000px tall display gives a 1540px
     * window. This runs from setDialogStyle.
     */
    private fun setup() {
        val dialog = this.dialog
        val dm = DisplayMetrics()
        // The window is only resized when the activity, its window manager and the dialog window
        // all exist. Otherwise the default size stays.
        if (activity != null && activity?.windowManager != null && dialog?.window != null) {
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val window = dialog.window
            window?.setLayout(dm.widthPixels, (((mContext?.resources?.displayMetrics?.heightPixels ?: 0) * 0.77f).toInt()))
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Tapping outside closes the dialog whether or not the resize above ran.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Builds the list: styles the header, creates the layout manager and adapter, and hooks up the
     * collapsing header, retry and infinite-scroll listeners. initialize calls it before the first
     * request, because the callbacks use adapter.
     */
    private fun setupList() {
        // In this screen, only the non-expanded zan layout is shown under the head reply.
        binding.layoutZanExpandAllReply.visibility = View.GONE
        binding.layoutZanAllReply.visibility = View.VISIBLE
        val radius = DensityUtils.dp2px(mContext, 8f).toFloat()
        // The first four entries carry the 8dp radius and the last four are zero. The same array
        // is applied to both the main and the pinned header backgrounds.
        val radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        ViewShapeUtil.setCornerBackground(binding.rootAllReply, Color.WHITE, radii)
        ViewShapeUtil.setCornerBackground(binding.rootTopPinAllReply, Color.WHITE, radii)
        // A null or empty configured hint falls back to the string resource.
        if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getVideoCommentHint())) {
            binding.tvSayHintAllReply.setText(R.string.video_comment_hint)
        } else {
            binding.tvSayHintAllReply.text = BaseSettingUtils.getInstance().getVideoCommentHint()
        }
        layoutManager = VirtualLayoutManager(mContext!!)
        binding.rvAllReply.layoutManager = layoutManager
        // The adapter takes mId, comeFrom and isPubAuthor at construction, so changing them later
        // does not reach the adapter.
        adapter = VideoAllReplyListAdapter(mContext!!, mId, mFragmentManager, binding.rvAllReply.recycledViewPool, layoutManager, comeFrom, isPubAuthor)
        // A zero change duration makes notifyItemChanged, such as the highlight in
        // scrollToTargetReply, redraw without the change animation.
        binding.rvAllReply.itemAnimator?.changeDuration = 0
        binding.rvAllReply.adapter = adapter
        // The pinned header appears once the app bar has collapsed by at least 60dp and hides
        // otherwise. For example, if dp2px(60) is 180px, an offset of -200 shows it and -100 hides
        // it.
        binding.appBarAllReply.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
           if (Math.abs(verticalOffset) >= DensityUtils.dp2px(mContext, 60f)) {
           binding.rootTopPinAllReply.visibility = View.VISIBLE
           }else{
            binding.rootTopPinAllReply.visibility = View.GONE
           }
        })
        binding.loadingView.setOnFailedClickListener { onFailedRetry(it) }
        binding.loadingView.setOnEmptyClickListener { onEmptyRetry(it) }
        adapter?.setOnFooterClickListener { onFooterClick(it) }
        // hasMoreData and isLoading expose hasMore and isRequesting to the loader. Preloading is
        // off, with a zero offset.
        binding.rvAllReply.addOnScrollListener(
            RecyclerViewMoreLoader(
                object : InfLoaderExecutor() {
                    override fun hasMoreData(): Boolean = hasMore

                    override fun isLoading(): Boolean = isRequesting

                    override fun openPreLoad(): Boolean = false

                    override fun getPreLoadOffset(): Int = 0

                    // Shows the loading footer, then requests the next page using the current page
                    // and cursor.
                    override fun getMoreData() {
                        adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING)
                        loadReplies()
                    }
                }
            )
        )
    }

    /**
     * Both the failed and the empty retry show the loading view and reload the same page, because
     * page and cursor were not advanced by the failed or empty response.
     */
    private fun onFailedRetry(view: View) {
        binding.loadingView.showLoadingView(false)
        loadReplies()
    }

    private fun onEmptyRetry(view: View) {
        binding.loadingView.showLoadingView(false)
        loadReplies()
    }

    /**
     * viewType is the footer state the adapter reports when its footer is tapped.
     */
    private fun onFooterClick(viewType: Int) {
        when (viewType) {
            // Retry after a failed load
            BaseQfDelegateAdapter.FOOTER_AGAIN ->
                loadReplies()
            // Empty list: open the comment box
            1108 -> {
                showCommentDialog(mId, 0, replyUsername)
            }
            // Reload from the first page
            1109 -> {
                // Resets paging and clears the adapter, so the next response is treated as page 1
                // again. This includes the full-screen error handling and the empty state.
                page = 1
                cursor = "0"
                adapter?.cleanDataWithNotify()
                loadReplies()
                binding.loadingView.showLoadingView(false)
            }
        }
    }

    /**
     * Requests one page and routes the outcome into the adapter footer, the loading view and the
     * paging fields. The two branches differ only in the service and the parameters sent.
     */
    private fun loadReplies() {
        isRequesting = true
        if (comeFrom == 0) {
            ApiClient.getInstance().create(PaiService::class.java).getVideoReplyList("$mId", page, cursor, replyId).enqueue(
                object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    override fun onSuc(response: BaseEntity<ModuleDataEntity.DataEntity>?) {
                        binding.loadingView.dismissLoadingView()
                        // A page counts as a success only when the feed has items. The head reply
                        // is rebound on every such page that also carries a head entry.
                        if (response?.data?.feed != null && response.data.feed.size > 0) {
                            if (response.data?.head != null && response.data.head.size > 0) {
                                // Only the first head entry is used. Its data is converted and
                                // cast to PaiReplyEntity.
                                val head = BaseQfDelegateAdapter.getInfoFlowEntity(response.data?.head?.get(0)?.data, PaiReplyEntity::class.java) as PaiReplyEntity
                                bindHeadReply(head)
                            }
                            cursor = response.data?.cursors ?: "0"
                            adapter?.addData(response.data.feed)
                            // Runs after addData, so a scrollId reply on this page can be found.
                            // If it is not found here, the id stays set for later pages.
                            scrollToTargetReply()
                            hasMore = true
                            page++
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                        } else if (page == 1) {
                            adapter?.setFooterState(1108)
                            adapter?.notifyDataSetChanged()
                            hasMore = false
                        } else {
                            hasMore = false
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                        }
                        // Runs on every successful response, including empty ones, so the cursor
                        // follows whatever the server sent. A missing cursor falls back to "0".
                        cursor = response?.data?.cursors ?: "0"
                    }

                    // On page 1 the whole loading view shows the failure with the response's ret,
                    // or 0 when there is no response. On later pages only the footer switches to
                    // retry, which onFooterClick maps back to loadReplies.
                    override fun onOtherRet(response: BaseEntity<ModuleDataEntity.DataEntity>?, ret: Int) {
                        if (page == 1) {
                            binding.loadingView.showFailed(response?.ret ?: 0)
                        } else {
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                        }
                    }

                    // Same split as onOtherRet, but the HTTP code is passed to the loading view.
                    override fun onFail(call: Call<BaseEntity<ModuleDataEntity.DataEntity>>?, t: Throwable?, httpCode: Int) {
                        if (page == 1) {
                            binding.loadingView.showFailed(httpCode)
                        } else {
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                        }
                    }

                    // Clears the busy flag so the scroll loader and retries can request again.
                    override fun onAfter() {
                        isRequesting = false
                    }
                }
            )
        }
        // This source sends no page number, yet page is still raised on success, so the page-1
        // checks for empty and error results still apply only to the first request.
        if (comeFrom == 1) {
            ApiClient.getInstance().create(VideoApiService::class.java).getVideoReplyList(cursor, replyId).enqueue(
                object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    override fun onSuc(response: BaseEntity<ModuleDataEntity.DataEntity>?) {
                        binding.loadingView.dismissLoadingView()
                        if (response?.data?.feed != null && response.data.feed.size > 0) {
                            if (response.data?.head != null && response.data.head.size > 0) {
                                val head = BaseQfDelegateAdapter.getInfoFlowEntity(response.data?.head?.get(0)?.data, PaiReplyEntity::class.java) as PaiReplyEntity
                                bindHeadReply(head)
                            }
                            cursor = response.data?.cursors ?: "0"
                            adapter?.addData(response.data.feed)
                            scrollToTargetReply()
                            hasMore = true
                            page++
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                        } else if (page == 1) {
                            adapter?.setFooterState(1108)
                            adapter?.notifyDataSetChanged()
                            hasMore = false
                        } else {
                            hasMore = false
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                        }
                        cursor = response?.data?.cursors ?: "0"
                    }

                    override fun onOtherRet(response: BaseEntity<ModuleDataEntity.DataEntity>?, ret: Int) {
                        if (page == 1) {
                            binding.loadingView.showFailed(response?.ret ?: 0)
                        } else {
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                        }
                    }

                    override fun onFail(call: Call<BaseEntity<ModuleDataEntity.DataEntity>>?, t: Throwable?, httpCode: Int) {
                        if (page == 1) {
                            binding.loadingView.showFailed(httpCode)
                        } else {
                            adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                        }
                    }

                    override fun onAfter() {
                        isRequesting = false
                    }
                }
            )
        }
    }

    /**
     * Sends a like request for the reply. The server returns the new is_liked and liked_num, which
     * are written into the same entity before refreshLikeState redraws it. Failures and other ret
     * values leave the entity and views unchanged.
     */
    private fun onLikeClick(entity: PaiReplyEntity, view1: View) {
        ApiClient.getInstance().create(PaiService::class.java).requestReplyLike(entity.id).enqueue(
            object : EntityCallback<BaseEntity<ReplyLike>>() {
                override fun onSuc(response: BaseEntity<ReplyLike>) {
                    val reply = response.data
                    entity.is_liked = reply.is_liked
                    entity.liked_num = reply.liked_num
                    refreshLikeState(entity)
                }

                override fun onOtherRet(response: BaseEntity<ReplyLike>, ret: Int) {}

                override fun onFail(call: Call<BaseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {}

                override fun onAfter() {}
            }
        )
    }

    /**
     * These seven views all go through onClick. The non-expanded zan layout is wired separately in
     * bindHeadReply, because its handler needs the entity.
     */
    private fun bindClickListeners() {
        binding.ivBackPinAllReply.setOnClickListener(this)
        binding.ivBackExpandAllReply.setOnClickListener(this)
        binding.ivAvatarExpandAllReply.setOnClickListener(this)
        binding.ivAvatarPinAllReply.setOnClickListener(this)
        binding.layoutZanExpandAllReply.setOnClickListener(this)
        binding.tvCareAllReply.setOnClickListener(this)
        binding.layoutSayAllReply.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.layout_video_all_reply

    override fun initListener() {}

    override fun initView() {}

    override fun initData() {}

    override fun onClick(v: View?) {
        when (v?.id) {
            // The back buttons on the expanded and pinned headers both close the dialog.
            R.id.iv_back_pin_all_reply, R.id.iv_back_expand_all_reply -> {
                dismiss()
            }
            R.id.iv_avatar_expand_all_reply, R.id.iv_avatar_pin_all_reply -> {
                UrlRouter.openUrl(mContext, direct, false)
            }
            R.id.layout_zan_expand_all_reply -> {
                if (!UserManager.getInstance().isLogin()) {
                    IntentHelper.jumpToLogin(mContext)
                    return
                }
            }
            // Following requires login. Logged-out users are sent to the login screen instead.
            R.id.tv_care_all_reply -> {
                if (UserManager.getInstance().isLogin()) {
                    followUser()
                } else {
                    IntentHelper.jumpToLogin(mContext)
                }
            }
            // Commenting needs login and a passing phone-binding check. The comment is addressed
            // to the head reply through replyId and replyUsername.
            R.id.layout_say_all_reply -> {
                if (UserManager.getInstance().isLogin()) {
                    if (BindPhoneUtils.checkBindPhone(mContext, 3)) {
                        showCommentDialog(mId, replyId, replyUsername + (if (isAuthor) "" else ""))
                    }
                } else {
                    IntentHelper.jumpToLogin(mContext)
                }
            }
        }
    }

    /**
     * Sends follow type 0 when isFollowed is true and 1 otherwise. The button stays disabled from
     * before the request until onAfter, so repeated taps cannot queue more requests. Only a
     * response with ret 0 flips isFollowed, shows the toast and changes the button text.
     */
    fun followUser() {
        var toast = ""
        var buttonText = ""
        val type = if (isFollowed) {
            0
        } else {
            toast = ""; buttonText = ""; 1
        }
        binding.tvCareAllReply.isEnabled = false
        val call = ApiClient.getInstance().create(UserService::class.java).followUser(userId.toString(), type)
        call?.enqueue(
            object : EntityCallback<BaseEntity<String>>() {
                override fun onSuc(response: BaseEntity<String>?) {
                    response?.takeIf { it.ret == 0 }?.let {
                        isFollowed = !isFollowed
                        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
                        binding.tvCareAllReply.text = buttonText
                    }
                }

                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {}

                override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable, httpCode: Int) {}

                override fun onAfter() {
                    binding.tvCareAllReply.isEnabled = true
                }
            }
        )
    }

    /**
     * Does nothing when FaceAuthLimitUtil reports a limit. Otherwise it creates a new
     * VideoCommentView, copies comeFrom, and takes the title and anonymous type from
     * VideoCommentListView's shared fields. The reply callback is set after showDialog, and its
     * closure keeps the replyId passed here.
     */
    private fun showCommentDialog(mId: Int, replyId: Int, name: String) {
        if (FaceAuthLimitUtil.isLimited(1)) {
            return
        }

        commentView = VideoCommentView().apply {
            comeFrom = this@VideoAllReplyView.comeFrom
            showDialog(mFragmentManager, mId, replyId, name, VideoCommentListView.title ?: "", false, VideoCommentListView.anonymousType)
            this@VideoAllReplyView.let { view ->
                mOnReplyListener = { payload ->
                    onReplyPosted(view, replyId, payload)
                }
            }
        }
    }

    /**
     * Adds the new reply and scrolls to the top. If the empty-state footer 1108 was showing, it
     * switches to no-more. The count goes up by one, for example 4 becomes "5". The text is set
     * directly rather than through ChatTimeFormatter. Finally, PaiNewReplyEvent is posted with the
     * reply id the comment was addressed to.
     */
    private fun onReplyPosted(view: VideoAllReplyView, replyId: Int, payload: PaiReplyCallBackEntity?) {
        view.adapter?.addReply(payload?.reply)
        view.layoutManager?.scrollToPosition(0)
        if (view.adapter?.footerState == 1108) {
            view.adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
        }
        view.replyNum = view.replyNum.plus(1)
        view.binding.tvReplyNumAllReply.text = "${view.replyNum}"
        MyApplication.getBus().post(PaiNewReplyEvent(replyId, payload))
    }

    /**
     * The order matters: setupList must create the adapter before loadReplies, because the
     * response callbacks write into it.
     */
    fun initialize() {
        setupList()
        bindClickListeners()
        binding.loadingView.showLoading()
        loadReplies()
    }

    /**
     * Stores everything setupList and loadReplies read, so it must be called before the fragment's
     * view is created. The fragment is added under the tag mId only if it is not already added.
     * commitAllowingStateLoss lets the commit go through after the host has saved its state. When
     * the fragment is already added, only the fields change and the list is not rebuilt.
     */
    fun showAllReply(context: Context, fragmentManager: FragmentManager, mId: Int, replyId: Int, scrollId: Int?, comeFrom: Int, isPubAuthor: Boolean) {
        this.mContext = context
        this.comeFrom = comeFrom
        this.mFragmentManager = fragmentManager
        this.mId = mId
        this.replyId = replyId
        this.scrollId = scrollId
        this.isPubAuthor = isPubAuthor
        if (!isAdded) {
            val beginTransaction = fragmentManager.beginTransaction()
            beginTransaction.add(this, "$mId")
            beginTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Fills both the expanded and the pinned header from the head reply, and stores the author
     * data used by follow, avatar and comment actions. It also sets the shared companion values.
     */
    fun bindHeadReply(entity: PaiReplyEntity) {
        currentReplyId = entity.id
        this.replyNum = entity.reply_num.toInt()
        this.userId = entity.user.user_id
        this.direct = entity.user.direct
        entity.user.username.also {
            replyUsername = it
            currentUsername = it
        }
        isAuthor = entity.is_author == 1
        ChatTimeFormatter.setCountText(replyNum, "", binding.tvReplyNumAllReply)
        val imageLoader = ImageLoader
        imageLoader.loadAvatar(binding.ivAvatarExpandAllReply, entity.user?.avatar ?: "")
        imageLoader.loadAvatar(binding.ivAvatarPinAllReply, entity.user?.avatar ?: "")
        binding.tvUsernameExpandAllReply.text = (replyUsername)
        binding.tvUsernamePinAllReply.text =(replyUsername)
        // Level tags are shown only for gender values 0, 1 and 2. Any other value, or a null user,
        // hides both tag views.
        if (entity.user?.gender == 0 || entity.user?.gender == 1 || entity.user?.gender == 2) {
            binding.levelExpandAllReply.visibility = View.VISIBLE
            binding.levelExpandAllReply.setTags(entity.user?.tags)
            binding.levelPinAllReply.visibility = View.VISIBLE
            binding.levelPinAllReply.setTags(entity.user?.tags)
        } else {
            binding.levelExpandAllReply.visibility = View.GONE
            binding.levelPinAllReply.visibility = View.GONE
        }
        refreshLikeState(entity)
        binding.layoutZanAllReply.setOnClickListener { onLikeClick(entity, it) }
        binding.tvContentAllReply.text = SpanLinkUtil.getSpannable(mContext, binding.tvContentAllReply, "${entity.content}", true, true)
        binding.tvTimeAllReply.text = entity.time
        binding.tvIpLocationAllReply.text = entity.ip_location
        binding.tvSignatureAllReply.text = "${entity.user.signature}"
        val loginUid = UserManager.getInstance().getUid()
        // The follow button is shown only for someone else's reply whose author is not yet
        // followed. A null userId also counts as someone else. A followed author or the user's own
        // reply hides both the button and its background.
        if (userId == null || loginUid != userId) {
            binding.tvCareAllReply.visibility = View.VISIBLE
            binding.bgCareAllReply.setBgColor(GreyModeUtils.adjustAlpha(ConfigHelper.getColorMainInt(mContext), 0.5f))
            binding.bgCareAllReply.visibility = View.VISIBLE
            if (entity.user?.is_followed == 0) {
                isFollowed = false
                binding.tvCareAllReply.text = ""
            } else {
                binding.tvCareAllReply.visibility = View.GONE
                binding.bgCareAllReply.visibility = View.GONE
            }
        } else {
            binding.tvCareAllReply.visibility = View.GONE
            binding.bgCareAllReply.visibility = View.GONE
        }
        // Only the first attachment is loaded as a thumbnail. It is cast to CommonAttachEntity,
        // which assumes every attachment has that type.
        if (entity.attaches == null || entity.attaches.size <= 0) {
            binding.rvImageVideo.visibility = View.GONE
        } else {
            binding.rvImageVideo.visibility = View.VISIBLE
            val imageLoaderRef = ImageLoadHelper
            val gifView = binding.rvImageVideo
            val originUrl = (entity.attaches?.get(0) as CommonAttachEntity).origin_url
            val options = ImageOptions.placeholder(R.color.color_f2f2f2)
            options.errorRes = R.color.color_f2f2f2
            options.transformation = null
            options.radius(6)
            options.crossFade = true
            imageLoaderRef.loadImage(gifView, originUrl, options.build())
            binding.rvImageVideo.setOnClickListener(
                object : NoDoubleClickListener() {
                    // Tapping the thumbnail builds a preview list from every attachment's
                    // origin_url and opens the photo viewer at index 0. Nothing opens when the
                    // list is empty.
                    override fun onNoDoubleClick(v: View) {
                        val photoPreviewEntities: ArrayList<PhotoPreviewEntity> = ArrayList()

                        val size = entity.attaches?.size ?: 0

                        for (i in 0 until size) {
                            val entityTmp = PhotoPreviewEntity()
                            entityTmp.src = (entity.attaches?.get(i) as CommonAttachEntity).origin_url
                            photoPreviewEntities.add(entityTmp)
                        }
                        if (photoPreviewEntities.size > 0) {
                            val intent = Intent(mContext, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveChatActivity))
                            intent.putExtra("photo_list", photoPreviewEntities)
                            intent.putExtra("position", 0)
                            intent.putExtra("hide_num", false)
                            mContext?.startActivity(intent)
                        }
                    }
                }
            )
        }
    }

    /**
     * Looks through the VideoAllReplyAdapter sub-adapters for the reply with scrollId. The
     * sub-adapter index i is used as the list position for both notifyItemChanged and
     * smoothScrollToPosition. The sub-adapter list is fetched again on every iteration.
     */
    fun scrollToTargetReply() {
        if (scrollId != null) {
            val itemCount = adapter?.findAdaptersByType(VideoAllReplyAdapter::class.java)?.size ?: 0
            (0 until itemCount).forEach { i ->
                adapter?.findAdaptersByType(VideoAllReplyAdapter::class.java)?.get(i)?.apply {
                    if (entity.id == scrollId) {
                        entity.setHight(true)
                        this@VideoAllReplyView.adapter?.notifyItemChanged(i)
                        try {
                            // Scrolls only when the target lies below the last completely visible
                            // item. A target already in view is highlighted without moving the
                            // list.
                            if (i > (this@VideoAllReplyView.layoutManager?.findLastCompletelyVisibleItemPosition()
                                    ?: 0)) {
                                // Collapses the app bar fully by setting the behavior offset to
                                // minus its height. For example, a 400px bar gets -400, and the
                                // pinned header is shown when 400px is at least 60dp.
                                val behavior = binding.appBarAllReply.layoutParams as CoordinatorLayout.LayoutParams
                                if (behavior.behavior is AppBarLayout.Behavior) {
                                    (behavior.behavior as AppBarLayout.Behavior).topAndBottomOffset = -binding.appBarAllReply.height
                                    if (Math.abs(-binding.appBarAllReply.height) >= DensityUtils.dp2px(this@VideoAllReplyView.mContext, 60f)) {
                                        binding.rootTopPinAllReply.visibility = View.VISIBLE
                                    }
                                }
                                binding.rvAllReply.smoothScrollToPosition(i)
                            }
                        } catch (e: Exception) {
                            // The list just stays where it is
                        }
                        // Cleared once the target is found, and the method returns, so the
                        // highlight and scroll happen at most once.
                        scrollId = null
                        return
                    }
                }
            }
        }
    }

    /**
     * A liked reply gets the tinted icon and the count in the theme's main color. An unliked reply
     * gets the plain icon and grey text, and the count is hidden when liked_num is exactly "0".
     */
    fun refreshLikeState(entity: PaiReplyEntity) {
        if (entity.is_liked == 1) {
            binding.ivZanAllReply.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext!!, R.mipmap.reply_zan), ConfigHelper.getColorMainInt(mContext)))
            binding.ivZanAllReply.visibility = View.VISIBLE
            binding.tvZanNumAllReply.setTextColor(ConfigHelper.getColorMainInt(mContext))
            binding.tvZanNumAllReply.text = (entity.liked_num)
        } else {
            binding.ivZanAllReply.setImageResource(R.mipmap.reply_cancel_zan)
            if (entity.liked_num == "0") {
                binding.tvZanNumAllReply.visibility = View.GONE
            } else {
                binding.tvZanNumAllReply.visibility = View.VISIBLE
            }
            binding.tvZanNumAllReply.text = (entity.liked_num)
            binding.tvZanNumAllReply.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * This is the point where the list is built and the first page is requested, so showAllReply
     * must already have set the fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialize()
    }

    /**
     * Window sizing happens here rather than in onViewCreated.
     */
    override fun setDialogStyle(dialog: Dialog?) {
        setup()
    }

    /**
     * Acts only when the event's side id matches mId and the dialog is visible. It lowers the
     * count, redraws it and removes the reply with that id from the adapter.
     */
    fun onEvent(paiDeleteReplyEvent: PaiDeleteReplyEvent) {
        if (paiDeleteReplyEvent.getSideId() == mId && isVisible) {
            replyNum--
            ChatTimeFormatter.setCountText(replyNum, "", binding.tvReplyNumAllReply)
            adapter?.removeReply(paiDeleteReplyEvent.getpaiReplyEntity().id)
        }
    }

    /**
     * Opens the comment box for a reply inside the list, but only for events of type "allReply"
     * with this dialog's side id.
     */
    fun onEvent(replyInfoEvent: ReplyInfoEvent) {
        if (replyInfoEvent.sideId == mId && "allReply" == replyInfoEvent.type) {
            showCommentDialog(replyInfoEvent.sideId, replyInfoEvent.replyId, replyInfoEvent.replyUsername)
        }
    }

    /**
     * The isRegistered check stops a second registration when the fragment resumes again.
     */
    override fun onResume() {
        super.onResume()
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }
    }

    /**
     * Unregisters from the bus that onResume registered with.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }
}
