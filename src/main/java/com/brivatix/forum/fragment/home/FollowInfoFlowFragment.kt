/*
 * Shows a column's follow feed of modules and, when that feed is empty or the server marks it as
 * having no feed, switches to a paged list of recommended users. onLazyInit registers for bus
 * events, builds the list, and sends the first request. requestData then picks the module or the
 * recommendation request by feedState. Both requests share pageIndex, loading, hasMoreData and the
 * swipe spinner, and the scroll loader reads that state to fetch the next page. Every refresh path
 * (pull, reload, bus events) resets paging, and most of them also reset feedState to 1, so a
 * refresh starts from the module feed again.
 */
package com.brivatix.forum.fragment.home

import user.UserManager
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import api.FollowRecommendApi
import app.http2.EntityCallback
import app.channel.ChannelTag
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFollowDelegateAdapter
import com.brivatix.forum.databinding.FragmentFollowInfoFlowBinding
import com.brivatix.forum.fragment.channel.ChannelFragment
import com.quadalio.module.adapter.a_9002.FollowRecommendAdapter
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.base.BindingLifecycleOwner
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.base.fragment.BaseColumnFragment
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.channel.ChannelAuthEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.LoginOutEvent
import com.cyrofen.base.entity.follow.FollowRecommendEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity
import com.cyrofen.base.module.base.ModuleDivider
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader
import com.cyrofen.skinlibrary.bean.config.FloatEntrance
import com.cyrofen.skinlibrary.bean.config.Module
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.wangjing.utilslibrary.LogUtils
import event.ChannelRefreshEvent
import app.event.DotStateEvent
import event.FeedRefreshEvent
import event.ModuleRefreshEvent
import app.http.ApiClient
import preference.PreferenceHelper
import retrofit2.Call
import app.forum.support.ColumnHelper

/**
 * 说明：关注信息流
 */
class FollowInfoFlowFragment : BaseColumnFragment(), BindingLifecycleOwner {

