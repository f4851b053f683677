/*
 * Shows the comment list for one item, identified by sideId, as a bottom-sheet dialog fragment,
 * and lets the user post comments and replies while a header label shows the comment count. The
 * caller uses show() to store the arguments and add the fragment. onViewCreated then runs init(),
 * setupList() builds the adapter and the scroll loader, and requestComments() fetches pages.
 * Paging state (page, cursors, replyId, hasMore, loading) is shared by the request callback, the
 * footer click handler and the scroll loader. Bus events are received between onResume
 * registration and onDestroy unregistration, and they adjust the count and the inline replies.
 * title and anonymousType live in the companion object, so every instance shares them.
 */
package com.brivatix.forum.wedgit.video

import user.UserManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.http2.EntityCallback
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.databinding.LayoutVideoCommentListBinding
import com.brivatix.forum.util.IntentHelper
import com.quadalio.module.adapter.a_501.InfoFlowGdtAdapter
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.base.dialog.BaseDialogFragment
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.entity.event.pai.PaiDeleteReplyEvent
import com.cyrofen.base.entity.event.pai.PaiNewReplyEvent
import com.cyrofen.base.entity.event.pai.ReplyInfoEvent
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.GDTUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader
import com.cyrofen.base.wedgit.VideoCommentView
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http.ApiClient
import retrofit2.Call

class VideoCommentListView : BaseBottomDialogFragment(), View.OnClickListener {
    /**
     * Set only by show(); setupList() dereferences it with !!, so show() must run before the view
     * is created.
     */
    private var context: Context? = null
    var layoutManager: VirtualLayoutManager? = null
    private var adapter: VideoCommentListAdapter? = null
    private var replyView: VideoCommentView? = null
    /**
     * Is sent with every list request, becomes the fragment tag, and filters incoming bus events.
     */
    var sideId = 0
    private var loading: Boolean = false
    /**
     * Header count; it grows on new replies and shrinks on deletions, including the deleted
     * comment's nested count.
     */
    private var replyNum = 0
    /**
     * When greater than 0, the first load targets that comment and paging stops after it; footer
     * state 1109 resets it to 0.
     */
    private var replyId = 0
    private var fragmentManager: FragmentManager? = null
    private var replyListener: ReplyListener? = null
    private var author: String? = null
    var authorUser: CommonUserEntity? = null
    /**
     * page starts at 1 and only advances after a successful load that is not targeted; cursors is
     * the server cursor and "0" means start.
     */
    private var page = 1
    private var cursors = "0"
    private var hasMore: Boolean = true
    /**
     * Built lazily from the fragment's root view by BindingFactory, so it must not be read before
     * the view exists.
     */
    private val binding: LayoutVideoCommentListBinding by FragmentBindingDelegate(BindingFactory(this))

    override fun initData() {}
    override fun initDialogStyle(dialog: Dialog?) {
        val dm = DisplayMetrics()
        if (activity != null && activity?.windowManager != null && dialog?.window != null) {
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The height is 77% of screen height, e.g. 2400 px gives 1848 px; with no context it
            // falls back to 0.
            dialog?.window?.setLayout(dm.widthPixels, ((context?.resources?.displayMetrics?.heightPixels ?: 0) * 0.77f).toInt())
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Applied even when the window could not be sized above.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_video_comment_list
    }

    override fun setListener() {}
    override fun initView() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs list setup and the first request only once the view exists, because binding needs
        // the root view.
        init()

    }

    override fun init() {
        setupList()
        // The loading view is shown first so that the success callback's dismissLoadingView hides
        // it.
        binding.loadingView.showLoading(false)
        requestComments()
    }

