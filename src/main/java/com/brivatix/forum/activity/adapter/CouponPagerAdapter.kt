/*
 * Feeds a ViewPager one page per fragment in the given list, with tab titles read from a parallel
 * list.
 */
package com.brivatix.forum.activity.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponPagerAdapter(fm: FragmentManager, fragments: List<Fragment>, title: List<String>) : FragmentPagerAdapter(fm) {

    private var fragments: List<Fragment> = fragments // 用于存放fragment
    private var titles: List<String> = title // 用于存放标题

    override fun getPageTitle(position: Int): String {
        // titles needs an entry for every page index, because each index reads it directly.
        return titles[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Indices 0 to 3 return the fragment at that index; any other index falls back to the
        // first fragment.
        return when (position) {
            0 -> {
                fragments[0]
            }
            1 -> {
                fragments[1]
            }
            2 -> {
                fragments[2]
            }

            3 -> {
                fragments[3]
            }
            else -> {
                fragments[0]
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // After the base class detaches the page, the fragment is also removed through its own
        // FragmentManager; a fragment with no manager is skipped by the null-safe calls.
        super.destroyItem(container, position, obj)
        val fragment = obj as Fragment
        val transaction = fragment.fragmentManager?.beginTransaction()
        transaction?.remove(fragment)
        transaction?.commit()
    }
}
