/*
 * Lists the user's coupons of one type, fetched page by page, with a horizontal sort menu,
 * pull-to-refresh, paging on scroll and a multi-select delete mode. init wires every view, shows
 * the loading view and calls loadCoupons. Each later reload first resets or advances page and then
 * calls loadCoupons, which fills menuAdapter and bodyAdapter and sets the footer state and
 * hasMore. The fields loading, hasMore, page and orderType are shared by the menu, refresh, scroll
 * and footer callbacks. Edit mode puts bodyAdapter in check mode and disables the menu until
 * cancel or a successful delete; a successful delete also invokes tabNumUpdater.
 */
package com.brivatix.forum.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.coupon.CouponHistoryActivity
import com.brivatix.forum.databinding.FragmentCouponBinding
import com.brivatix.forum.fragment.adapter.CouponListAdapter
import com.brivatix.forum.fragment.adapter.CouponMenuAdapter
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.base.FragmentBindingDelegate
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponEntity
import com.wangjing.utilslibrary.ClickUtils
import app.http2.EntityCallback
import app.http.ApiClient
import api.CouponListRequest
import retrofit2.Call

class AllCouponFragment : BaseFragment() {
    /**
     * Tracks whether every row counts as selected; the selection callback, select-all, cancel and
     * delete all write it.
     */
    private var allChecked = false
    /**
     * Set for the whole time a loadCoupons request is in flight, so the scroll listener does not
     * start a second request.
     */
    private var loading = false
    private var hasMore = true
    private var couponType: Int = 0
    /**
     * 1-based page sent to getCoupons; refresh and menu taps reset it to 1, and the scroll and
     * footer paths advance it.
     */
    private var page: Int = 1
    private var orderType: Int = 0
    lateinit var bodyAdapter: CouponListAdapter
    lateinit var menuAdapter: CouponMenuAdapter

