/*
 * Hosts two DatingCharmFragment pages in a tabbed ViewPager, one for the weekly ranking and one
 * for the total ranking, both scoped to the uid from the intent. Each page gets its own Bundle
 * with "type" 0 or 1 plus that uid. The fragment list is built in the same order as the titles
 * array.
 */
package com.brivatix.forum.activity

import android.os.Bundle
import android.view.View
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.DatingCharmPagerAdapter
import com.brivatix.forum.databinding.ActivityDatingcharmBinding
import com.brivatix.forum.fragment.DatingCharmFragment
import com.cyrofen.base.base.BaseActivity

class DatingCharmListActivity : BaseActivity() {
    /**
     * The first access inflates the layout, runs initExtraViews and sets the content view, so its
     * first use inside init is what puts the layout on screen.
     */
    private val binding by lazy { ActivityDatingcharmBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) } }
    private var uid: String = "0"

    override fun init(savedInstanceState: Bundle?) {
        // If the intent or the extra is missing, uid falls back to "0".
        this.uid = intent?.getStringExtra("uid") ?: "0"
        val titles = arrayOf(resources.getString(R.string.week_rank), resources.getString(R.string.total_rank))
        val fragments = ArrayList<androidx.fragment.app.Fragment>()
        val bundle = Bundle()
        // Type 0 is the first page and pairs with the week_rank title; type 1 pairs with
        // total_rank.
        bundle.putInt("type", 0)
        bundle.putString("uid", uid)
        fragments.add(DatingCharmFragment().apply { arguments = bundle })
        val bundle1 = Bundle()
        bundle1.putInt("type", 1)
        bundle1.putString("uid", uid)
        fragments.add(DatingCharmFragment().apply { arguments = bundle1 })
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
