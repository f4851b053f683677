/*
 * Shows a paged list of coupon history records of one type, fetched from the server with
 * CouponListRequest. loadData sends the request for the current page, and its callback either
 * replaces the list (page 1) or appends to it (later pages). The callback also sets the footer
 * state and the hasMore flag. The page, loading and hasMore fields are shared by the
 * swipe-to-refresh listener, the scroll listener and the adapter's footer callback, which all
 * change page before calling loadData. initView wires these listeners and starts the first load.
 */
package com.brivatix.forum.fragment.coupon

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http2.EntityCallback
import com.brivatix.forum.R
import com.brivatix.forum.databinding.FragmentCouponHistoryBinding
import com.brivatix.forum.fragment.adapter.CouponHistoryAdapter
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponBean
import app.http.ApiClient
import api.CouponListRequest
import retrofit2.Call

class CouponHistoryFragment() : BaseFragment() {
    /**
     * Storing type in the arguments Bundle lets it be read again when the system recreates the
     * fragment through the no-argument constructor.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * This is read from the arguments on every access, and requireArguments throws if the fragment
     * was built without them.
     */
    private val type get() = requireArguments().getInt("type")
    private lateinit var bodyManager: LinearLayoutManager
    private lateinit var bodyAdapter: CouponHistoryAdapter
    /**
     * The page number is one-based, and every path that sets it then calls loadData.
     */
    private var page = 1
    /**
     * This is set in loadData and cleared in onAfter, so the scroll listener cannot start a second
     * request while one is running.
     */
    private var loading: Boolean = false
    private var hasMore = true

    // The binding's static bind method is looked up by its compiled name
    private val binding: FragmentCouponHistoryBinding by FragmentBindingDelegate {
        FragmentCouponHistoryBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentCouponHistoryBinding
    }

    private fun loadData() {
        loading = true
        ApiClient.getInstance().create(CouponListRequest::class.java).getCouponHistory(type, page)
            .enqueue(object : EntityCallback<BaseEntity<List<CouponBean>>>() {
                override fun onSuc(result: BaseEntity<List<CouponBean>>?) {
                    if (mLoadingView != null && mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView()
                    }
                    // Page 1 replaces the adapter's contents, so a refresh discards older pages,
                    // and an empty first page shows the empty view instead.
                    if (page == 1) {
                        if (!result?.data.isNullOrEmpty()) {
                            bodyAdapter.setData(result?.data as MutableList<CouponBean>)
                        } else {
                            mLoadingView.showEmpty(false)
                        }
                    } else {
                        bodyAdapter.addData(result?.data as MutableList<CouponBean>)
                    }
                    result?.data?.let {
                        // Footer states: 1104 = more available, 1105 = no more
                        if (it.size > 6) {
                            bodyAdapter.setFooterState(1104)
                            hasMore = true
                        } else {
                            bodyAdapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }

                override fun onOtherRet(result: BaseEntity<List<CouponBean>>?, ret: Int) {
                    showFailure(ret)
                }

                override fun onFail(call: Call<BaseEntity<List<CouponBean>>>?, t: Throwable?, httpCode: Int) {
                    showFailure(httpCode)
                }

                // This resets loading and stops the refresh spinner whatever the outcome.
                override fun onAfter() {
                    loading = false
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }

    private fun showFailure(code: Int) {
        mLoadingView.showFailed(false, code)

        // A retry calls loadData again with the page number unchanged.
        mLoadingView.setOnFailedClickListener { loadData() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_history
    }

    override fun initView() {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light)
        bodyManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = bodyManager
        // 始化适配器
        bodyAdapter = CouponHistoryAdapter(mContext, type) {
            if (bodyAdapter.itemCount > 1) {
                page++
            }
            loadData()
        }
        binding.recyclerView.adapter = bodyAdapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting the page to 1 makes onSuc replace the list rather than append to it.
            page = 1
            loadData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //判断是否滚动到底部
                if ((bodyManager.findLastCompletelyVisibleItemPosition() + 1) == bodyAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //加载更多功能的代码
                    if (!loading && hasMore && !mLoadingView.isShowFailed()) {
                        // Footer state 1103 = loading
                        bodyAdapter.setFooterState(1103)
                        page++
                        loadData()
                    }
                }
            }
        })
        // The loading view stays up until the first response's onSuc dismisses it.
        mLoadingView.showLoading(false)
        loadData()
    }

}