    private val binding: FragmentCouponBinding by FragmentBindingDelegate(
    FragmentBindingFactory(this),
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    override fun init() {
        // Missing arguments or a missing "type" key both give coupon type 0.
        couponType = arguments?.getInt("type", 0) ?: 0
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light, android.R.color.holo_orange_light,
            android.R.color.holo_red_light)
        //菜单栏
        val menu_lm = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.layoutManager = menu_lm
        // Choosing a sort entry restarts from page 1 with that entry's type, where null becomes 0;
        // with an item count of 1 or less it only shows a toast and sends no request.
        menuAdapter = CouponMenuAdapter(mContext) {
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
                return@CouponMenuAdapter
            }
            page = 1
            orderType = it.type ?: 0
            loadCoupons()
        }
        binding.rvMenu.adapter = menuAdapter
        val body_lm = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvCoupon.layoutManager = body_lm
        bodyAdapter = CouponListAdapter(mContext, {
            // it is the number of selected coupons. A selection count one less than itemCount
            // counts as all selected; for example, 5 selected with itemCount 6 sets allChecked and
            // the checked icon.
            if (it > 0) {
                if (it + 1 == bodyAdapter.itemCount) {
                    allChecked = true
                    binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
                } else {
                    allChecked = false
                    binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.tvDelete.isEnabled = true
                binding.tvDelete.text = getString(R.string.forum_delete) + "(" + it + ")"
            } else {
                allChecked = false
                updateDeleteButton(false, 0)
            }
        }, {
            // The footer callback advances the page only when the list has more than one row;
            // otherwise it requests the current page again.
            if (bodyAdapter.itemCount > 1) {
                page++
            }
            loadCoupons()
        })
        binding.rvCoupon.adapter = bodyAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            loadCoupons()
        }
        binding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The position of the last fully visible row plus one equals itemCount once the
                // final row is fully on screen. With no fully visible row the position is -1,
                // which gives 0.
                val lastVisibleItem: Int = body_lm.findLastCompletelyVisibleItemPosition() + 1
                if (lastVisibleItem == bodyAdapter.itemCount) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Pages only when no request is running, the last response showed more
                        // data, and the full-screen loading view is not showing.
                        if (!loading && hasMore && !mLoadingView.isShowing()) {
                            bodyAdapter.setFooterState(1103)
                            page++
                            loadCoupons()
                        }
                    }
                }
            }
        })
        binding.tvHistory.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(mContext, CouponHistoryActivity::class.java))
        }
        binding.tvManage.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Turns on check mode only if the edit bar is hidden, but disables menu clicks on
            // every accepted tap.
            if (binding.llEdit.visibility == View.GONE) {
                binding.llEdit.visibility = View.VISIBLE
                bodyAdapter.setCheckMode(true)
            }
            menuAdapter.setClickEnabled(false)
        }
        binding.llSelectAll.setOnClickListener {
            if (allChecked) {
                allChecked = false
                updateDeleteButton(false, 0)
            } else {
                allChecked = true
                // Select-all shows the adapter's full item count as the delete count.
                updateDeleteButton(true, bodyAdapter.itemCount)
            }
            bodyAdapter.selectAll(allChecked)
        }
        // Leaves edit mode completely: clears the selection, resets the delete button, hides the
        // edit bar and re-enables the menu.
        binding.tvCancel.setOnClickListener {
            updateDeleteButton(false, 0)
            allChecked = false
            binding.llEdit.visibility = View.GONE
            bodyAdapter.setCheckMode(false)
            bodyAdapter.selectAll(false)
            menuAdapter.setClickEnabled(true)
        }
        binding.tvDelete.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            deleteSelected()
        }
        mLoadingView.showLoading(false)
        loadCoupons()
    }

    /**
     * 删除选中的优惠券
     */
    private fun deleteSelected() {
        // Sends the ids that bodyAdapter reports as selected in a single delete request.
        val orderIds = bodyAdapter.getSelectedIds()
        ApiClient.getInstance().create(CouponListRequest::class.java)
            .deleteCoupons(orderIds)
            .enqueue(object : EntityCallback<BaseEntity<String>>() {
                override fun onSuc(data: BaseEntity<String>) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                    bodyAdapter.clearSelection()
                    updateDeleteButton(false, 0)
                    // If one row or fewer remains after the delete, the footer is switched to
                    // state 1105.
                    if (bodyAdapter.itemCount <= 1) {
                        binding.llEdit.visibility = View.GONE
                        bodyAdapter.setFooterState(1105)
                    }
                    allChecked = false
                    binding.llEdit.visibility = View.GONE
                    bodyAdapter.setCheckMode(false)
                    menuAdapter.setClickEnabled(true)
                    // Runs the host's callback, if one was registered, after each successful
                    // delete.
                    tabNumUpdater?.invoke()
                }

                override fun onFail(call: Call<BaseEntity<String>>?, error: Throwable?, statusCode: Int) {

                }

                override fun onOtherRet(data: BaseEntity<String>?, ret: Int) {

                }

                override fun onAfter() {
                }
            })
    }

    /**
     * 更新删除按钮
     */
    private fun updateDeleteButton(deleteable: Boolean, selectCount: Int) {
        // Shared by the selection callback, select-all and cancel: true shows the checked icon and
        // an enabled button labelled with the count, and false shows the unchecked icon and a
        // disabled, plain label.
        if (deleteable) {
            binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
            binding.tvDelete.isEnabled = true
            binding.tvDelete.text =
                getString(R.string.forum_delete) + "(" + selectCount + ")"
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.tvDelete.isEnabled = false
            binding.tvDelete.text = getString(R.string.forum_delete)
        }
    }

    /**
     * 加载优惠券
     */
    private fun loadCoupons() {
        loading = true
        ApiClient.getInstance().create(CouponListRequest::class.java)
            .getCoupons(couponType, orderType, page)
            .enqueue(object : EntityCallback<BaseEntity<CouponEntity>>() {
                override fun onSuc(data: BaseEntity<CouponEntity>?) {
                    // Dismisses the full-screen loading view shown by init, once the first
                    // response arrives.
                    if (mLoadingView?.isLoading() == true) {
                        mLoadingView?.dismissLoadingView()
                    }
                    // Each response that carries an order list replaces the menu entries with it.
                    data?.data?.order?.let {
                        menuAdapter.setData(it)
                    }
                    if (page == 1) {
                        // An empty first page sets footer 1105 and clears hasMore, so the scroll
                        // listener stops paging.
                        if (data?.data?.list.isNullOrEmpty()) {
                            bodyAdapter.setFooterState(1105)
                            hasMore = false
                        } else {
                            bodyAdapter.setData(data?.data?.list)
                        }

                    } else {
                        bodyAdapter.addData(data?.data?.list)
                    }
                    // Whether more pages exist is judged from this page's size: 7 or more items
                    // set footer 1104 and hasMore, while 6 or fewer set 1105 and clear hasMore. A
                    // null list leaves both unchanged.
                    data?.data?.list?.let {
                        if (it.size > 6) {
                            bodyAdapter.setFooterState(1104)
                            hasMore = true
                        } else {
                            bodyAdapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }

                override fun onFail(
                    call: Call<BaseEntity<CouponEntity>>?,
                    error: Throwable?,
                    statusCode: Int,
                ) {
                    showLoadError(statusCode)
                }

                override fun onOtherRet(data: BaseEntity<CouponEntity>?, ret: Int) {
                    showLoadError(ret)
                }

                // Runs after success and after failure alike, so the refresh spinner and the
                // loading flag are always reset.
                override fun onAfter() {
                    binding.swipeRefreshLayout.isRefreshing = false
                    loading = false
                }
            })
    }

    /**
     * 加载失败
     */
    private fun showLoadError(error: Int) {
        // Shows the failed state with the server or HTTP code; tapping it calls loadCoupons again
        // with the current page, type and order.
        mLoadingView.showFailed(false, error)
        mLoadingView.setOnFailedClickListener {
            loadCoupons()
        }
    }


    /**
     * Set by the host through setUpdateTabNum and invoked only after a successful delete.
     */
    private var tabNumUpdater: (() -> Unit)? = null

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        tabNumUpdater = updateTabNum
    }
}
