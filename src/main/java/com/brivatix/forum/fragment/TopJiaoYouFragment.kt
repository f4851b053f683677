/*
 * Shows a paged column feed with three lists: a VirtualLayoutManager list of top and head modules,
 * a horizontal row of choose options, and a two-column grid of feed items. Every load goes through
 * loadColumnData, which sends the shared page and cursor, plus the filter when one is set. Page 1
 * replaces what the lists show, and later pages append to them. Filter changes, pull-to-refresh,
 * retries, bus events and the scroll loader all reset page to 1 and cursor to "0" before loading,
 * except the loader, which continues from the current page. The bus is registered in init and
 * unregistered in onDestroy.
 */
package com.brivatix.forum.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http2.EntityCallback
import app.channel.ChannelTag
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.databinding.FragmentJiaoyouBinding
import com.brivatix.forum.fragment.adapter.JiaoyouFragmentAdapter
import com.brivatix.forum.fragment.adapter.JiaoyouFragmentChooseAdapter
import com.brivatix.forum.fragment.adapter.JiaoyouFragmentTopAdapter
import com.brivatix.forum.fragment.channel.ChannelFragment
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog
import com.brivatix.forum.wedgit.dialog.MeetFilterDialog
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.base.fragment.BaseColumnFragment
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.channel.ChannelAuthEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.pai.PaiGreetEvent
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.entity.my.MakeFriendsData
import com.cyrofen.base.module.base.ModuleDivider
import com.cyrofen.base.wedgit.PreLoader.InfLoaderExecutor
import com.cyrofen.base.wedgit.PreLoader.RecyclerViewMoreLoader
import com.cyrofen.skinlibrary.bean.config.FloatEntrance
import com.cyrofen.skinlibrary.bean.config.Module
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.StringUtils
import event.EmptyBannerEvent
import app.forum.support.ColumnHelper
import app.forum.support.PaiHiHelper
import app.http.ApiClient
import preference.PreferenceHelper
import retrofit2.Call

class TopJiaoYouFragment : BaseColumnFragment() {
    // The binding is created through the generated binding's static bind method, looked up by name
    private val binding: FragmentJiaoyouBinding by FragmentBindingDelegate {
        FragmentJiaoyouBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentJiaoyouBinding
    }
    private var topAdapter: JiaoyouFragmentTopAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Filled from the ext block of each successful response and handed to MeetFilterDialog. The
     * dialog is built only once, with the values current at the first tap, and later responses
     * don't rebuild it.
     */
    private var searchOptions: MutableList<MakeFriendsData.ListOptionsEntity>? = null
    private var advancedOptions: MutableList<MakeFriendsData.ListOptionsEntity>? = null
    private var loginVip: Int = 0

    private var chooseAdapter: JiaoyouFragmentChooseAdapter? = null
    private var chooseOptions: MutableList<MakeFriendsData.OptionsEntity> = mutableListOf()

    private var contentAdapter: JiaoyouFragmentAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var filterDialog: MeetFilterDialog? = null

    /**
     * Sent with each request when non-empty. initialFilter keeps the value from the arguments and
     * is also passed to the dialog.
     */
    private var filter: String? = null
    private var initialFilter: String? = null
    /**
     * Incremented after each handled success, so it always names the next page to request. cursor
     * is replaced from every response.
     */
    private var page: Int = 1
    private var cursor: String = "0"
    /**
     * Read by the scroll loader: it asks for more only while hasMore is true and loading is false.
     */
    private var hasMore: Boolean = false
    private var loading: Boolean = false

    /**
     * Views are wired before the first load, so the callbacks below already have their adapters.
     * The bus registration is guarded so a repeated init does not register twice.
     */
    override fun init() {
        initViews()
        page = 1
        cursor = "0"
        // The flag defaults to true and is cleared only from the OK button. If the dialog is
        // dismissed another way, it appears again next time, but checkMeetNameChange still runs
        // from the dismiss listener.
        if (PreferenceHelper.getInstance().getBoolean("show_friend_alert", true)) {
            val dialog = CustomOneButtonDialog.create(mContext)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitleText(resources.getString(R.string.disclaimer_liability))
                .setContentText(resources.getString(R.string.pai_friend_alert))
                .setOkText(resources.getString(R.string.iknow)).setOkClickListener { _ ->
                    dialog.dismiss()
                    PreferenceHelper.getInstance().putBoolean("show_friend_alert", false)
                }.show()
            dialog.setOnDismissListener {
                PaiHiHelper.checkMeetNameChange()
            }
        } else {
            PaiHiHelper.checkMeetNameChange()
        }
        mPlaceholderView.showLoading(false)
        loadColumnData()
        if (!MyApplication.getBus().isRegistered(this)) MyApplication.getBus().register(this)
    }

