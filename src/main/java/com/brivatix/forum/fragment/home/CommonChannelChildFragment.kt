/*
 * Shows one channel's column of modules, loaded page by page from HomeService.getColumData and
 * drawn by a ChannelChildDelegateAdapter on a VirtualLayoutManager. Nothing is built until
 * onFirstUserVisible, which registers on the app bus, shows the loading view, calls initViews and
 * sends the first request. Pull-to-refresh, the scroll loader, the empty and failed retry clicks,
 * and bus events all lead to resetPaging plus requestData. The page, cursor, loading and
 * hasMoreData fields are shared by the request callback and the scroll loader: a page-1 response
 * replaces the adapter contents, while later pages append to them.
 */
package com.brivatix.forum.fragment.home

import android.os.Bundle
import android.view.View
import app.http2.EntityCallback
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.databinding.FragmentCommonChannelChildBinding
import com.brivatix.forum.fragment.adapter.column.ChannelChildDelegateAdapter
import com.brivatix.forum.fragment.channel.ChannelFragment
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.base.fragment.BaseColumnFragment
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.channel.ChannelAuthEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.LoginOutEvent
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.module.base.ModuleDivider
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader
import com.cyrofen.skinlibrary.bean.config.FloatEntrance
import com.cyrofen.skinlibrary.bean.config.Module
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import app.channel.ChannelTag
import app.http.ApiClient
import preference.PreferenceHelper
import retrofit2.Call
import app.forum.support.ColumnHelper

/**
 * 普通频道
 */
class CommonChannelChildFragment : BaseColumnFragment() {


    /**
     * The factory binds the fragment's viewRoot, so reading binding before the root view exists
     * fails.
     */
    private val bindingDelegate = FragmentBindingDelegate<FragmentCommonChannelChildBinding>(
        ViewBindingFactory(this)
    )
    /**
     * Reading binding is only valid once the fragment's root view exists; initViews runs from
     * onFirstUserVisible.
     */
    private val binding: FragmentCommonChannelChildBinding by bindingDelegate


    /**
     * Assigned only in initViews, so onDestroy checks isInitialized for a fragment that was never
     * shown.
     */
    private lateinit var delegateAdapter: ChannelChildDelegateAdapter
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    /**
     * A value of 1 makes onSuc replace the adapter contents, and any other value makes it append;
     * an empty first page leaves it at 1.
     */
    private var page: Int = 1                   //页数
    /**
     * Reset to "0" and then replaced by the server's cursors after each success that is not an
     * empty first page.
     */
    private var cursor: String = "0"            //分页游标
    /**
     * Blocks overlapping requests and is reported to the scroll loader; only onAfter clears it.
     */
    private var loading: Boolean = false        //是否正在加载
    /**
     * Follows hasModuleData of the latest response; the scroll loader asks for more only while
     * this is true.
     */
    private var hasMoreData = false    //是否有更多数据


    private var dataCall: Call<BaseEntity<ModuleDataEntity.DataEntity>>? = null //数据请求

    companion object {
        /**
         * Packs the arguments into a Bundle under fixed keys; channelAuth may be null, and tabId
         * defaults to 1000.
         */
        @JvmStatic
        fun newInstance(
            tabId: Int = 1000,
            channelId: Int,
            isInChannel: Boolean,
            channelAuth: ChannelAuthEntity?
        ): CommonChannelChildFragment {

            val fragment = CommonChannelChildFragment()
            val bundle = Bundle()
            bundle.putInt("tab_id", tabId)
            bundle.putInt("channel_id", channelId)
            bundle.putBoolean("is_in_channel", isInChannel)
            bundle.putSerializable("channel_auth", channelAuth)
            fragment.arguments = bundle
            return fragment
        }

        private val TAG = javaClass.simpleName
    }

