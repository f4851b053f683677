/*
 * Serves fixed lists of fragments and titles to a ViewPager: position n gives fragments[n] and
 * labels[n], so both lists must be index-aligned and labels must be at least as long as fragments.
 */
package com.brivatix.forum.fragment.circle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrofen.base.BaseFragment;

import java.util.List;

/** The tab pages of a party branch (DangZhiBuFragment): one fragment per tab, titled by its label. */
public class DangZhiBuChildAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragments;
    private final List<String> labels;

    public DangZhiBuChildAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> labels) {
        // Only the page on screen is resumed; the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.labels = labels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels.get(position);
    }
}
