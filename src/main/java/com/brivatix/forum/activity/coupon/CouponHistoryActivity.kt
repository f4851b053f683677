/*
 * Shows a coupon history screen with three tabs in a view pager, each tab a CouponHistoryFragment
 * built with a status code. Tab titles and fragments are built as two parallel lists, so the
 * position of a title must match the fragment at the same index.
 */
package com.brivatix.forum.activity.coupon

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.CouponPagerAdapter
import com.brivatix.forum.databinding.ActivityCouponHistoryBinding
import com.brivatix.forum.fragment.coupon.CouponHistoryFragment
import com.cyrofen.base.base.BaseActivity

class CouponHistoryActivity : BaseActivity() {
    // Inflates the layout reflectively and sets it as the content view on first access
    val binding by lazy {
        val inflated = ActivityCouponHistoryBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCouponHistoryBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    override fun init(savedInstanceState: Bundle?) {
        val tabs = ArrayList<String>()
        tabs.add(resources.getString(R.string.already_used))
        tabs.add(resources.getString(R.string.already_expired))
        tabs.add(resources.getString(R.string.already_deleted))
        val fragments = ArrayList<Fragment>()
        // The codes 2, 4 and 3 follow the used, expired and deleted tab order; they match the
        // values CouponDetailActivity's showCon pairs with the used, expired and deleted badges.
        fragments.add(CouponHistoryFragment(2))
        fragments.add(CouponHistoryFragment(4))
        fragments.add(CouponHistoryFragment(3))
        val couponPagerAdapter = CouponPagerAdapter(supportFragmentManager, fragments, tabs)
        binding.vpCoupon.setAdapter(couponPagerAdapter)
        binding.tlCoupon.setViewPager(binding.vpCoupon)
        binding.cblfab.setOnClickListener {
            finish()
        }
    }

    override fun setAppTheme() {
    }

}
