/*
 * Shows the signed-in user's coupons as one tab and one AllCouponFragment per coupon group
 * returned by the coupon list request. A full load (getData(false)) rebuilds the pager, titles and
 * scan button through showData. Each fragment can trigger a refresh (getData(true)) that only
 * rewrites the tab titles with fresh counts and leaves the pages in place. Any failure shows the
 * loading view's failed state, whose retry runs a full load again, while the scan button opens
 * CaptureActivity.
 */
package com.brivatix.forum.activity.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import api.CouponListRequest
import app.http2.EntityCallback
import com.brivatix.forum.activity.adapter.CouponPagerAdapter
import com.brivatix.forum.activity.photo.CaptureActivity
import com.brivatix.forum.databinding.ActivityCouponBinding
import com.brivatix.forum.fragment.coupon.AllCouponFragment
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CouponEntity
import com.cyrofen.base.entity.CouponGroupBean
import com.wangjing.utilslibrary.ClickUtils
import app.http.ApiClient
import retrofit2.Call

class CouponActivity : BaseActivity() {

    // 首次使用时加载布局并设置为内容视图
    val binding by lazy {
        val binding = ActivityCouponBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    override fun init(savedInstanceState: Bundle?) =

        with(binding) {


            back.setOnClickListener {


                finish()
            }


            btnScan.setOnClickListener {
                // Taps that come too fast after the previous one are dropped, so a double tap
                // cannot start two CaptureActivity instances.
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }


                val intent = Intent(mContext, CaptureActivity::class.java)
                intent.putExtra("type", 0)
                startActivity(intent)
            }


            mLoadingView.showLoading(true)
            // Starts with a full load so that showData builds the tabs; later refreshes only ever
            // update titles.
            getData(false)
        }


    fun getData(isRefresh: Boolean) {


        // The same request serves both the full load and the count refresh; isRefresh alone
        // decides how the response is used.
        ApiClient.getInstance().create(CouponListRequest::class.java)
            .getCouponList(0, 0, 1)
            .enqueue(object :
            EntityCallback<BaseEntity<CouponEntity>>() {
            override fun onSuc(response: BaseEntity<CouponEntity>?) {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.dismissLoadingView()
                }
                if (isRefresh) {
                    //只刷新标签上的数量
                    response?.data?.group?.let {


                        // Relies on the groups coming back in the same order and count as the tabs
                        // showData built, since tab i is matched with group i by index.
                        for (i in it.indices) {
                            // A group with type_name "Unused" and num 3 becomes the title
                            // "Unused(3)".
                            binding.tabLayout.getTitleView(i).text =
                                "${it[i].type_name}(${it[i].num})"
                        }
                    }
                } else {


                    showData(response?.data)
                }
            }


            override fun onFail(
                call: Call<BaseEntity<CouponEntity>?>?,
                t: Throwable?,
                httpCode: Int
            ) {
                // Network failures show the HTTP code, and a non-success result from the server
                // shows its ret code, in the same failed view.
                showFail(httpCode)
            }


            override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                showFail(ret)
            }


            override fun onAfter() {
            }
        })
    }


    override fun setAppTheme() {
    }


    fun showData(entity: CouponEntity?) {


        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // With a null entity or null group list, size is 0, so the pager gets no fragments and no
        // titles.
        val size = entity?.group?.size ?: 0
        for (i in 0 until size) {


            val group: CouponGroupBean? = entity?.group?.get(i)
            // A null num is shown as 0, so a group named "Used" with no count gets the title
            // "Used(0)".
            titles.add("${group?.type_name}(${group?.num?.toInt() ?: 0})")
            // A group whose type is not 0 through 4, or is null, keeps this fragment, which has no
            // arguments.
            var allCouponFragment = AllCouponFragment()
            when (group?.type) {
                0 -> {


                    allCouponFragment = AllCouponFragment().apply {


                        val bundle = Bundle()
                        bundle.putInt("type", 0)
                        // Stores an empty string under the group's type_name as its key, next to
                        // the type.
                        bundle.putString(group?.type_name, "")
                        arguments = bundle
                    }
                }


                1 -> {


                    allCouponFragment = AllCouponFragment().apply {


                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString(group?.type_name, "")
                        arguments = bundle
                    }
                }


                2 -> {


                    allCouponFragment = AllCouponFragment().apply {


                        val bundle = Bundle()
                        bundle.putInt("type", 2)
                        bundle.putString(group?.type_name, "")
                        arguments = bundle
                    }
                }


                3 -> {


                    allCouponFragment = AllCouponFragment().apply {


                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString(group?.type_name, "")
                        arguments = bundle
                    }
                }


                4 -> {


                    allCouponFragment = AllCouponFragment().apply {


                        val bundle = Bundle()
                        // Type 4 gets only the type; unlike types 0 to 3, no type_name entry is
                        // written.
                        bundle.putInt("type", 4) // 直接存储类型
                        arguments = bundle
                    }
                }
            }


// 设置刷新标签数量的回调
            allCouponFragment.setUpdateTabNum { getData(true) }


            fragments.add(allCouponFragment)
        }


        // Fragments and titles are filled in the same loop, so index i of each list belongs to the
        // same group.
        val viewPagerAdapter = CouponPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPage.adapter = viewPagerAdapter
        binding.tabLayout.setViewPager(binding.viewPage)
        // The scan button is visible only when confirm_status is exactly 1; a null entity or any
        // other value hides it.
        if (entity?.confirm_status == 1) {


            binding.btnScan.visibility = View.VISIBLE
        } else {


            binding.btnScan.visibility = View.GONE
        }
    }


    fun showFail(code: Int) {
        mLoadingView.showFailed(false, code)
        // A retry runs a full load, so the pager and the tabs are built again from the new
        // response.
        mLoadingView.setOnFailedClickListener {
            getData(false)
        }
    }
}