    /**
     * Reads binding, so it runs only after the view exists; onFirstUserVisible calls it once
     * before the first request.
     */
    private fun initViews() {
        //布局管理
        virtualLayoutManager = VirtualLayoutManager(mContext)
        // The adapter receives this RecyclerView's recycledViewPool, so children go back to that
        // pool when the RecyclerView detaches.
        virtualLayoutManager.setRecycleChildrenOnDetach(true)

        //适配
        delegateAdapter = ChannelChildDelegateAdapter(
            mContext,
            binding.recyclerView.recycledViewPool,
            virtualLayoutManager,
            childFragmentManager
        )

        binding.recyclerView.layoutManager = virtualLayoutManager
        binding.recyclerView.adapter = delegateAdapter
        binding.recyclerView.addItemDecoration(ModuleDivider(mContext, delegateAdapter.adapters))
        // A zero change duration makes item-change updates redraw at once instead of cross-fading.
        binding.recyclerView.itemAnimator?.changeDuration = 0

        //下拉刷新
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light
            )

            setOnRefreshListener(this@CommonChannelChildFragment::onSwipeRefresh)

            // Inside a channel, pull-to-refresh is turned off when ChannelFragment reports this
            // fragment as the parent channel; outside a channel it stays enabled.
            if (isInChannel) {
                isEnabled = !ChannelFragment.isParentChannel(this@CommonChannelChildFragment)
            }
        }

        //加载更多
        binding.recyclerView.addOnScrollListener(RecyclerViewMoreLoader(object : InfLoaderExecutor() {
            override fun hasMoreData(): Boolean {
                return hasMoreData
            }

            // Shows the loading footer and then requests the next page with the current page and
            // cursor.
            override fun getMoreData() {
                delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING)
                requestData()
            }

            override fun openPreLoad(): Boolean {
                return true
            }

            // Pre-loading is on, with an offset of 4 as RecyclerViewMoreLoader interprets it.
            override fun getPreLoadOffset(): Int {
                return 4
            }

            override fun isLoading(): Boolean {
                return loading
            }
        }))
    }

    /**
     * 刷新
     */
    private fun onSwipeRefresh() {
        // Native ad views are destroyed before the list is reloaded from page 1.
        delegateAdapter.destoryNativeExpressADView()
        resetPaging()
        requestData()
    }

    /**
     * 重置页码
     */
    private fun resetPaging() {
        page = 1
        cursor = "0"
    }

    /**
     * 数据请求
     */
    private fun requestData() {
        // A call made while a request is in flight is dropped, but any page or cursor reset done
        // by the caller stays in place.
        if (loading) {
            return
        }
        loading = true
        // The saved select_name, or "" if none is saved, and the selected city adcode go with
        // every page request.
        val selectName = PreferenceHelper.getInstance().getString("select_name", "")
        dataCall = ApiClient.getInstance().create(HomeService::class.java)
            .getColumData(tabId, channelId, page, cursor, selectName, ColumnHelper.getSelectedCityAdcode())

        dataCall?.enqueue(object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

            override fun onAfter() {
                loading = false
                onLoadFinished()
                // The refresh spinner is stopped only outside effect mode; loading is cleared in
                // every case.
                if (!isEffectMode) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }

            override fun onSuc(response: BaseEntity<ModuleDataEntity.DataEntity>?) {
                // The footer and hasMoreData both follow whether this page returned module data.
                hasMoreData = if (response!!.data.hasModuleData()) {
                    delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE)
                    true
                } else {
                    delegateAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE)
                    false
                }
                if (page == 1) {
                    applyColumnData(response.data)

                    if (!response.data.hasModuleData()) {
                        mLoadingView.reset()

                        if (isInChannel) {
                            // An empty parent channel just hides the loading view; every other
                            // empty case shows the empty view with a retry.
                            if (ChannelFragment.isParentChannel(this@CommonChannelChildFragment)) {
                                mLoadingView.dismissLoadingView()
                            } else {
                                mLoadingView.showEmpty(false)
                                mLoadingView.setOnEmptyClickListener { refresh() }
                            }
                        } else {
                            mLoadingView.showEmpty(false)
                            mLoadingView.setOnEmptyClickListener { refresh() }
                        }
                        // Returning here skips page++ and the cursor update, so the next request
                        // asks for page 1 again.
                        return
                    }
                    // The content type from ext is copied into the global AppConfig.contentType.
                    if (response.data?.ext != null) {
                        AppConfig.contentType = response.data.ext.content_type
                    }
                    // Clearing before adding makes a page-1 reload replace the list instead of
                    // stacking onto it.
                    delegateAdapter.cleanDataWithNotify()
                    delegateAdapter.addData(response.data)
                    page++
                } else {
                    delegateAdapter.addData(response.data)
                    page++
                }
                cursor = response.data.cursors
                mLoadingView.dismissLoadingView()
            }

            // A response with a non-success ret code shows the failed view with that code, and
            // tapping it reloads from page 1.
            override fun onOtherRet(response: BaseEntity<ModuleDataEntity.DataEntity>?, ret: Int) {
                mLoadingView.showFailed(ret)
                mLoadingView.setOnFailedClickListener { refresh() }
            }

            override fun onFail(
                call: Call<BaseEntity<ModuleDataEntity.DataEntity>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                // A cancelled call is only logged, so it never shows the failed view.
                if (call?.isCanceled == false) {
                    mLoadingView.showFailed(httpCode)
                    mLoadingView.setOnFailedClickListener { refresh() }
                } else {
                    LogUtils.e("Call", "call is canceled")
                }
            }
        })
    }

    fun onEmpty() {
    }

    /**
     * Passing false or null skips the spinner. For example, with the first visible item at 150,
     * the list scrolls to 20 and then to 0.
     */
    fun refresh(needRefresh: Boolean? = true) {
        if (needRefresh == true) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        resetPaging()
        requestData()
        if (virtualLayoutManager.findFirstVisibleItemPosition() > 20) {
            binding.recyclerView.scrollToPosition(20)
        }
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The order matters: initViews needs the view, and paging must be reset before the first
     * request. The isRegistered check prevents a second bus registration.
     */
    override fun onFirstUserVisible() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }
        mLoadingView.showLoading(false)
        initViews()
        resetPaging()
        requestData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_channel_child
    }

    /**
     * 获取滚动ScrollableView
     */
    override fun getScrollableView(): View {
        // Returns a new View that is not attached to anything, not the list.
        return View(getContext())
    }

    /**
     * Returns 0 in effect mode or before the root view exists; otherwise it returns the measured
     * height of the refresh layout.
     */
    override fun getHeaderHeight(): Int {

        // 特效模式或根视图为空时返回0，否则为下拉刷新布局的高度
        return if (!isEffectMode && viewRoot != null) {
            binding.swipeRefreshLayout.measuredHeight
        } else {
            0
        }
    }

    override fun getShareUrl(): String {
        return shareUrl
    }

    override fun getFloatEntrance(): FloatEntrance? {
        return floatEntrance
    }

    override fun onModuleUpdate(module: Module?) {

    }

    /**
     * The no-argument form always shows the spinner.
     */
    override fun refresh() {
        this.refresh(true)
    }

    override fun scrollToTopAndRefresh() {
        this.refresh()
    }

    /**
     * Logging in or out resets the loading view and reloads the column from page 1.
     */
    fun onEventMainThread(loginEvent: LoginEvent) {
        mLoadingView.reset()
        refresh()
    }

    fun onEventMainThread(loginOutEvent: LoginOutEvent) {
        mLoadingView.reset()
        refresh()
    }

    /**
     * Reloads only when this fragment is inside a channel and the event's tag matches
     * channelAuth.tag; the spinner is skipped for a parent channel.
     */
    fun onEventMainThread(channelTag: ChannelTag) {
        if (isInChannel) {
            val channel = channelAuth
            if (channel != null && channelTag.channelTag == channel.tag) {
                this.refresh(!ChannelFragment.isParentChannel(this))
            }
        }
    }

    /**
     * Ad views are destroyed only if initViews ran, and the fragment then unregisters from the
     * bus.
     */
    override fun onDestroy() {
        if (this::delegateAdapter.isInitialized)
            delegateAdapter.destoryNativeExpressADView()
        MyApplication.getBus().unregister(this)
        super.onDestroy()
    }


}
