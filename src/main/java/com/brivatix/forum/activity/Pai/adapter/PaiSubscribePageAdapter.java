package com.brivatix.forum.activity.Pai.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.forum.fragment.pai.PaiActiveFragment;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import java.util.List;

/**
 * The pages of the active-users ranking: one ranking (PaiActiveFragment of the tab's id) per tab
 * the server gives, titled with the tab's name.
 */
public class PaiSubscribePageAdapter extends FragmentPagerAdapter {

    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

    public PaiSubscribePageAdapter(FragmentManager fm, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return PaiActiveFragment.newInstance(tabs.get(position).getTab_id());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }
}
