/*
 * Shows four privilege description pages in a ViewPager, each inflated once in init and kept in
 * layoutViews. The adapter never creates views. It adds the stored view for a position, returns
 * that same view as the page key, and removes it on destroy, so isViewFromObject can compare by
 * identity.
 */
package com.brivatix.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityPrivilegeDescripBinding
import com.cyrofen.base.base.BaseActivity

class PrivilegeDescripActivity : BaseActivity() {

    val layoutViews: ArrayList<View> = ArrayList()

    class ViewPagerAdapter(val viewList: List<View>) : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return viewList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position], 0)
            return viewList[position]
        }
    }


    /**
     * The first access inflates the layout and sets it as the content view; init reaches it only
     * after the four pages are inflated.
     */
    private val binding: ActivityPrivilegeDescripBinding by lazy(PrivilegeDescripBindingInflater(this))


    override fun init(savedInstanceState: Bundle?) {
        // Inflated with no parent, so each page is attached only when the adapter adds it to the
        // pager.
        layoutViews.add(`LayoutInflater`.from(mContext).inflate(R.layout.layout_privilegedescrip1, null))
        layoutViews.add(`LayoutInflater`.from(mContext).inflate(R.layout.layout_privilegedescrip2, null))
        layoutViews.add(`LayoutInflater`.from(mContext).inflate(R.layout.layout_privilegedescrip3, null))
        layoutViews.add(`LayoutInflater`.from(mContext).inflate(R.layout.layout_privilegedescrip4, null))
        binding.viewPager.adapter = ViewPagerAdapter(layoutViews)



        binding.rlFinish.setOnClickListener {  onBackButtonClick(it) }
    }
    private fun onBackButtonClick(view: View){
        finish()
    }
    override fun setAppTheme() {

    }

}
