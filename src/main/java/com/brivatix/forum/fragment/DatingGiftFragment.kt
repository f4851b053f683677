/*
 * Shows a paged list of dating gifts, either sent or received depending on the "type" argument,
 * along with a horizontal strip of gift items and a coloured total count. init reads the argument,
 * sets up both RecyclerViews, swipe-to-refresh and scroll-end paging, then shows the loading view
 * and calls loadData for page 1. loadData picks the sent or received endpoint from type. On
 * success it replaces the lists for page 1 or appends to them for later pages. The shared page,
 * isLoading and hasMore fields coordinate refresh, the adapter's callback and the scroll listener.
 */
package com.brivatix.forum.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.http2.EntityCallback
import com.brivatix.forum.R
import com.brivatix.forum.databinding.FragmentDatinggiftBinding
import com.brivatix.forum.entity.MeetGiftEntity
import com.brivatix.forum.fragment.adapter.DatingGiftAdapter
import com.brivatix.forum.fragment.adapter.DatingSendGiftAdapter
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http.ApiClient
import retrofit2.Call
import apiservice.MeetApi

class DatingGiftFragment : BaseFragment() {

    /**
     * Read from arguments in init. A value of 1 selects the sent-gift endpoint and shows tvSend;
     * any other value selects the received-gift endpoint and shows tvNumbers.
     */
    private var type = 0

    // The binding is created reflectively from the fragment's root view
    private val binding: FragmentDatinggiftBinding by FragmentBindingDelegate {
        FragmentDatinggiftBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatinggiftBinding
    }

    private lateinit var mAdapter: DatingGiftAdapter
    private lateinit var mSendAdapter: DatingSendGiftAdapter
    /**
     * Updated only when a response carries a non-null log, so a null log leaves the previous value
     * in place.
     */
    private var hasMore = true
    /**
     * Set at the start of loadData and cleared in onAfter, so the scroll listener does not start
     * another request while this flag is set.
     */
    private var isLoading = false

    /**
     * One-based page number sent to the API. Refresh resets it to 1, while the scroll listener and
     * the adapter callback increment it before loading.
     */
    private var page = 1
    private lateinit var mLayoutManager: LinearLayoutManager

    private fun loadData() {
        isLoading = true
        val service: Call<BaseEntity<MeetGiftEntity>>? = if (type == 1) {
            ApiClient.getInstance().create(MeetApi::class.java).getSendGiftList(page)
        } else {
            ApiClient.getInstance().create(MeetApi::class.java).getReceiveGiftList(page)
        }
        service?.enqueue(object : EntityCallback<BaseEntity<MeetGiftEntity>>() {
            override fun onAfter() {
                isLoading = false
            }

            override fun onFail(call: Call<BaseEntity<MeetGiftEntity>>, t: Throwable, httpCode: Int) {
                showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetGiftEntity>?, ret: Int) {
                showError(ret)
            }

            override fun onSuc(response: BaseEntity<MeetGiftEntity>?) {
                if (mLoadingView?.isShowing() == true)
                    mLoadingView.dismissLoadingView()
                if (binding.vSwipe.isRefreshing) {
                    binding.vSwipe.isRefreshing = false
                }
                // If gifts_num is null, string concatenation inserts the text "null" here.
                var send = resources.getString(R.string.total_receive) + " " + response?.data?.gifts_num + " " + resources.getString(R.string.gift)
                val spannableString = SpannableStringBuilder(send)
                // The coloured range is fixed by index, not found by searching the text. It runs
                // from 3 to 4 plus the length of gifts_num, so for "12" indices 3 through 5 are
                // coloured, whatever the total_receive text is.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FC3843")),
                    3, 4 + (response?.data?.gifts_num?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNumbers.text = spannableString
                // Page 1 replaces both adapters' data, but an empty or missing log shows the empty
                // state and leaves the old items. Later pages append items and log as received.
                if (page == 1) {
                    if (response?.data?.log != null && (response.data?.log?.size ?: 0) > 0) {
                        mAdapter.setNewData(response.data?.log?.toMutableList())
                        mSendAdapter.setNewData(response.data?.items?.toMutableList())
                    } else {
                        mLoadingView.showEmpty(false)
                    }
                } else {
                    mSendAdapter.addData(response?.data?.items)
                    mAdapter.addData(response?.data?.log)
                }

                // A page with more than 6 entries means more may follow
                val log = response?.data?.log
                if (log != null) {
                    // A log of 7 or more entries keeps paging enabled; 6 or fewer marks the end.
                    if (log.size > 6) {
                        mAdapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        mAdapter.setFooterState(1105)
                        hasMore = false
                    }
                }
            }
        })
    }

    /**
     * The retry click reloads the current page number without resetting it.
     */
    private fun showError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener {
            loadData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_datinggift
    }

    override fun init() {
        type = arguments?.getInt("type", 0) ?: 0
        if (type == 1) {
            binding.tvNumbers.visibility = View.GONE
            binding.tvSend.visibility = View.VISIBLE
        } else {
            binding.tvNumbers.visibility = View.VISIBLE
            binding.tvSend.visibility = View.GONE
        }
        ViewShapeUtil.setRoundBackground(binding.layoutDatinggift, Color.WHITE, DensityUtils.dp2px(mContext, 15f))
        binding.vSwipe.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.rvSend.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSend.setHasFixedSize(true)
        mSendAdapter = DatingSendGiftAdapter(mContext)
        binding.rvSend.adapter = mSendAdapter
        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvGift.layoutManager = mLayoutManager
        binding.rvGift.setHasFixedSize(true)
        // The lambda advances page and loads, letting the adapter request the next page itself.
        mAdapter = DatingGiftAdapter(type, parentFragmentManager, mContext) {
            page++
            loadData()
        }

        binding.rvGift.adapter = mAdapter
        binding.vSwipe.setOnRefreshListener {
            page = 1
            loadData()
        }

        binding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the index into a count, so equality with itemCount means the last
                // item is fully visible.
                val lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                if (lastPosition == mAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The empty-state check stops paging once the first page has come back empty.
                    if (!isLoading && hasMore && !mLoadingView.isShowingEmpty()) {
                        mAdapter.setFooterState(1103)
                        page++
                        loadData()
                    }
                }
            }
        })
        // The first load uses page 1 because page starts at 1.
        mLoadingView.showLoading(false)
        loadData()
    }
}
