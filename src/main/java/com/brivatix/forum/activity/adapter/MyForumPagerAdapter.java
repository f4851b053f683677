package com.brivatix.forum.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.forum.activity.My.myforums.MyPublishForumListFragment;
import com.brivatix.forum.activity.My.myforums.MyReplyForumListFragment;

/**
 * The two pages of "my posts": the threads the user started (page 0) and the ones the user
 * replied to (page 1), titled by titles in that order.
 */
public class MyForumPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;

    public MyForumPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new MyPublishForumListFragment();
        }
        return new MyReplyForumListFragment();
    }
}