    private fun initViews() {
        // newInstance puts "initFilter" only when the string is non-empty, so filter stays null
        // otherwise.
        if (arguments?.containsKey("initFilter") == true) {
            initialFilter = arguments?.getString("initFilter")
            filter = initialFilter
        }
        layoutManager = VirtualLayoutManager(mContext)
        binding.ptrlist.recyclerView.layoutManager = layoutManager
        // The top adapter shares the list's recycled view pool and layout manager. ModuleDivider
        // reads its child adapters to place dividers.
        topAdapter = JiaoyouFragmentTopAdapter(mContext, binding.ptrlist.recyclerView.recycledViewPool, layoutManager, 0)
        binding.ptrlist.recyclerView.addItemDecoration(ModuleDivider(mContext, topAdapter?.adapters))
        binding.ptrlist.recyclerView.adapter = topAdapter

        binding.rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Each choose callback restarts from page one. The filter field itself is not changed
        // here.
        chooseAdapter = JiaoyouFragmentChooseAdapter(mContext) {
            page = 1
            cursor = "0"
            loadColumnData()
        }
        binding.rv.adapter = chooseAdapter

        gridLayoutManager = GridLayoutManager(mContext, 2)
        binding.rvConJiaoyou.layoutManager = gridLayoutManager
        binding.rvConJiaoyou.addItemDecoration(GridDecoration())
        contentAdapter = JiaoyouFragmentAdapter(mContext).apply {
            setOnTryAgainListener {
                loadColumnData()
            }
        }
        binding.rvConJiaoyou.adapter = contentAdapter
        binding.refresh.setColorSchemeResources(
            R.color.holo_blue_bright,
            R.color.holo_green_light,
            R.color.holo_orange_light,
            R.color.holo_red_light
        )

        // Inside a channel, pull-to-refresh is fixed once: disabled for a parent channel, enabled
        // otherwise. The scroll listener below never changes it there.
        if (isInChannel) {
            binding.refresh.isEnabled = !ChannelFragment.isParentChannel(this)
        }

        binding.llTop.setOnClickListener {
            if (!searchOptions.isNullOrEmpty()) {
                // Created lazily on the first tap with non-empty search options. Later taps toggle
                // the same instance.
                if (null == filterDialog) {
                    filterDialog =
                        MeetFilterDialog(
                            mContext,
                            loginVip,
                            searchOptions!!,
                            advancedOptions,
                            initialFilter
                        ) { itemResults, allResults ->
                            filter = allResults
                            page = 1
                            cursor = "0"
                            loadColumnData()
                        }
                }
                if (filterDialog?.isShowing == true) {
                    filterDialog?.dismiss()
                } else {
                    filterDialog?.show()
                }
            }
        }

        binding.refresh.setOnRefreshListener {
            refreshAndLoad()
        }

        binding.rvConJiaoyou.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isInChannel) {
                    // Refresh is allowed only while the grid cannot scroll further up, so a
                    // downward swipe scrolls the grid until it reaches the top.
                    binding.refresh.isEnabled = !this@TopJiaoYouFragment.binding.rvConJiaoyou.canScrollVertically(-1)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The loader reads hasMore and loading. getMoreData marks the footer with 1103 and loads
        // the current page, which is already the next one because page was incremented after the
        // last success.
        val executor = object : InfLoaderExecutor() {
            override fun hasMoreData(): Boolean = hasMore

            override fun isLoading(): Boolean = loading

            override fun getMoreData() {
                contentAdapter?.footerState = 1103
                loadColumnData()
            }

            override fun openPreLoad(): Boolean = true

            override fun getPreLoadOffset(): Int = 4
        }
        binding.rvConJiaoyou.addOnScrollListener(RecyclerViewMoreLoader(executor))
    }

    fun onEvent(emptyBannerEvent: EmptyBannerEvent) {}

    fun onEvent(loginEvent: LoginEvent) {}

    /**
     * A reward success reloads from page one and raises the dialog's VIP level to 1, if the dialog
     * exists.
     */
    fun onEvent(rewardSuccessEvent: RewardSuccessEvent) {
        refreshAndLoad()
        filterDialog?.updateVipLevel(1)
    }

