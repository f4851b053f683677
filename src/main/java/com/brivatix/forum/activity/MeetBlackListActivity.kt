/*
 * Shows a paged list fetched by `getMeetBlackList(page)` in a `MeetBlackListAdapter`. Pages are
 * loaded from three places: `init`, a scroll listener that fires when the list bottom is reached,
 * and the adapter's load-more callback; pull-to-refresh and retry load as well. All of them share
 * `page`, `loadFinished` and `hasMore`. `getData` clears `loadFinished` and `onAfter` sets it
 * again. `hasMore` follows the size of the last response. Page 1 replaces the adapter data and
 * later pages append to it.
 */
package com.brivatix.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http2.EntityCallback
import com.brivatix.forum.activity.adapter.MeetBlackListAdapter
import com.brivatix.forum.databinding.ActivityMeetblacklistBinding
import com.brivatix.forum.entity.MeetBlackListEntity
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import app.http.ApiClient
import retrofit2.Call
import service.DismissListener

class MeetBlackListActivity : BaseActivity() {
    // Inflated reflectively on first access, which also sets it as the content view
    val binding: ActivityMeetblacklistBinding by lazy {
        val inflated = ActivityMeetblacklistBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMeetblacklistBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    private lateinit var mAdapter: MeetBlackListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * This is the page number sent with each request. It is incremented before a next-page fetch
     * and reset to 1 on refresh.
     */
    private var page = 1
    /**
     * It is false while a request started by `getData` is pending, so the scroll listener does not
     * start another load.
     */
    private var loadFinished = false
    /**
     * Set from the size of each response, it stops scroll loading once a short page arrives.
     */
    private var hasMore = true
    override fun init(savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        // The first lambda requests the next page; the second shows the empty view whenever the
        // adapter reports true.
        mAdapter = MeetBlackListAdapter(mContext, this::loadNextPage) { isShow: Boolean ->
            if (isShow) mLoadingView.showEmpty(true)
        }
        binding.recyclerView.adapter = mAdapter
        binding.rlFinish.setOnClickListener(this::onBackClick)
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the zero-based position into a count. With 10 adapter items, a
                // last fully visible position of 9 gives 10, which matches `getItemCount`. When
                // nothing is fully visible, -1 gives 0, which only an empty adapter matches.
                val lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == mAdapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE
                    && loadFinished && hasMore && !mLoadingView.isLoading()
                ) {
                    // footer state codes understood by MeetBlackListAdapter
                    mAdapter.setFooterState(1103)
                    page++
                    getData()
                }
            }
        })
        // The loading view shown here is dismissed by the first successful response.
        mLoadingView.showLoading(true)
        getData()
    }

    /**
     * Unlike the scroll path, this neither checks `loadFinished` or `hasMore` nor sets a footer
     * state first.
     */
    private fun loadNextPage(): Unit {
        page++
        getData()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * `hasMore` is not reset here; it is updated only when the page 1 response arrives.
     */
    private fun onRefresh() {
        page = 1
        getData()
    }

    override fun setAppTheme() {
    }

    fun getData() {
        loadFinished = false
        val call: Call<BaseEntity<MeetBlackListEntity>>? =
            ApiClient.getInstance().createService(DismissListener::class.java)
                .getMeetBlackList(page)
        val callback = object : EntityCallback<BaseEntity<MeetBlackListEntity>>() {
            override fun onSuc(response: BaseEntity<MeetBlackListEntity>?) {
                // Both indicators are cleared on any success, whichever path started the load.
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismissLoadingView()
                }
                if (binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                // On page 1 a non-empty list replaces the contents and a null or empty list shows
                // the empty view. On later pages only a non-empty list is appended, so an empty
                // page leaves the data as it was.
                if (page == 1) {
                    if (response?.data?.list != null && (response?.data?.list?.size ?: 0) > 0) {
                        mAdapter.setData(response?.data?.list)
                    } else {
                        mLoadingView.showEmpty(true)
                    }
                } else {
                    response?.let { item ->
                        item?.data?.list?.let {
                            if (it.size> 0)
                                mAdapter.addData(it)
                        }
                    }

                }
                // The footer is chosen by size. For example, 7 items gives `hasMore` true with
                // footer 1104, while 6 or fewer gives false with 1105. A null data or list changes
                // neither.
                response?.let { item ->
                    item?.data?.list?.let {
                        if (it.size > 6) {
                            hasMore = true
                            mAdapter.setFooterState(1104)
                        } else {
                            hasMore = false
                            mAdapter.setFooterState(1105)
                        }
                    }
                }
            }

            override fun onFail(
                call: Call<BaseEntity<MeetBlackListEntity>>,
                t: Throwable,
                httpCode: Int
            ) {
                showFail(httpCode)
            }

            // `loadFinished` is set again in this hook, which re-enables scroll-triggered loading.
            override fun onAfter() {
                loadFinished = true
            }

            // A response with a non-success `ret` shows the same failed view as a transport
            // failure, using `ret` as the code.
            override fun onOtherRet(response: BaseEntity<MeetBlackListEntity>, ret: Int) {
                showFail(ret)
            }
        }
        // If `createService` yields a null call, nothing is sent and `loadFinished` stays false.
        call?.enqueue(callback)
    }

    /**
     * The retry listener is registered again on every failure.
     */
    fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener(this::onRetryClick)
    }

    /**
     * Retry reuses the current `page`. Because that value was already incremented, the failed page
     * is requested again rather than skipped.
     */
    private fun onRetryClick(view: View): Unit {
        getData()
    }
}
