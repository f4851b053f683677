package com.brivatix.forum.activity.My.myFriends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The signed-in user's relations in two tabs: the users followed (user/followList) and the fans
 * (MyFansFragment). Extra toFans opens the fans tab.
 */
public class MyFriendActivity extends BaseActivity {

    public PagerSlidingTabStrip tabLayout;
    public ViewPager viewPager;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friend);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        final String[] titles = {"关注", "粉丝"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FollowListFragment() : new MyFansFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(viewPager);
        if (getIntent().getBooleanExtra("toFans", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    /** The users followed, page by page; a tap opens the user's home page. */
    public static class FollowListFragment extends BaseFragment {
        public static final int PAGE_SIZE = 20;

        public SwipeRefreshLayout srfRefresh;
        public RecyclerView recyclerView;
        public LinearLayoutManager layoutManager;
        public final List<ContactsDetailEntity> users = new ArrayList<>();
        public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        public int page = 1;
        public boolean loading;
        public boolean noMore;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_follow_list;
        }

        @Override
        public void init() {
            srfRefresh = getRootView().findViewById(R.id.srf_refresh);
            recyclerView = getRootView().findViewById(R.id.recyclerView);
            layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    final ContactsDetailEntity user = users.get(position);
                    ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(user.getNickname());
                    ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), user.getAvatar());
                    holder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + user.getUid());
                        startActivity(intent);
                    });
                }

                @Override
                public int getItemCount() {
                    return users.size();
                }
            };
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                        loadData(page + 1);
                    }
                }
            });
            srfRefresh.setOnRefreshListener(() -> loadData(1));
            mLoadingView.showLoading(false);
            loadData(1);
        }

        public void loadData(final int toPage) {
            loading = true;
            ApiClient.getInstance().create(UserService.class).followList(toPage, PAGE_SIZE)
                    .enqueue(new EntityCallback<BaseEntity<List<ContactsDetailEntity>>>() {
                        @Override
                        public void onSuc(BaseEntity<List<ContactsDetailEntity>> response) {
                            if (!isAdded()) {
                                return;
                            }
                            mLoadingView.dismissLoadingView();
                            page = toPage;
                            if (toPage == 1) {
                                users.clear();
                            }
                            List<ContactsDetailEntity> list = response.getData();
                            noMore = list == null || list.size() < PAGE_SIZE;
                            if (list != null) {
                                users.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                            if (users.isEmpty()) {
                                mLoadingView.showEmpty("还没有关注的人", false);
                            }
                        }

                        @Override
                        public void onFail(Call<BaseEntity<List<ContactsDetailEntity>>> call, Throwable t, int code) {
                            if (isAdded() && toPage == 1) {
                                mLoadingView.showFailed(false, code);
                                mLoadingView.setOnFailedClickListener(v -> {
                                    mLoadingView.showLoading(false);
                                    loadData(1);
                                });
                            }
                        }

                        @Override
                        public void onOtherRet(BaseEntity<List<ContactsDetailEntity>> response, int ret) {
                            if (isAdded() && toPage == 1) {
                                mLoadingView.showFailed(false, ret);
                            }
                        }

                        @Override
                        public void onAfter() {
                            loading = false;
                            if (srfRefresh != null) {
                                srfRefresh.setRefreshing(false);
                            }
                        }
                    });
        }
    }
}