    fun onEvent(channelTag: ChannelTag) {
        if (isInChannel) {
            val auth = channelAuth
            // Reloads only when the tag matches this fragment's channel auth tag. Outside a
            // channel, the event is ignored.
            if (auth != null && channelTag.channelTag == auth.tag) {
                refreshAndLoad()
            }
        }
    }

    fun onEvent(entity: PaiGreetEvent) {
        // Only greet events tagged with this class name are handled, so other screens' greet
        // events don't send a greeting from here.
        if (entity.tag == "TopJiaoYouFragment") {
            PaiHiHelper.sendSayHi(entity.uid, entity.notifytext_id)
        }
    }

    fun onEvent(event: String) {
        if ("close_meet_notice" == event) {
            topAdapter?.removeNoticeAdapter()
        }
    }

    /**
     * Sets loading before the call so the scroll loader can't start a second request. onAfter
     * clears it.
     */
    private fun loadColumnData() {
        loading = true
        val select_city = PreferenceHelper.getInstance().getString("select_name", "")
        var call: Call<BaseEntity<ModuleDataEntity.DataEntity>>
        // Two request overloads exist: with the filter argument when filter is non-empty, without
        // it otherwise.
        if (!filter.isNullOrEmpty()) {
            call = ApiClient.getInstance().obtainService(HomeService::class.java)
                .getColumData(tabId, channelId, page, cursor, select_city, ColumnHelper.getSelectedCityAdcode(), filter)
        } else {
            call = ApiClient.getInstance().obtainService(HomeService::class.java)
                .getColumData(tabId, channelId, page, cursor, select_city, ColumnHelper.getSelectedCityAdcode())
        }
        call.enqueue(object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            override fun onSuc(entity: BaseEntity<ModuleDataEntity.DataEntity>?) {
                mPlaceholderView.dismissLoadingView()
                // A missing cursor falls back to "0", the same value used to start from the first
                // page.
                cursor = entity?.data?.cursors ?: "0"
                // hasMore depends only on whether this response's feed is non-empty. For example,
                // if page 3 returns an empty feed, the footer becomes 1105, hasMore becomes false,
                // and the loader stops asking.
                if (entity?.data?.feed != null && entity.data?.feed!!.size > 0) {
                    contentAdapter?.footerState = 1104
                    hasMore = true
                } else {
                    contentAdapter?.footerState = 1105
                    hasMore = false
                }
                if (page == 1) {
                    // When page 1 has no module data, these branches return early: page is not
                    // incremented and ext is not applied. A parent channel just hides the loading
                    // view, while a child channel or a non-channel screen shows the empty view.
                    if (entity?.data?.hasModuleData() != true) {
                        if (isInChannel) {
                            if (!ChannelFragment.isParentChannel(this@TopJiaoYouFragment)) {
                                mPlaceholderView.showEmpty(false)
                                return
                            }
                            mPlaceholderView.dismissLoadingView()
                            return
                        }
                        mPlaceholderView.showEmpty(false)
                        return
                    } else {
                        if (entity.data == null) {
                            mPlaceholderView.showEmpty(false)
                        } else if (entity.data!!.head.size == 0 && entity.data!!.feed.size == 0) {
                            mPlaceholderView.showEmpty(false)
                        } else {
                            topAdapter?.cleanData()
                            topAdapter?.addData(entity.data?.top)
                            topAdapter?.addData(entity.data?.head)
                            contentAdapter?.setData(entity.data)
                        }
                    }
                } else {
                    // Later pages also append their top and head modules to the top list, not just
                    // the feed to the grid.
                    topAdapter?.addData(entity?.data?.top)
                    topAdapter?.addData(entity?.data?.head)
                    contentAdapter?.addData(entity?.data)
                }
                // Reached after either page-1 rendering or appending, including the page-1 cases
                // that show the empty view without returning.
                page++

                entity?.data?.ext?.let {
                    // ext is applied on every successful page, so share data, choose options,
                    // search options and loginVip always reflect the latest response. Without ext,
                    // only the right icon is hidden and the earlier values stay.
                    shareUrl = it.share_url ?: ""
                    shareTitle = it.share_title ?: ""
                    shareModel = it.share_model
                    binding.rightIv.visibility = View.VISIBLE

                    chooseOptions = it.search_choose
                    chooseAdapter?.setData(chooseOptions)

                    searchOptions = it.search_options
                    advancedOptions = it.search_advanced_options
                    loginVip = it.login_vip
                } ?: run {
                    binding.rightIv.visibility = View.GONE
                }
            }

            // A non-success return code and a transport failure are handled the same way, passing
            // ret or the HTTP code to onLoadFailed.
            override fun onOtherRet(entity: BaseEntity<ModuleDataEntity.DataEntity>?, ret: Int) {
                onLoadFailed(ret)
            }

            override fun onFail(call: Call<BaseEntity<ModuleDataEntity.DataEntity>>?, t: Throwable?, httpCode: Int) {
                onLoadFailed(httpCode)
            }

            override fun onAfter() {
                // Clears the spinner and the loading flag so that a pull or the scroll loader can
                // start the next request.
                if (binding.refresh.isRefreshing) binding.refresh.isRefreshing = false
                loading = false
                onLoadFinished()
            }
        })
    }

    /**
     * On page 1 the failed placeholder is shown, and its retry restarts from page one. On later
     * pages, only the footer is set back to 1104, and hasMore and page are left unchanged.
     */
    private fun onLoadFailed(httpCode: Int) {
        if (page == 1) {
            mPlaceholderView.showFailed(httpCode)
            mPlaceholderView.setOnFailedClickListener {
                page = 1
                cursor = "0"
                loadColumnData()
            }
        } else {
            contentAdapter?.footerState = 1104
        }
    }

    override fun applyModule(module: Module?) {}

    override fun getColumnShareUrl(): String {
        return shareUrl
    }

    override fun getColumnFloatEntrance(): FloatEntrance? {
        return floatEntrance
    }

    fun resetState() {}

    /**
     * Both scroll helpers move the grid to its top and then reload from page one.
     */
    override fun smoothScrollToTopAndRefresh() {
        binding.rvConJiaoyou.smoothScrollToPosition(0)
        refreshAndLoad()
    }

    override fun scrollToTopAndRefresh() {
        binding.rvConJiaoyou.scrollToPosition(0)
        refreshAndLoad()
    }

    override fun getContentHeight(): Int {
        // Uses the measured height, so it is 0 until the refresh layout has been measured.
        return binding.refresh.measuredHeight
    }

    /**
     * Outside a channel, or in a child channel, the spinner is shown. A parent channel reloads
     * without it, matching its disabled pull-to-refresh.
     */
    private fun refreshAndLoad() {
        if (!isInChannel) {
            binding.refresh.isRefreshing = true
        } else {
            if (!ChannelFragment.isParentChannel(this@TopJiaoYouFragment)) {
                binding.refresh.isRefreshing = true
            }
        }
        page = 1
        cursor = "0"
        loadColumnData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_jiaoyou

    override fun getScrollableView(): View {
        return binding.rvConJiaoyou
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in init.
        MyApplication.getBus().unregister(this)
    }

    companion object {
        /**
         * The keys written here are read by the base class. "initFilter" is added only for a
         * non-empty filter string, which initViews checks with containsKey.
         */
        @JvmStatic
        fun newInstance(
            tabId: Int,
            channelId: Int,
            isInChannel: Boolean,
            channelAuth: ChannelAuthEntity,
            meet_filter_data: String
        ): TopJiaoYouFragment {
            val fragment = TopJiaoYouFragment()
            val bundle = Bundle()
            bundle.putInt("tab_id", tabId)
            bundle.putInt("channel_id", channelId)
            bundle.putBoolean("is_in_channel", isInChannel)
            bundle.putSerializable("channel_auth", channelAuth)
            if (!StringUtils.isEmpty(meet_filter_data)) {
                bundle.putString("initFilter", meet_filter_data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Treats even adapter positions as the left column and odd ones as the right. This holds only
     * while every item spans one of the two columns. For example, position 0 gets 14dp left and
     * 5dp right, and position 1 gets 5dp left and 14dp right. That gives 14dp outer edges, a 10dp
     * gap between columns, and 10dp below every item.
     */
    inner class GridDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = DensityUtils.dp2px(mContext, 14.0f)
                outRect.right = DensityUtils.dp2px(mContext, 5.0f)
            } else {
                outRect.left = DensityUtils.dp2px(mContext, 5.0f)
                outRect.right = DensityUtils.dp2px(mContext, 14.0f)
            }
            outRect.bottom = DensityUtils.dp2px(mContext, 10.0f)
        }
    }
}