    companion object Factory {
        /**
         * Here javaClass is the class of the companion object, so the tag is the companion's
         * simple name, not the fragment's.
         */
        private val TAG: String = javaClass.simpleName

        /** The empty/failed view's tap: loads the feed again. */
        @JvmStatic
        fun accessReload(fragment: FollowInfoFlowFragment) = fragment.reload()

        /**
         * Packs all four values into the arguments bundle under fixed keys. tabId defaults to 1000
         * when left out, and a null channelAuth is stored as null.
         */
        @JvmStatic
        fun newInstance(
            tabId: Int = 1000,
            channelId: Int,
            isInChannel: Boolean,
            channelAuth: ChannelAuthEntity?
        ): FollowInfoFlowFragment {
            val fragment = FollowInfoFlowFragment()
            val bundle = Bundle()
            bundle.putInt("tab_id", tabId)
            bundle.putInt("channel_id", channelId)
            bundle.putBoolean("is_in_channel", isInChannel)
            bundle.putSerializable("channel_auth", channelAuth)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both in-flight calls are kept so that reload can cancel them before sending a fresh request.
     */
    private var followCall: Call<BaseEntity<FollowRecommendEntity>>? = null
    private var moduleCall: Call<BaseEntity<DataEntity>>? = null

    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Set by requestData and cleared in either callback's onAfter. While it is true, the scroll
     * loader sends no further page request.
     */
    private var loading = false
    private var hasMoreData = false
    private var adapter: InfoFollowDelegateAdapter? = null
    /**
     * Page 1 means a fresh load that replaces the list; any higher page appends. A successful load
     * moves it forward by one.
     */
    private var pageIndex = 1
    /**
     * Paging token for the module feed. It starts at "0" and is then taken from each module
     * response.
     */
    private var cursor = "0"

    private val binding: FragmentFollowInfoFlowBinding by FragmentBindingDelegate<FragmentFollowInfoFlowBinding>(
        BindingFactory(this)
    )

    /**
     * feedState = 1：有数据
     * feedState = 0：无数据
     */
    private var feedState = 1

    /** Set once a request of the recommended users has ended. */
    private var recommendDone = false

    override fun onDestroyViewBinding(destroyingBinding: ViewBinding) {

    }

    override fun onPageHidden() {

    }

    override fun onModuleChanged(module: Module?) {}

    /**
     * Once the fragment is released the binding is gone, so 0 is returned and the binding is not
     * touched.
     */
    override fun getHeaderHeight(): Int {
        return if (!released) {
            binding.swipeRefresh.measuredHeight
        } else {
            0
        }
    }

    override fun getFloatEntrance(): FloatEntrance? {
        return floatEntrance
    }

    override fun getShareUrl(): String {
        return shareUrl
    }

    override fun refreshData() {
        reload()
    }

    /**
     * Returns a new empty View after release, so callers still get a non-null view without
     * touching the binding.
     */
    override fun getScrollableView(): View {
        return if (!released) {
            binding.swipeRefresh
        } else {
            View(baseContext)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_follow_info_flow
    }

    override fun onRefreshRequested() {
        reload()
    }

    /**
     * The layout manager must exist before the adapter, which takes it along with the recycler's
     * view pool. The divider is then built from the adapter's sub-adapters.
     */
    private fun initRecyclerView() {
        resetPaging()
        layoutManager = VirtualLayoutManager(baseContext).apply {
            setRecycleChildrenOnDetach(true)
        }
        adapter = InfoFollowDelegateAdapter(
            this.baseContext,
            binding.recyclerView.recycledViewPool,
            layoutManager,
            childFragmentManager
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ModuleDivider(baseContext, adapter?.adapters))
        // Item change animations run with zero duration.
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.swipeRefresh.setColorSchemeResources(
            R.color.holo_blue_bright, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light
        )
        // Pull-to-refresh releases the native express ad views and goes back to the module feed
        // from page 1.
        binding.swipeRefresh.setOnRefreshListener {
            adapter?.destoryNativeExpressADView()
            feedState = 1
            resetPaging()
            requestData()
        }
        if (inChannel) {
            // Inside a channel, pull-to-refresh is turned off when this fragment's channel is a
            // parent channel.
            binding.swipeRefresh.isEnabled = !ChannelFragment.isParentChannel(this)
        }
        // The loader asks for more data a few items before the end (offset 4). It sends a request
        // only when hasMoreData is true and loading is false, continuing with the current
        // pageIndex and cursor.
        binding.recyclerView.addOnScrollListener(RecyclerViewMoreLoader(object : InfLoaderExecutor() {
            override fun getMoreData() {
                adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING)
                requestData()
            }

            override fun hasMoreData(): Boolean {
                return hasMoreData
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun getPreLoadOffset(): Int {
                return 4
            }

            override fun openPreLoad(): Boolean {
                return true
            }
        }))
    }

    /**
     * Callers set pageIndex and cursor first. feedState 1 requests module data, and any other
     * value requests recommended users.
     */
    private fun requestData() {
        loading = true
        if (feedState == 1) {
            loadModuleData()
        } else {
            loadRecommendData()
        }
    }

    private fun resetPaging() {
        pageIndex = 1
        cursor = "0"
    }

    /**
     * After release the binding is unavailable, so nothing runs. The spinner is shown except for a
     * parent channel.
     */
    override fun reload() {
        if (released) {
            return
        }
        if (inChannel) {
            if (!ChannelFragment.isParentChannel(this)) {
                binding.swipeRefresh.isRefreshing = true
            }
        } else {
            binding.swipeRefresh.isRefreshing = true
        }
        // Cancelling both calls lets the module onFail tell a stale, cancelled request from a real
        // failure.
        moduleCall?.cancel()
        followCall?.cancel()
        resetPaging()
        requestData()
        // If the list is far down, it is moved to position 20 and then to 0. For example, with
        // first visible item 35 it goes 35 → 20 → 0, while at 12 it only moves to 0.
        val firstVisible = layoutManager?.findFirstVisibleItemPosition()
        if (firstVisible != null && firstVisible > 20) {
            binding.recyclerView.scrollToPosition(20)
        }
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onLazyInit() {
        // The isRegistered check keeps a repeated onLazyInit from registering this fragment a
        // second time.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }
        statusView.setLoadingEnabled(false)
        initRecyclerView()
        adapter?.destoryNativeExpressADView()
        feedState = 1
        resetPaging()
        requestData()
    }

    fun onEventMainThread(event: ChannelRefreshEvent) {
        if (event.type == 1) {
            statusView.showContent()
            feedState = 1
            reload()
        }
    }

    /**
     * Reloads only inside a channel and only when the tag matches this channel's auth tag. A null
     * auth is ignored.
     */
    fun onEventMainThread(event: ChannelTag) {
        if (inChannel) {
            val channelAuth = channelAuth
            if (channelAuth != null && event.channelTag == channelAuth.tag) {
                reload()
            }
        }
    }

    /**
     * Login and logout both go back to the module feed, whatever the current state.
     */
    fun onEventMainThread(event: LoginEvent) {
        statusView.showContent()
        feedState = 1
        reload()
    }

    fun onEventMainThread(event: LoginOutEvent) {
        statusView.showContent()
        feedState = 1
        reload()
    }

    fun onEventMainThread(event: ModuleRefreshEvent) {
        if (event.type == 1) {
            statusView.showContent()
            feedState = 1
            reload()
        }
    }

    fun onEventMainThread(event: FeedRefreshEvent) {
        if (event.type == 1) {
            statusView.showContent()
            feedState = 1
            reload()
        }
    }

    private fun loadModuleData() {
        // The saved "select_name" value, defaulting to "", is sent with the tab, channel, page,
        // cursor and selected city adcode.
        val name = PreferenceHelper.getInstance().getString("select_name", "")
        moduleCall = ApiClient.getInstance().create(HomeService::class.java).getColumData(
            tabId, channelId, pageIndex, cursor, name, ColumnHelper.getSelectedCityAdcode()
        )
        moduleCall?.enqueue(object : EntityCallback<BaseEntity<DataEntity>>() {
            override fun onAfter() {
                loading = false
                onLoadFinished()
                if (!released) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }

            override fun onFail(
                call: Call<BaseEntity<DataEntity>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                // A cancelled call, or a null one, is only logged, so a reload does not flash an
                // error view.
                if (call != null && !call.isCanceled) {
                    statusView.showError(httpCode)
                    statusView.setOnFailedClickListener { reload() }
                } else {
                    LogUtils.e("Call", "call is canceled")
                }
            }

            override fun onOtherRet(response: BaseEntity<DataEntity>?, ret: Int) {
                statusView.showError(ret)
                statusView.setOnFailedClickListener { reload() }
            }

            override fun onSuc(response: BaseEntity<DataEntity>?) {
                // Throws if the response is null. The footer and hasMoreData both follow whether
                // any module data came back.
                hasMoreData = if (response!!.data.hasModuleData()) {
                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                    true
                } else {
                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                    false
                }

                if (pageIndex == 1) {
                    onDataLoaded(response.data)
                    // Empty first page: for a logged-out user, the method returns early, skipping
                    // setData, the cursor update and notifyUpdate. For a logged-in user, feedState
                    // 0 and reload start page 1 of recommended users.
                    if (!response.data.hasModuleData()) {
                        feedState = 0
                        statusView.showContent()
                        if (!UserManager.getInstance().isLogin) {
                            if (inChannel) {
                                if (!ChannelFragment.isParentChannel(this@FollowInfoFlowFragment)) {
                                    statusView.setEmptyVisible(false)
                                    statusView.setOnEmptyClickListener { reload() }
                                }
                            } else {
                                statusView.setEmptyVisible(false)
                                statusView.setOnEmptyClickListener { reload() }
                            }
                            return
                        } else {
                            reload()
                        }
                    } else {
                        // A first page with data moves pageIndex to 2, so the next scroll asks for
                        // page 2.
                        pageIndex += 1
                        MyApplication.getBus().post(DotStateEvent(0, tabId))
                        response.data?.ext?.let {
                            shareUrl = response.data.ext?.share_url ?: ""
                            shareTitle = response.data.ext?.share_title ?: ""
                            shareModel = response.data.ext.share_model
                            // A nonzero no_feed also switches to recommended users through reload.
                            // setData below still receives this module response.
                            if (response.data.ext.no_feed == 0) {
                                feedState = 1
                            } else {
                                feedState = 0
                                statusView.showContent()
                                reload()
                            }
                        }
                    }
                    adapter?.setData(response.data)
                } else {
                    adapter?.addData(response.data)
                    pageIndex += 1
                }
                // The next request continues from the server's cursor.
                cursor = response.data.cursors
                statusView.notifyUpdate()
            }

        })
    }

    /**
     * Requests 20 users per page, using the shared pageIndex.
     */
    private fun loadRecommendData() {
        followCall =
            ApiClient.getInstance().create(FollowRecommendApi::class.java).getFollowRecommend(
                pageIndex, 20,1
            )
        followCall?.enqueue(object : EntityCallback<BaseEntity<FollowRecommendEntity>>() {
            override fun onAfter() {
                loading = false
                recommendDone = true
                if (!released) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }

            // Failures are only logged. No error view is shown for recommendations.
            override fun onFail(call: Call<BaseEntity<FollowRecommendEntity>>?, t: Throwable?, httpCode: Int) {
                if (call?.isCanceled == true) {
                    LogUtils.e("Call", "call is canceled")
                }
                LogUtils.e(TAG, "热门活跃用户列表获取失败")
            }

            override fun onOtherRet(response: BaseEntity<FollowRecommendEntity>?, ret: Int) {
                LogUtils.e(TAG, "热门活跃用户列表获取失败")
            }

            override fun onSuc(response: BaseEntity<FollowRecommendEntity>?) {
                val list =
                    if (response?.data == null || response.data == null){
                        null
                    }else{
                        response.data.list
                    }
                if (!list.isNullOrEmpty()) {
                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                    val data = FollowRecommendAdapter.toPersonEntities(
                        list,
                        true,
                        1
                    )
                    hasMoreData = list.isNotEmpty()
                    // Page 1 replaces the recommendation data, and later pages append to the
                    // existing recommend adapter.
                    if (pageIndex == 1) {
                        adapter?.setRecommendData(data)
                    } else {
                        adapter?.recommendAdapter?.appendData(data)
                    }
                    adapter?.notifyDataSetChanged()
                    statusView.notifyUpdate()
                } else {
                    LogUtils.e(TAG, "热门活跃用户列表获取失败")
                    adapter?.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                    hasMoreData = false
                }
                // Incremented on empty results too. For example, an empty page 3 leaves pageIndex
                // at 4 with hasMoreData false.
                pageIndex++
            }
        })
    }

    /**
     * The ad views are released and the bus registration removed before the base class tears down.
     */
    override fun onDestroy() {
        adapter?.destoryNativeExpressADView()
        MyApplication.getBus().unregister(this)
        super.onDestroy()
    }

}
