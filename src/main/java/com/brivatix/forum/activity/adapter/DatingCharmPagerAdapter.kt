/*
 * Pages two fragments in a ViewPager, with titles taken from a string array.
 */
package com.brivatix.forum.activity.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DatingCharmPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val title: Array<String>) :
    FragmentPagerAdapter(fm) {


    /**
     * Returns the same value as getPageTitle, and title needs an entry for each page index
     * requested.
     */
    fun getTitle(position: Int): String {
        return title[position]
    }


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Only position 1 returns the second fragment; 0 and every other position return the
        // first.
        return when (position) {
            1 -> {
                fragments[1]
            }


            else -> {
                fragments[0]
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // After the base detach, the fragment is removed through its own FragmentManager when it
        // has one.
        super.destroyItem(container, position, obj)
        val fragment = obj as Fragment
        val transaction = fragment.fragmentManager?.beginTransaction()
        transaction?.remove(fragment)
        transaction?.commit()
    }
}