    private fun setupList() {
        val radius = DensityUtils.dp2px(context, 8.0f).toFloat()
        val f = floatArrayOf(radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)
        ViewShapeUtil.setShapeBackground(binding.rlContentCommentList, Color.WHITE, f)
        //设置数据
        binding.tvCommentNum.text = replyNum.toString() + "条评论"
        binding.ivCloseCommentList.setOnClickListener(this)
        binding.layoutSayCommentList.setOnClickListener(this)
        // A non-empty hint from the base settings replaces the default string resource.
        if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getCommentHint())) {
            binding.tvSayHint.setText(R.string.video_comment_hint)
        } else {
            binding.tvSayHint.text = BaseSettingUtils.getInstance().getCommentHint()
        }
        binding.loadingView.setOnFailedClickListener { view: View? -> onFailedRetry(this, view) }
        binding.loadingView.setOnEmptyClickListener { view: View? -> onEmptyRetry(this, view) }
        binding.rvCommentList.visibility = View.VISIBLE
        layoutManager = VirtualLayoutManager(context!!)
        binding.rvCommentList.layoutManager = layoutManager
        // sideId, fragmentManager and authorUser are captured here; changing them later does not
        // reach the adapter.
        adapter = VideoCommentListAdapter(context, sideId, fragmentManager, binding.rvCommentList.recycledViewPool, layoutManager, authorUser)
        val animator = binding.rvCommentList.itemAnimator
        if (animator != null) {
            // A zero change duration makes notifyDataSetChanged redraw items without a change
            // animation.
            animator.changeDuration = 0
        }
        binding.rvCommentList.adapter = adapter
        adapter?.setOnFooterClickListener { state: Int -> onFooterClick(this, state) }
        // The loader calls getMoreData at the end of the list only while hasMoreData is true and
        // isLoading is false; preloading is off.
        binding.rvCommentList.addOnScrollListener(RecyclerViewMoreLoader(object : InfLoaderExecutor() {
            override fun getMoreData() {
                // The footer is set to loading before the request, and the callback replaces that
                // state.
                adapter?.footerState = BaseQfDelegateAdapter.FOOTER_LOADING
                //取评论列表
                requestComments()
            }

            override fun getPreLoadOffset(): Int {
                return 0
            }

            override fun hasMoreData(): Boolean {
                return hasMore
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun openPreLoad(): Boolean {
                return false
            }
        }))
    }

    /**
     * 加载评论列表
     */
    private fun requestComments() {
        // Stays true until onAfter, which keeps the scroll loader from starting overlapping
        // requests.
        loading = true
        // The request carries sideId as a string, the current page, the cursor and replyId.
        ApiClient.getInstance().create(PaiService::class.java)
                .getVideoReplyList("" + sideId, page, cursors, replyId)
                .enqueue(object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity?>?>() {
                    override fun onSuc(entity: BaseEntity<ModuleDataEntity.DataEntity?>?) {
                        binding.loadingView.dismissLoadingView()
                        //获取列表数据
                        val data = entity?.data
                        // A non-empty feed is appended and decides the footer; an empty or missing
                        // feed goes to the else branch.
                        if (data?.feed != null && data.feed.size > 0) {
                            cursors = if (data?.cursors == null) "0" else data?.cursors!!
                            adapter?.addData(data)
                            // Counts every VideoCommentAdapter loaded so far, not only those from
                            // this response.
                            if ((adapter?.findAdaptersByType(VideoCommentAdapter::class.java)?.size ?: 0) > 0) {
                                // A targeted load ends paging with footer 1109; clicking that
                                // footer reloads the full list.
                                if (replyId > 0) {
                                    hasMore = false
                                    adapter?.setFooterState(1109)
                                } else {
                                    hasMore = true
                                    page++
                                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                                }
                            } else {
                                hasMore = false
                                adapter?.setFooterState(1108)
                            }
                        } else {
                            // An empty first page gives footer 1108 and refreshes the adapter; an
                            // empty later page just ends paging.
                            if (page == 1) {
                                adapter?.setFooterState(1108)
                                adapter?.notifyDataSetChanged()
                                hasMore = false
                            } else {
                                hasMore = false
                                adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                            }
                        }
                        // Runs after both branches, so cursors always follows the latest response,
                        // and becomes "0" when it has none.
                        cursors = entity?.data?.cursors ?: "0"
                    }

                    override fun onFail(call: Call<BaseEntity<ModuleDataEntity.DataEntity?>?>?, t: Throwable?, errCode: Int) {
                        // On the first page a failure fills the whole loading view with errCode;
                        // later pages get a retry footer instead. Exceptions are caught and
                        // ignored.
                        try {
                            if (binding.loadingView != null) {
                                if (page == 1) {
                                    binding.loadingView.showFailed(errCode)
                                } else {
                                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                                    binding.loadingView.dismissLoadingView()
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    // Handles a non-success result code the same way as onFail, using the
                    // response's ret, or 0 when it is null.
                    override fun onOtherRet(response: BaseEntity<ModuleDataEntity.DataEntity?>?, ret: Int) {
                        try {
                            if (binding.loadingView != null) {
                                if (page == 1) {
                                    binding.loadingView.showFailed(response?.ret ?: 0)
                                } else {
                                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN)
                                    binding.loadingView.dismissLoadingView()
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    }

                    override fun onAfter() {
                        // Clearing the flag here lets the scroll loader and retries request again.
                        loading = false
                    }
                })
    }

    /**
     * Retries with the current page and cursor unchanged.
     */
    private fun onFailedRetry(view: VideoCommentListView, v: View?) {
        view.binding.loadingView.showLoading(false)
        view.requestComments()
    }

    private fun onEmptyRetry(view: VideoCommentListView, v: View?) {
        view.binding.loadingView.showLoading(false)
        view.requestComments()
    }

    /**
     * Dispatches footer clicks: retry, open the comment dialog for state 1108, or reset to the
     * full list for state 1109.
     */
    private fun onFooterClick(view: VideoCommentListView, state: Int) {
        when (state) {
            BaseQfDelegateAdapter.FOOTER_AGAIN -> view.requestComments()
            1108 -> showReplyDialog(view.sideId, 0, view.author ?: "")
            1109 -> {
                // Clearing page, cursor and replyId together with the adapter data restarts the
                // list from the first untargeted page.
                view.page = 1
                view.cursors = "0"
                view.replyId = 0
                view.adapter?.cleanDataWithNotify()
                view.requestComments()
                view.binding.loadingView.showLoading(false)
            }
        }
    }

    private fun showReplyDialog(sideId: Int, replyId: Int, replyUsername: String) {
        // Returns without a dialog when the face-auth check requires it.
        if (FaceAuthLimitUtil.needFaceAuth(1)) return
        replyView = VideoCommentView()
        // fragmentManager!! requires a prior show(); title and anonymousType come from the shared
        // companion fields.
        replyView?.showComment(fragmentManager!!, sideId, replyId, replyUsername, StringHelper.toStringSafe(title), false, anonymousType)
        // The lambda captures replyId so onReplySuccess can tell a reply to a comment from a new
        // top-level comment.
        replyView?.mOnReplyListener = { callBackEntity: PaiReplyCallBackEntity? -> onReplySuccess(replyId, this, callBackEntity) }
    }

    private fun onReplySuccess(replyId: Int, view: VideoCommentListView, callBackEntity: PaiReplyCallBackEntity?) {
        //发送时需要判断是评论还是回复
        val replyEntity = callBackEntity?.reply?.data
        var hasEmptyFooter: Boolean
        // For a reply, the comment whose id matches has its string reply_num raised by one, e.g.
        // "4" becomes "5", and the loop stops at the first match.
        if (replyId > 0) {
            val list = view.adapter?.findAdaptersByType(VideoCommentAdapter::class.java)
            for (i in 0 until (list?.size ?: 0)) {
                val commentAdapter = list?.get(i)
                if (commentAdapter?.entity != null && commentAdapter.entity?.id == replyId) {
                    val items = commentAdapter.entity?.items
                    val replyNum = commentAdapter.entity?.reply_num ?: "0"
                    commentAdapter.entity?.reply_num = (replyNum.toInt() + 1).toString() + ""
                    // At most three replies are shown inline; once three are present, only the
                    // count changes.
                    if ((items?.size ?: 0) < 3) {
                        if ("0" == replyNum || !(commentAdapter.entity?.isClickReplyItem ?: true)) {
                            commentAdapter.entity?.isClickReplyItem = false
                        }
                        // A reply with attachments gets the image marker appended to its content
                        // once, unless the marker is already there.
                        if (replyEntity != null && replyEntity.getAttaches().size > 0) {
                            if (!replyEntity.getContent().contains("[图片]")) {
                                replyEntity.setContent(replyEntity.getContent() + "[图片]")
                            }
                        }
                        items?.add(replyEntity)
                    }
                    view.adapter?.notifyDataSetChanged()
                    break
                }
            }
        } else {
            // A new top-level comment starts with no nested items and reply_num "0", is added
            // through addReply, and the list scrolls to the top.
            replyEntity?.setItems(ArrayList())
            replyEntity?.setReply_num("0")
            view.adapter?.addReply(if (callBackEntity?.reply == null) null else callBackEntity?.reply)
            view.layoutManager?.scrollToPosition(0)
            //如果处于没有内容的状态
            hasEmptyFooter = view.adapter?.footerState == 1108
            // Once a comment exists, footer state 1108 is replaced with FOOTER_NO_MORE.
            if (hasEmptyFooter) {
                view.adapter?.footerState = BaseQfDelegateAdapter.FOOTER_NO_MORE
            }
        }
        // Both paths raise the header count by one, e.g. 12 becomes 13.
        ChatTimeFormatter.setCountText(++view.replyNum, "条评论", view.binding.tvCommentNum)
        // The callback entity is forwarded to the outside listener, if one is set.
        if (view.replyListener != null) {
            view.replyListener?.onReply(callBackEntity)
        }
    }

    fun setReplyListener(replyListener: ReplyListener?) {
        this.replyListener = replyListener
    }

    /**
     * Every argument is stored before the fragment is added, because setupList() and
     * showReplyDialog() read them. isAdded prevents a second add, and commitAllowingStateLoss lets
     * the commit proceed after state is saved.
     */
    fun show(context: Context, fragmentManager: FragmentManager, sideId: Int, replyNum: Int, replyId: Int, ptitle: String?, anonymous_type: Int, author: String?, authorUser: CommonUserEntity?) {
        this.context = context
        this.fragmentManager = fragmentManager
        this.sideId = sideId
        this.replyNum = replyNum
        this.replyId = replyId
        // These go to companion fields, so the latest show() of any instance wins.
        title = ptitle
        anonymousType = anonymous_type
        this.author = author
        this.authorUser = authorUser
        if (!isAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(this, "" + this.sideId)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases ad views each time the dialog stops.
        releaseGdtAds(adapter)
    }

    /**
     * Destroys every GDT ad view held by an InfoFlowGdtAdapter and clears its reference, so a
     * later pass skips it.
     */
    fun releaseGdtAds(delegateAdapter: BaseQfDelegateAdapter?) {
        if (delegateAdapter == null || delegateAdapter.getAdapters() == null) {
            return
        }
        val adapters = delegateAdapter.getAdapters()
        val size = adapters.size
        for (i in 0 until size) {
            val adapter = adapters[i]
            if (adapter is InfoFlowGdtAdapter) {
                if (adapter.getAdData() != null && adapter.getAdData()!!.viewGroup != null) {
                    val viewGroup: ViewGroup? = adapter.getAdData()!!.viewGroup
                    if (viewGroup != null && GDTUtils.isGdtView(viewGroup)) {
                        GDTUtils.destroyGdtView(viewGroup)
                        adapter.getAdData()!!.viewGroup = null
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume; the isRegistered check there avoids registering
        // twice across repeated resumes.
        MyApplication.getBus().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    interface ReplyListener {
        fun onReply(callBackEntity: PaiReplyCallBackEntity?)
    }

    override fun onResume() {
        super.onResume()
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.iv_close_comment_list) {
            dismiss()
        } else if (id == R.id.layout_say_comment_list) {
            if (UserManager.getInstance().isLogin()) {
                showReplyDialog(sideId, 0, author ?: "")
            } else {
                IntentHelper.openLoginPage(context)
            }
        }
    }

    fun onEvent(event: ReplyInfoEvent) {
        // Only "comment" events for this sideId open the reply dialog, targeted at the event's
        // comment and user name.
        if (event.getSideId() == sideId && "comment" == event.getType()) {
            showReplyDialog(event.getSideId(), event.getReplyId(), event.getReplyUsername())
        }
    }

    fun onEvent(event2: PaiDeleteReplyEvent) {
        if (event2.getSideId() == sideId) {
            // Type 1 changes nothing; type 0 removes one for the comment plus the count
            // deleteReply returns, e.g. 10 - 1 - 2 gives 7.
            if (event2.getType() == 1) {
                //子评论删除
            } else if (event2.getType() == 0) {
                --replyNum
                replyNum -= adapter?.deleteReply(event2.getpaiReplyEntity().getId()) ?: 0
                ChatTimeFormatter.setCountText(replyNum, "条评论", binding.tvCommentNum)
            }
        }
    }

    fun onEvent(replyEvent: PaiNewReplyEvent) {
        // Raises the count for every PaiNewReplyEvent, without checking sideId.
        ChatTimeFormatter.setCountText(++replyNum, "条评论", binding.tvCommentNum)
        var item: PaiReplyEntity? = null
        //发生变化的item
        val list = adapter?.findAdaptersByType(VideoCommentAdapter::class.java)
        for (i in 0 until (list?.size ?: 0)) {
            val commentAdapter = list?.get(i)
            if (commentAdapter?.entity != null && commentAdapter.entity?.id == replyEvent.getReplyId()) {
                val replyNum = commentAdapter.entity?.reply_num ?: "0"
                commentAdapter.entity?.reply_num = (replyNum.toInt() + 1).toString() + ""
                val items = commentAdapter.entity?.items
                if ((items?.size ?: 0) < 3) {
                    if ("0" == replyNum || !commentAdapter.entity!!.isClickReplyItem) {
                        commentAdapter.entity!!.isClickReplyItem = false
                    }
                    // The matching comment gets the event's reply appended; when that reply has no
                    // data, null is appended, because item is never assigned.
                    items?.add(replyEvent.getReplyCallBackEntity().getReply()?.data ?: item)
                }
                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Calls the binding class's static bind(View) by reflection on the fragment's root view, which
     * must already exist when binding is first read.
     */
    private class BindingFactory(private val fragment: BaseDialogFragment) : () -> LayoutVideoCommentListBinding {
        override fun invoke(): LayoutVideoCommentListBinding {
            val root: View = fragment.viewRoot
            // the generated binding method is looked up by its name
            return LayoutVideoCommentListBinding::class.java.getMethod("bind", View::class.java).invoke(null, root) as LayoutVideoCommentListBinding
        }
    }

    companion object {
        /**
         * Shared by all instances and read when a reply dialog opens.
         */
        var title: String? = null
        var anonymousType = 0
    }
}
