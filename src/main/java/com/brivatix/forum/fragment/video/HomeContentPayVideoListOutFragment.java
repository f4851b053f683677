/*
 * Home-tab version of the paid video tag pager: it loads the tag list and builds one
 * PayContentVideoListFragment per tag, and it also drives a MainTabBar and forwards refresh to
 * whichever page is selected. init binds views, registers on the application bus, updates the tab
 * bar and then starts the tag request; onDestroy unregisters. The selected index is tracked
 * through a page-change listener so refresh can reach the visible page. The tab bar state is
 * reread on resume, on user info updates and on logout events.
 */
package com.brivatix.forum.fragment.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.VideoApiService;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;
import com.cyrofen.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class HomeContentPayVideoListOutFragment extends BaseHomeFragment {
    public ViewPager viewPager;
    public QFSlidingTabLayout tabLayout;
    public MainTabBar mainTabBar;

    /**
     * Null until the first successful tag response; refresh relies on this to do nothing before
     * pages exist.
     */
    public HomeTagPagerAdapter pagerAdapter;

    public static void reload(HomeContentPayVideoListOutFragment c) {
        c.loadVideoTags();

    }

    public static HomeContentPayVideoListOutFragment newInstance() {
        return new HomeContentPayVideoListOutFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_list2;
    }
    @Override
    public void init() {
        ButterKnife.bind(getActivity());
        // Registering lets the onEvent and onEventMainThread methods below receive posts from the
        // shared bus; the matching unregister is in onDestroy.
        MyApplication.getBus().register(this);
        // Must run before refreshTabBar and loadVideoTags, since both read fields it sets.
        bindViews();
        refreshTabBar(); // 更新tab_bar
        loadVideoTags();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }
    private void bindViews() {
        tabLayout = (QFSlidingTabLayout) getContentView().findViewById(R.id.tabLayout);
        viewPager = (ViewPager) getContentView().findViewById(R.id.vp_content);
        mainTabBar = (MainTabBar) getContentView().findViewById(R.id.mainTabBar);
    }
    // 加载小视频标签, 以切换内容页
    private void loadVideoTags() {
        loadingView.showDefaultLoading();
        ApiClient.getInstance().create(VideoApiService.class).list("0", "0").enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int errorCode) {

                try {
                    if (loadingView != null) {
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeContentPayVideoListOutFragment.reload(HomeContentPayVideoListOutFragment.this);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int errorCode) {

                try {
                    if (loadingView != null) {
                        // Shows the response's ret value rather than the errorCode parameter.
                        loadingView.showFailed(response.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeContentPayVideoListOutFragment.reload(HomeContentPayVideoListOutFragment.this);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                // A response arriving after the fragment has left its activity is dropped, since
                // the fragment manager used below comes from the activity.
                if (getActivity() == null) {
                    return;
                }
                final List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags = response.getData().getExt().getTags();
                // Pages are held by the activity's fragment manager rather than a child manager of
                // this fragment.
                pagerAdapter = new HomeTagPagerAdapter(getActivity().getSupportFragmentManager(), tags);
                viewPager.setAdapter(pagerAdapter);
                // Matching the limit to the tag count keeps every created page alive while the
                // user swipes between tags.
                viewPager.setOffscreenPageLimit(tags.size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Stored for refresh; it starts at 0, matching the pager's first page
                        // after setAdapter.
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // The tab strip is attached after the adapter is set so it can read the page count
                // and titles.
                tabLayout.setViewPager(viewPager);
                loadingView.dismissLoadingView();
            }
        });

    }

    /**
     * Left empty: the tag request starts from init, not on first visibility.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void setTabBarConfig(Module tips) {
        // Does nothing if the tab bar has not been looked up yet.
        if (mainTabBar != null) {
            mainTabBar.setConfig(tips);
        }
    }

    @Override
    public void onHomeShow() {

    }

    /**
     * Index of the selected page, written by the page-change listener; with three tags it ranges
     * from 0 to 2.
     */
    public int currentPosition = 0;

    @Override
    public void refresh() {
        // Before the first successful load there are no pages, so refresh returns; otherwise the
        // selected page is cast to BaseFragment and refreshed, which requires every page to be
        // one.
        if (pagerAdapter == null) {
            return;
        }
        ((BaseFragment) pagerAdapter.getItem(currentPosition)).refresh();
    }

    @Override
    public void onHomeHide() {

    }

    // 使用适配器将ViewPager与Fragment绑定在一起
    public class HomeTagPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        public List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags;

        /**
         * Builds every page fragment up front, one per tag in list order, so getItem hands back
         * the same instances each time.
         */
        public HomeTagPagerAdapter(FragmentManager fm, List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags) {
            super(fm);
            this.tags = tags;
            for (ModuleDataEntity.DataEntity.ExtEntity.VideoTag tag : tags) {
                fragments.add(PayContentVideoListFragment.newInstance(tag));
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            // The remove runs in its own committed transaction, after the base class has detached
            // the page.
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        /**
         * Returns the live list; replacing it through setFragments changes what getCount and
         * getItem return, while titles still come from tags.
         */
        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }
    }


    // 刷新tab_bar
    private void refreshTabBar() {
        // Does nothing while the tab bar field is null.
        if (mainTabBar != null) {
            mainTabBar.updateState();
        }
    }

    // 用户信息更新事件
    public void onEvent(final UpdateUserInfoEvent event) {
        // Any user info change rereads the tab bar state; the event's contents are not used.
        refreshTabBar();
    }

    public void onEventMainThread(LoginOutEvent event) {
        // Logout also triggers a tab bar reread without inspecting the event.
        refreshTabBar(); // 退出
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on resume picks up changes made while another screen was in front.
        refreshTabBar();
    }
}
