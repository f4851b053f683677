package com.brivatix.forum.activity.Pai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.forum.fragment.pai.PaiFriendGoddessFragment;
import com.brivatix.forum.fragment.pai.PaiFriendManFragment;
import com.brivatix.forum.fragment.pai.PaiFriendRecommendFragment;

/**
 * The pages of the make-friends tab, in the order of the titles: recommended (hot), female, male.
 * The page shown is told when it becomes visible or hidden with the tab.
 */
public class PaiFriendPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] pages;

    public PaiFriendPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.pages = new Fragment[]{new PaiFriendRecommendFragment(), new PaiFriendGoddessFragment(), new PaiFriendManFragment()};
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return Math.min(titles.length, pages.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** The tab came into view showing this page. */
    public void onPageShow(int position) {
        if (position >= 0 && position < getCount() && pages[position].isAdded()) {
            pages[position].setUserVisibleHint(true);
        }
    }

    /** The tab was left while showing this page. */
    public void onPageHide(int position) {
        if (position >= 0 && position < getCount() && pages[position].isAdded()) {
            pages[position].setUserVisibleHint(false);
        }
    }
}
