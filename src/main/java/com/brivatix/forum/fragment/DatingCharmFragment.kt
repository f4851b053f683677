/*
 * Shows a paged rank list from MeetService in a pull-to-refresh RecyclerView, filtered by the
 * "type" fragment argument. initView wires the views, the adapter, and the refresh and scroll
 * listeners, then starts the first request. loadData asks for the current page; its callback
 * replaces the list for page 1 and appends for later pages. The loading, hasMore and page fields
 * are shared by the scroll listener, the adapter's callback and the response handler, and failures
 * swap the list for a retry view.
 */
package com.brivatix.forum.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.http2.EntityCallback
import com.brivatix.forum.R
import com.brivatix.forum.entity.MeetListEntity
import com.brivatix.forum.fragment.adapter.DatingCharmAdapter
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.entity.BaseEntity
import app.http.ApiClient
import retrofit2.Call
import service.MeetService

class DatingCharmFragment : BaseFragment() {
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: DatingCharmAdapter
    /**
     * Set before each request and cleared in onAfter, so the scroll listener does not start a
     * second request while one is pending.
     */
    var loading = false
    var type = 0
    /**
     * Recomputed from the size of each returned rank list.
     */
    var hasMore = true
    /**
     * One-based; page 1 replaces the adapter data and any higher page appends to it.
     */
    var page = 1

    private fun loadNextPage() {
        page++
        loadData()
    }

    private fun reloadFirstPage() {
        page = 1
        loadData()
    }

    /**
     * Retries whatever page number is current, so a failed next-page request is repeated rather
     * than reset to page 1.
     */
    private fun onRetryClick(v: View?) {
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_datingcharm
    }

    override fun initView() {
        swipeRefresh = mRootView.findViewById<SwipeRefreshLayout>(R.id.sw_datingcharm)
        recyclerView = mRootView.findViewById<RecyclerView>(R.id.rv_datingcharm)
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        // The adapter gets loadNextPage as its callback, which bumps page before requesting.
        adapter = DatingCharmAdapter(
            mContext
        ) { loadNextPage() }

        recyclerView.adapter = adapter
        val args = arguments
        // Falls back to 0 when the fragment has no arguments or no "type" key.
        type = args?.getInt("type", 0) ?: 0
        swipeRefresh.setOnRefreshListener { reloadFirstPage() }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns a position into a count: with 20 items and index 19 fully
                // visible, 20 equals itemCount, meaning the bottom is reached.
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == adapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Paging is skipped while a request is pending, after the last page, or while
                    // the full-screen loading view is up.
                    if (!loading && hasMore && !mLoadingView.isShowing()) {
                        // footer state: loading more
                        adapter.setFooterState(1103)
                        page++
                        loadData()
                    }
                }
            }
        })
        // The full-screen loader stays until the first successful response dismisses it.
        mLoadingView.showLoading(false)
        loadData()
    }

    fun loadData() {
        //请求前声明正在进行加载操作
        loading = true
        // The service call is nullable, so enqueue runs only when a call was created.
        val call: Call<BaseEntity<MeetListEntity>>? =
            ApiClient.getInstance().create(MeetService::class.java).getMeetRankList(type, page)
        call?.enqueue(object: EntityCallback<BaseEntity<MeetListEntity>>() {
            override fun onAfter() {
                this@DatingCharmFragment.loading = false
            }

            override fun onFail(call: Call<BaseEntity<MeetListEntity>>, t: Throwable?, httpCode: Int) {
                this@DatingCharmFragment.showError(httpCode)
            }

            override fun onSuc(response: BaseEntity<MeetListEntity>?) {
                if (mLoadingView?.isLoading() == true) {
                    mLoadingView.dismissLoadingView()
                }
                if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
                swipeRefresh.visibility = View.VISIBLE
                // Page 1 comes from the first load or a pull-to-refresh; an empty or null first
                // page hides the list and shows the empty view.
                if (page == 1) {
                    val newList = response?.data?.rank
                    if ((newList?.size ?: 0) > 0) {
                        adapter.setNewData(newList?.toMutableList())
                    }
                    else {
                        //空数据页面
                        swipeRefresh.visibility = View.GONE
                        mLoadingView.showEmpty(false)
                    }
                }
                else {
                    adapter.addData(response?.data?.rank?.toMutableList())
                }
                // More than five items counts as a full page: 6 items keeps hasMore true, 5 sets
                // it false. A null rank list leaves hasMore and the footer unchanged.
                if (response?.data?.rank != null) {
                    response.data.rank?.let {
                        if (it.size > 5) {
                            // footer state: more available
                            adapter.setFooterState(1104)
                            hasMore = true
                        }
                        else {
                            // footer state: no more data
                            adapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }
            }

            // Non-success return codes are shown through the same error view as HTTP failures.
            override fun onOtherRet(response: BaseEntity<MeetListEntity>?, ret: Int) {
                this@DatingCharmFragment.showError(ret)
            }
        })
    }

    fun showError(code: Int) {
        //错误页面
        swipeRefresh.visibility = View.GONE
        mLoadingView.showFailed(false, code)
        // The retry handler is set again on each error and reloads the current page.
        mLoadingView.setOnFailedClickListener { onRetryClick(it) }
    }
}
