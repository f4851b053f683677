/*
 * Supplies a two-page pager of gift fragments, received first and sent second, with titles read
 * from titles by position. Pages are created fresh on request and also removed from their fragment
 * manager when destroyed.
 */
package com.brivatix.forum.fragment.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.brivatix.forum.fragment.my.MyReceivedGiftFragment;
import com.brivatix.forum.fragment.my.MySentGiftFragment;

public class MyGiftPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles = {"我收到的", "我送出的"};

    public MyGiftPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two entries of titles; changing one without the other makes
        // getPageTitle go out of bounds or leaves a page untitled.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyReceivedGiftFragment();
            case 1:
                return new MySentGiftFragment();
        }
        // Any position other than 0 or 1 falls back to the received-gift page.
        return new MyReceivedGiftFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        try {
            // Any exception from restoring saved state is dropped rather than rethrown.
            super.restoreState(state, loader); // 防崩溃

        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // After the base class handles the page, the fragment is also removed in a separate
        // transaction on its own manager.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();//获得Fragment的管理器开启事务
        transaction.remove(fragment);//移除Fragment
        transaction.commit();//提交事务
    }
}
