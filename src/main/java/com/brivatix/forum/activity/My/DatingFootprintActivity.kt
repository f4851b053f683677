/*
 * Shows two pages of DatingFootprintFragment in a view pager linked to a tab strip. The pages
 * differ only in the "type" argument they receive, 0 or 1, and take their tab titles from two
 * string resources in the same order. The intent's "type" extra picks the page shown first, and
 * the back button closes the screen.
 */
package com.brivatix.forum.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityDatingfootprintBinding
import com.brivatix.forum.fragment.my.DatingFootprintFragment
import com.cyrofen.base.base.BaseActivity

class DatingFootprintActivity : BaseActivity() {
    private lateinit var mTitles: Array<String>

    // Inflated on first access, which also sets it as the content view
    private val binding by lazy {
        // The binding class's static "inflate(LayoutInflater)" is looked up by reflection and
        // called with a null receiver, since it is a static method.
        val binding = ActivityDatingfootprintBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingfootprintBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // This must be filled before the adapter is attached, because getPageTitle indexes it by
        // position: 0 is me_look and 1 is who_look, matching the fragment order.
        mTitles = arrayOf(
            this.resources.getString(R.string.me_look),
            this.resources.getString(R.string.who_look)
        )
        binding.vpDatingfootprint.adapter = DatingfootprintAdapter(supportFragmentManager)
        binding.tabDatingfootprint.setViewPager(binding.vpDatingfootprint)
        // A missing extra falls back to "0", the first page. A non-numeric string would throw
        // NumberFormatException in toInt.
        val type = intent?.getStringExtra("type") ?: "0"
        binding.vpDatingfootprint.currentItem = type.toInt()
        binding.rlFinishDatingfootprint.setOnClickListener(this@DatingFootprintActivity::onBackClick)
    }

    inner class DatingfootprintAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        val fragments = ArrayList<Fragment>()

        /**
         * After the superclass handles the page, the fragment is also removed through its own
         * manager. A null manager skips the removal.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            val fragment: Fragment = `object` as Fragment
            val transaction = fragment.fragmentManager?.beginTransaction()
            transaction?.remove(fragment)
            transaction?.commit()
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Any position other than 1, including out-of-range ones, returns the first fragment.
            when (position) {
                1 -> return fragments[1]
                else -> return fragments[0]
            }

        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        /**
         * Both fragments are built once per adapter, so getCount is 2: position 0 gets type 0 and
         * position 1 gets type 1.
         */
        init {
            val bundle = bundleOf("type" to 0)
            val fragment = DatingFootprintFragment()
            fragment.arguments = bundle
            fragments.add(fragment)
            val bundle2 = Bundle().apply {
                putInt("type", 1)
            }
            val fragment2 = DatingFootprintFragment()
            fragment2.arguments = bundle2
            fragments.add(fragment2)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onCloseClick(view: View) {
        finish()
    }


}
