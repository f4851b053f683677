/*
 * Shows a tabbed pager of paid-content video lists: init finds the tab strip and pager, asks the
 * video service for the tag list, and builds one PayContentVideoListFragment per returned tag.
 * While the request runs a loading view covers the page; on a network failure or a non-success
 * response it shows a code and a tap retries through reload. When the host is
 * PayVideoListActivity, the activity title follows the selected tag. Views must be bound before
 * loadVideoTags runs, since the success callback writes straight to the pager and tab strip.
 */
package com.brivatix.forum.fragment.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.PayVideoListActivity;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.VideoApiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.qfui.tablelayout.QFSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class ContentPayVideoListOutFragment extends BaseFragment {
    public List<Fragment> fragments = new ArrayList<>();
    public QFSlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public static ContentPayVideoListOutFragment newInstance() {
        return new ContentPayVideoListOutFragment();
    }


    /**
     * Entry point for the retry click listeners; it reruns the tag request on the given instance.
     */
    public static void reload(ContentPayVideoListOutFragment c) {
        c.loadVideoTags();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_list;
    }
    @Override
    public void init() {
        bindViews();
    }
    // 加载小视频标签, 以切换内容页
    private void loadVideoTags() {
        loadingView.showLoading(false);
        // The callback arrives asynchronously, so everything inside it runs after init has already
        // returned.
        ApiClient.getInstance().create(VideoApiService.class).list("0","0").enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int errorCode) {

                // Any exception while updating the loading view is caught and dropped, so a
                // failure display problem never propagates out of the callback.
                try {
                    if (loadingView != null) {
                        // Each failure installs a fresh retry listener that calls reload on this
                        // fragment.
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContentPayVideoListOutFragment.reload(ContentPayVideoListOutFragment.this);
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
                        // Here the shown code is the response's ret value, not the errorCode
                        // parameter.
                        loadingView.showFailed(response.getRet());
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContentPayVideoListOutFragment.reload(ContentPayVideoListOutFragment.this);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                // Expects data and ext to be present in a successful response; an empty tag list
                // yields an adapter with zero pages.
                final List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags = response.getData().getExt().getTags();

                if (getActivity() instanceof PayVideoListActivity) { // 页面标题
                    // The size check keeps an empty list from throwing on get(0).
                    if (tags.size() > 0) {
                        ((PayVideoListActivity) getActivity()).setNewTitle(tags.get(0).getName());
                    }
                }

                // Pages are held by this fragment's own child fragment manager, whichever screen is
                // on top when the response arrives.
                viewPager.setAdapter(new ContentTagPagerAdapter(getChildFragmentManager(), tags));
                // The limit equals the tag count, so once created no page is dropped for being off
                // screen; with 4 tags the limit is 4, more than the 3 other pages.
                viewPager.setOffscreenPageLimit(tags.size());
                tabLayout.setViewPager(viewPager);

                // The captured tags list supplies the title for each selected position, and its
                // indices match the adapter's page order.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (getActivity() instanceof PayVideoListActivity) { // 修改标题
                            ((PayVideoListActivity) getActivity()).setNewTitle(tags.get(position).getName());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });


                // The title for page 0 was already set above; this keeps the pager on the first
                // tag.
                viewPager.setCurrentItem(0); // 默认选中第一个标签
                loadingView.dismissLoadingView();
            }
        });

    }


    // 使用适配器将ViewPager与Fragment绑定在一起
    public class ContentTagPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        public List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags;

        /**
         * Builds every page fragment up front, one per tag in list order, so getItem returns
         * cached instances rather than creating new ones.
         */
        public ContentTagPagerAdapter(FragmentManager fm, List<ModuleDataEntity.DataEntity.ExtEntity.VideoTag> tags) {
            super(fm);
            this.tags = tags;
            for (ModuleDataEntity.DataEntity.ExtEntity.VideoTag tag : tags) {
                fragments.add(PayContentVideoListFragment.newInstance(tag));
            }
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // On top of the base class's detach, the page fragment is removed from its own manager
            // in a separate committed transaction.
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commit();
        }

        @Override
        public int getCount() {
            // Equals the tag count, because the constructor adds exactly one fragment per tag.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tags by the same index as fragments, so both lists must keep the
            // same length and order.
            return tags.get(position).getName();
        }
    }
    /**
     * Views are looked up before the request starts because the success callback uses them
     * directly.
     */
    private void bindViews() {
        tabLayout = (QFSlidingTabLayout) getContentView().findViewById(R.id.tabLayout);
        viewPager = (ViewPager) getContentView().findViewById(R.id.vp_content);
        loadVideoTags();
    }
}
