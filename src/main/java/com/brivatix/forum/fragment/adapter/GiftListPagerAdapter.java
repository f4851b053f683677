/*
 * Supplies the two tabs of a popularity ranking pager. Each tab is a PopularityListFragment built
 * for one list type and the user id given at construction. getCount and getPageTitle come from the
 * titles array, and getItem attaches the "list_type" and "uid" arguments. destroyItem also removes
 * the fragment from its manager after the base class has handled it.
 */
package com.brivatix.forum.fragment.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.brivatix.forum.fragment.my.PopularityListFragment;

public class GiftListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The number of titles sets getCount; index 0 maps to list type 0 and index 1 to list type 1.
     */
    public String[] titles = {"周榜", "总榜"};
    public int uid;

    public GiftListPagerAdapter(FragmentManager fm, int uid) {
        super(fm);
        this.uid = uid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // After the base class detaches the page, a separate transaction removes the fragment
        // through the fragment's own manager.
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                PopularityListFragment popularityListFragment1 = new PopularityListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("list_type", 0);
                bundle.putInt("uid", uid);
                popularityListFragment1.setArguments(bundle);
                return popularityListFragment1;
            case 1:
                PopularityListFragment popularityListFragment2 = new PopularityListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("list_type", 1);
                bundle1.putInt("uid", uid);
                popularityListFragment2.setArguments(bundle1);
                return popularityListFragment2;
            // Any other position gets the same arguments as position 0.
            default:
                PopularityListFragment popularityListFragment3 = new PopularityListFragment();
                Bundle bundlex = new Bundle();
                bundlex.putInt("list_type", 0);
                bundlex.putInt("uid", uid);
                popularityListFragment3.setArguments(bundlex);
                return popularityListFragment3;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // An exception thrown while restoring saved pager state is caught and discarded, so it
        // does not reach the caller.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
        }
    }
}
