/*
 * Supplies a fixed set of fragments to a view pager, one page per tab, with each page titled by
 * its tab's text.
 */
package com.brivatix.forum.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.my.CompanyActivityEntity;

import java.util.List;

public class CompanyActivityPagerAdapter extends FragmentPagerAdapter {

    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs;
    public List<Fragment> fragments;

    public CompanyActivityPagerAdapter(FragmentManager fm, List<CompanyActivityEntity.ExtItemEntity.TabsBean> data, List<? extends Fragment> fragments) {
        super(fm);
        tabs = data;
        // The fragments are copied into a new list, but the page count comes from tabs, so this
        // list needs at least tabs.size() entries.
        this.fragments = new java.util.ArrayList<>(fragments);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getText();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
