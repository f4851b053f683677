/*
 * Shows a paged popularity ranking with pull-to-refresh, paging at the bottom of the scroll and a
 * failure view with retry. init reads uid and type from the arguments, wires the layout manager,
 * adapter and listeners, then starts the first request. loadData is the only request path: on page
 * 1 it replaces the list and passes user_send to the callback set through setOnDataLoaded; on
 * later pages it appends. The page, isLoading and hasMore fields are shared by the listeners, the
 * adapter's load callback and the response handler, and decide which page is fetched and whether
 * paging may start.
 */
package com.brivatix.forum.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.databinding.FragmentDatingcharmBinding
import com.brivatix.forum.entity.MeetListEntity
import com.brivatix.forum.entity.UserSend
import com.brivatix.forum.fragment.adapter.DatingGiftPopularitAdapter
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.entity.BaseEntity
import app.http2.EntityCallback
import app.http.ApiClient
import service.MeetService
import android.view.View
import retrofit2.Call

/**
 * 礼物榜
 */
class DatingGiftPopularityFragment : BaseFragment() {

    /**
     * Set true when a request starts and cleared in onAfter; only the scroll listener checks it,
     * so refresh and the adapter callback can still start a request while one is running.
     */
    private var isLoading = false// 是否正在加载
    private var type = 0

    // 通过反射调用绑定类的静态方法 "bind" 创建 ViewBinding
    private val binding: FragmentDatingcharmBinding by FragmentBindingDelegate<FragmentDatingcharmBinding> {
        // getMethod looks the binding factory up by name, so the first access of binding throws if
        // no public static "bind" taking a View exists.
        FragmentDatingcharmBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatingcharmBinding
    }
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DatingGiftPopularitAdapter
    private var dataCallback: ((UserSend?) -> Unit)? = null
    /**
     * Must hold an integer string, because loadData converts it with toInt for every request.
     */
    private var uid: String = "0"
    /**
     * Recomputed after each successful response from the size of the returned rank list, and read
     * only by the scroll listener.
     */
    private var hasMore = true  // 默认有更多数据

    override fun getLayoutId(): Int {
        return R.layout.fragment_datingcharm
    }

    /**
     * Starts at 1; refresh resets it to 1 and loadMore increments it before requesting, so it
     * always names the page being fetched.
     */
    private var page: Int = 1

    override fun init() {
        // Missing arguments fall back to "0" for uid and 0 for type.
        uid = arguments?.getString("uid", "0") ?: "0"
        type = arguments?.getInt("type", 0) ?: 0
        // 设置下拉刷新的颜色
        binding.refreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // 设置布局管理器
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        // 初始化适配器
        adapter = DatingGiftPopularitAdapter(mContext) {
            // The adapter's own trigger also goes through loadMore, so it advances the page as
            // well.
            loadMore()
        }

        binding.recyclerView.adapter = adapter
        // 下拉刷新逻辑
        binding.refreshLayout.setOnRefreshListener {
            // Setting page back to 1 makes onSuc replace the list rather than append to it.
            page = 1
            loadData()
        }

        // 滚动到底部加载更多
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the zero-based position into a count, so with 10 items a last
                // visible index of 9 gives 10, which equals itemCount and means the end is
                // reached.
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == adapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The empty-view check stops paging when the first page came back empty.
                    if (!isLoading && hasMore && !mLoadingView.isEmptyShowing()) {
                        adapter.setFooterState(1103)
                        loadMore()
                    }
                }
            }
        })
        mLoadingView.showLoading(false)
        // 初始加载数据
        loadData()
    }

    private fun loadData() {
        isLoading = true
        ApiClient.getInstance().create(MeetService::class.java).getPopularityList(type, uid.toInt(), page)?.enqueue(object : EntityCallback<BaseEntity<MeetListEntity>>() {
            override fun onAfter() {
                isLoading = false
            }

            override fun onFail(call: Call<BaseEntity<MeetListEntity>>, t: Throwable, httpCode: Int) {
                showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetListEntity>, ret: Int) {
                showError(ret)
            }

            override fun onSuc(response: BaseEntity<MeetListEntity>?) {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismissLoadingView()
                }
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
                // Only a page 1 response notifies dataCallback; an empty or null rank shows the
                // empty view and keeps the old list.
                if (page == 1) {
                    dataCallback?.invoke(response?.data?.user_send)
                    val rank = response?.data?.rank
                    if (rank != null && rank.size > 0) {
                        adapter.setNewData(rank.toMutableList())
                    } else {
                        mLoadingView.showEmpty(false)
                    }
                } else {
                    adapter.addData(response?.data?.rank)
                }

                response?.data?.rank?.let {
                    // A page with 7 or more entries means more may follow, so footer state 1104 is
                    // set; 6 or fewer sets 1105 and stops scroll paging. A null rank leaves both
                    // the footer state and hasMore unchanged.
                    if (it.size > 6) {
                        adapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        adapter.setFooterState(1105)
                        hasMore = false
                    }
                }
            }
        })
    }

    /**
     * The callback fires only for page 1 responses, so it has to be set before the first load
     * completes.
     */
    fun setOnDataLoaded(hasGetData: (UserSend?) -> Unit) {
        this.dataCallback = hasGetData
    }


    // 加载更多数据
    private fun loadMore() {
        page++
        loadData()
    }

    /**
     * Receives either the HTTP code or the response's ret value and passes it to the failed view.
     */
    fun showError(float: Int) {
        binding.refreshLayout.visibility = View.GONE
        mLoadingView.showFailed(false, float)
        // Retry requests the same page value, because page is not rolled back on failure.
        mLoadingView.setOnFailedClickListener {
            loadData()
        }
    }
}
