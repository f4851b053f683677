/*
 * Shows a paged list of the user's fans, with pull-to-refresh and loading more at the bottom of
 * the list. MyFansViewModel holds the page number and makes the requests. It publishes the rows
 * through fansList and the request progress through loadState, and both are observed here.
 * handleLoadState turns each state into the full-page loading, empty or failed views for page 1,
 * or into a footer state on later pages. The loading flag, set on Loading and cleared on every end
 * state, keeps scrolling from starting a second request while one is still running.
 */
package com.brivatix.forum.activity.My.myFriends

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.RecyclerViewUtil
import com.brivatix.forum.activity.adapter.MyFansAdapter
import com.brivatix.forum.databinding.FragmentMyFansBinding
import com.cyrofen.base.base.BaseBindingFragment
import com.cyrofen.base.base.kt.LoadState
import com.cyrofen.base.entity.event.my.UpdateMyFollowEvent
import com.cyrofen.base.viewmodel.my.MyFansViewModel
import com.wangjing.utilslibrary.LogUtils

class MyFansFragment :
    BaseBindingFragment<FragmentMyFansBinding, MyFansViewModel>() {

    companion object {
        const val PAGE_SIZE = 10
        const val MSG_LOAD_PAGE = 1
    }

    /**
     * Built in initViews; any use before initData runs would throw because the property is not yet
     * set.
     */
    lateinit var adapter: MyFansAdapter
    private var loading = false
    private var firstLoad = true

    /**
     * The adapter receives this handler, so posting MSG_LOAD_PAGE from a row starts the next
     * request.
     */
    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == MSG_LOAD_PAGE) loadData()
        false
    })

    private fun loadData() {
        getViewModel().loadData()
    }

    private fun initViews() {
        val b = getBinding()

        // The check means the fragment is registered only once, even if initViews runs again.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }

        // 1. 下拉刷新
        b.swipeRefreshLayout.setColorSchemeResources(
            R.color.holo_blue_bright,
            R.color.holo_green_light,
            R.color.holo_orange_light,
            R.color.holo_red_light
        )
        b.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Refresh puts the page back to 1 and clears the view model before loading, so the
                // list is rebuilt from the first page.
                getViewModel().page = 1
                getViewModel().reset()
                loadData()
            }
        })

        // 2. 初始化 Adapter
        adapter = MyFansAdapter(context, handler)
        b.recyclerView.adapter = adapter

        // 3. 初始化 RecyclerView
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        b.recyclerView.layoutManager = linearLayoutManager
        RecyclerViewUtil.setNoAnimation(b.recyclerView)
        b.recyclerView.isNestedScrollingEnabled = false
        b.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastVisiblePosition = 0

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the last item in view. For
                    // example, with 11 items, position 10 is the last one (10 + 1 == 11).
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (!loading) {
                            loading = true
                            loadData()
                            LogUtils.e("onScrollStateChanged==》", "到底啦")
                        }
                    }
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Remembers the last visible position on each scroll step; onScrollStateChanged
                // reads it when the list comes to rest.
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // 4. 观察数据
        getViewModel().fansList.observe(
            this
        ) { onListLoaded(it) }
        // A tap on the full-page failure view asks for the data again.
        loadingView.setOnFailedClickListener { onFailedRetry(it) }

        // 观察请求状态
        getViewModel().loadState.observe(
            this
        ) {onStateChanged(b, it)
        }
    }

    fun onStateChanged(binding: FragmentMyFansBinding, it: LoadState) {
        handleLoadState(binding, it)
    }

    // 6. 列表拿到我的粉丝
    fun onListChanged(it: List<*>?) {
        onListLoaded(it)
    }

    private fun onListLoaded(list: List<*>?) {
        adapter.setData(list)
    }

    // 重新请求数据
    fun onRetryClick(v: View?) {
        loadData()
    }

    fun onFailedRetry(v: View?) {
        loadData() // 点击失败页面的重试，重新请求数据
    }

    // 5. 根据请求状态显示不同的view
    fun handleLoadState(binding: FragmentMyFansBinding, state: LoadState?) {
        when (state) {
            is LoadState.Loading -> {
                // 正在请求数据
                loading = true
                // The full-page loading view shows only for the very first request. Later loads
                // show progress only in the footer, set to state 1.
                if (firstLoad) {
                    loadingView.showLoading(false)
                    firstLoad = false
                }
                adapter.setFooterState(1)
            }

            is LoadState.Success -> {
                // 数据加载成功 注意关闭正在加载数据的view
                loading = false
                loadingView.dismissLoadingView()
                // Stops the refresh spinner in case this load was started by a pull-down.
                binding.swipeRefreshLayout.isRefreshing = false
            }

            is LoadState.Failed -> {
                loading = false
                // 请求失败将会返回失败码和消息
                if (getViewModel().page == 1) {
                    binding.swipeRefreshLayout.isRefreshing =
                        false
                    loadingView.showFailed(
                        false,
                        state.code,
                        state.msg
                    )
                } else {
                    adapter.setFooterState(3)
                }
            }

            is LoadState.Empty -> {
                loading = false
                // 表示没有数据了
                if (getViewModel().page == 1) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    loadingView.showEmpty(
                        R.mipmap.icon_empty,
                        "多发点自拍，粉丝就会多多哒~"
                    )
                } else {
                    adapter.setFooterState(2)
                }
            }
            else -> {

            }
        }
    }

    // list要更新的总数量
    private fun updateFooter(size: Int) {
        // Footer state 1 when a full page of 10 or more rows came back, and 2 when 0 to 9 rows
        // came back; a negative size leaves the footer as it is.
        if (size >= PAGE_SIZE) {
            adapter.setFooterState(1)
        } else if (size in 0..PAGE_SIZE - 1) {
            adapter.setFooterState(2)
        }
    }

    override fun initData() {
        // The views and observers are set up before the first request, so its states and rows
        // reach the handlers.
        initViews()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    /**
     * A change to who the user follows reloads from page 1; any exception while doing so is
     * ignored.
     */
    fun onEvent(event: UpdateMyFollowEvent?) {
        try {
            getViewModel().page = 1
            loadData()
        } catch (e: Exception) {
        }
    }
}
