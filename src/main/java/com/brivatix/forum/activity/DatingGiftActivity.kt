/*
 * Shows received and sent gifts as two DatingGiftFragment tabs, reusing DatingCharmPagerAdapter.
 * Unlike the charm list, no uid is passed. Each fragment gets only a "type" argument, 0 for the
 * received tab and 1 for the sent tab, in the same order as the titles.
 */
package com.brivatix.forum.activity

import android.os.Bundle
import android.view.View
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.DatingCharmPagerAdapter
import com.brivatix.forum.databinding.ActivityDatinggiftBinding
import com.brivatix.forum.fragment.DatingGiftFragment
import com.cyrofen.base.base.BaseActivity

class DatingGiftActivity : BaseActivity() {
    /**
     * The content view is set on the first access to binding, which happens in init.
     */
    private val binding by lazy { ActivityDatinggiftBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) } }

    override fun init(savedInstanceState: Bundle?) {
        val titles = arrayOf(resources.getString(R.string.me_receive), resources.getString(R.string.me_send))
        val fragments = ArrayList<androidx.fragment.app.Fragment>()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        fragments.add(DatingGiftFragment().apply { arguments = bundle })
        // Each fragment gets its own Bundle, so the two pages never share one arguments object.
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        fragments.add(DatingGiftFragment().apply { arguments = bundle1 })
        val fragmentPagerAdapter = DatingCharmPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = fragmentPagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun setAppTheme() {
    }


    private fun onBackClick(view: View?) {
        finish()
    }
}
