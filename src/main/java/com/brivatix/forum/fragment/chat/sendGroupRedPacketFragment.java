/*
 * Hosts two red packet forms in tabs, LuckRedPacketFragment at position 0 and
 * AverageRedPacketFragment at position 1, in a pager that always has two pages. The adapter
 * creates each fragment once and keeps it. When a tab is selected, the values on the page being
 * left are copied into the other page. The packet type from the arguments picks the opening page,
 * and when a type is set the tab views are disabled so the other page cannot be picked.
 */
package com.brivatix.forum.fragment.chat;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.packet.RedPacketMoneyNumEntity;
import com.cyrofen.base.entity.packet.SendPacketEntity;
import com.wangjing.utilslibrary.StringUtils;

public class sendGroupRedPacketFragment extends BaseFragment {

    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public PacketPagerAdapter pagerAdapter;
    public SendPacketEntity packetEntity;
    /**
     * Still holds the old position when syncEntityToOtherPage runs, because the listener updates
     * it only afterwards.
     */
    public int selectedTab;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_red_packet;

    }

    @Override
    public void setupFragment() {
        bindViews();
        setupPager();
    }

    private void setupPager() {
        if (getArguments() != null) {
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        pagerAdapter = new PacketPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so both cached fragments still have views when
        // values are synced.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true, true);
        tabLayout.setupWithViewPager(viewPager);

        //在tab选中时同步输入框数据
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Runs before selectedTab changes, so it copies from the tab being left into the
                // one being opened.
                pagerAdapter.syncEntityToOtherPage();
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // An empty type opens page 0 and returns early, leaving both tabs usable. Type "0" opens
        // page 1, any other type opens page 0, and both of those cases lock the tabs below.
        if (StringUtils.isEmpty(packetEntity.getType())) {
            viewPager.setCurrentItem(0);
            return;
        } else if ("0".equals(packetEntity.getType())) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);

        }

        // Disables every view one level inside the tab layout's children, which are the tab views,
        // so tapping a tab no longer switches pages.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            for (int j = 0; j < ((ViewGroup) tabLayout.getChildAt(i)).getChildCount(); j++) {
                ((ViewGroup) tabLayout.getChildAt(i)).getChildAt(j).setClickable(false);
                ((ViewGroup) tabLayout.getChildAt(i)).getChildAt(j).setEnabled(false);
            }
        }

    }

    private void bindViews() {
        tabLayout = getRootView().findViewById(R.id.tabLayout);
        viewPager = getRootView().findViewById(R.id.vp_content);
    }

    public class PacketPagerAdapter extends FragmentStatePagerAdapter {

        public String[] pageTitles = {"拼手气红包", "普通红包"};
        public LuckRedPacketFragment luckFragment;
        public AverageRedPacketFragment averageFragment;

        public PacketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * After the adapter's own handling, the fragment is also removed from its manager in a
         * separate transaction.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }

        //忽略恢复状态时抛出的异常
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);
            if (i == 1) {
                if (averageFragment == null) {
                    averageFragment = AverageRedPacketFragment.newInstance(bundle);
                }
                return averageFragment;
            } else {
                if (luckFragment == null) {
                    luckFragment = LuckRedPacketFragment.newInstance(bundle);
                }
                return luckFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        public void syncEntityToOtherPage() {
            // Does nothing until both pages have been created.
            if (luckFragment == null || averageFragment == null) {
                return;
            }

            if (selectedTab == 0) {
                RedPacketMoneyNumEntity curEntity = luckFragment.buildMoneyNumEntity();
                averageFragment.fillFromEntity(curEntity);

            } else {
                RedPacketMoneyNumEntity curEntity = averageFragment.buildMoneyNumEntity();
                luckFragment.fillFromEntity(curEntity);
            }
        }
    }

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment f = new sendGroupRedPacketFragment();
        f.setArguments(bundle);
        return f;
    }
}
