/*
 * Lists the content works of the user whose id arrives in the "uid" extra, in a paged RecyclerView
 * with pull-to-refresh and load-more. getData sends uid, page and cursor to the pay-list API. Page
 * 1 binds the data and fills the header avatar and name, while later pages bind only a non-empty
 * feed. hasMore, set from whether the response has module data, gates the next scroll-triggered
 * load, and the title bar fades from transparent to white as the list scrolls. Failures show a
 * full-screen retry only on page 1.
 */
package com.brivatix.forum.activity.My;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.adapter.PersonArticleAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.PayListEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.wangjing.utilslibrary.GreyModeUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

public class PersonArticleActivity extends BaseActivity {
    /**
     * ButterKnife fills these annotated fields when bind runs in init.
     */
    @BindView(R.id.titlelayout_article)
    RelativeLayout titlelayout;
    @BindView(R.id.rv_article)
    RecyclerView rv;
    @BindView(R.id.sw_article)
    SwipeRefreshLayout swipeRefreshLayout;
    public PersonArticleAdapter adapter;
    @BindView(R.id.back_article)
    ImageView backIv;
    @BindView(R.id.avatar_article)
    ImageView avatarIv;
    @BindView(R.id.username_article)
    TextView nameTv;
    @BindView(R.id.rl_title_article)
    RelativeLayout rl_title;
    @BindView(R.id.ll_info_article)
    LinearLayout ll_info;
    /**
     * Starts at 1; page 1 is the load that also fills the header.
     */
    public int page = 1;
    public String uid = "";
    /**
     * Cleared before each scroll-triggered load and set again from each successful response, so at
     * most one load-more request starts per page.
     */
    public boolean hasMore = false;
    /**
     * Taken from each successful response and sent with the next request.
     */
    public int cursor;
    public VirtualLayoutManager layoutManager;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_article);
        setSlideBack();
        ButterKnife.bind(this);
        // All setup and the first load run only when an intent is present.
        if (getIntent() != null) {
            mLoadingView.showLoading(false);
            uid = getIntent().getStringExtra("uid");
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            layoutManager = new VirtualLayoutManager(this);
            // Built with the same pool and layout manager as the RecyclerView, and the divider
            // below reads this adapter's sub-adapters.
            adapter = new PersonArticleAdapter(this, rv.getRecycledViewPool(), layoutManager, 0);
            rv.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Saved on every scroll so the idle-state check can tell whether the last item is
                // on screen.
                int lastVisiblePosition;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (getScollYDistance() <= 0) {
                        // Fully transparent, so only the content shows under the title.
                        rl_title.setBackgroundColor(Color.TRANSPARENT);
                        ll_info.setVisibility(View.GONE);
                    } else if (getScollYDistance() > 0 && getScollYDistance() <= 350) {
                        // fade the title bar in over the first 350px of scrolling
                        float percent = (float) getScollYDistance() / 350;
                        // For example, at 175px percent is 0.5, giving white at half opacity.
                        rl_title.setBackgroundColor(GreyModeUtils.INSTANCE.getColorWithAlpha(ContextCompat.getColor(mContext, R.color.white), percent));
                        ll_info.setVisibility(View.GONE);
                    } else {
                        // Opaque white. The user info row appears only past 350px.
                        rl_title.setBackgroundColor(Color.WHITE);
                        ll_info.setVisibility(View.VISIBLE);}
                    super.onScrolled(recyclerView, dx, dy);

            }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Loads the next page only when scrolling stops with the last adapter item
                    // visible. With 10 items, a last visible position of 9 gives 9 + 1 == 10.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (hasMore) {
                            // Cleared before the request so further idle events do not start
                            // another load of the same page.
                            hasMore = false;
                            adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                            page++;
                            getData();
                        }
                    }
                }
            });
            adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
                @Override
                public void onFooterClick(int newState) {
                    // Only footer state FOOTER_AGAIN retries, and it reuses the current page.
                    if (newState == BaseQfDelegateAdapter.FOOTER_AGAIN) {
                        getData();
                    }
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets paging to page 1 so the reply is treated as a fresh first page.
                    hasMore = true;
                    page = 1;
                    getData();
                }
            });
            getData();
        }
    }

    private void getData() {
        ApiClient.getInstance().create(UserService.class).payList(uid, page, cursor).enqueue(new EntityCallback<BaseEntity<PayListEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Stops the pull-to-refresh spinner if it is showing.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(Call<BaseEntity<PayListEntity.DataEntity>> call, Throwable t, int errorCode) {
                showFail(errorCode);
            }


            @Override
            public void onOtherRet(BaseEntity<PayListEntity.DataEntity> data, int ret) {
                showFail(ret);
            }

            @Override
            public void onSuc(BaseEntity<PayListEntity.DataEntity> data) {
                if (data.getData() != null) {
                    // The cursor is updated before any binding, so the next request always carries
                    // the latest value.
                    cursor = data.getData().getCursor();
                    // Page 1 binds the data and also fills the header from ext, the user entity,
                    // with the default avatar as placeholder and error image.
                    if (page == 1) {
                        adapter.bindData(data.getData());
                        PayListEntity.DataEntity.UserEntity userEntity = data.getData().getExt();
                        ImageOptions.Builder builder = ImageOptions.Companion.newBuilder();
                        builder.errorResId = R.mipmap.icon_default_avatar;
                        builder.errorDrawable = null;
                        builder.placeholderResId = R.mipmap.icon_default_avatar;
                        builder.placeholderDrawable = null;
                        ImageLoader.INSTANCE.loadImage(avatarIv, userEntity.getIcon() + "", builder.build());
                        nameTv.setText(userEntity.getUsername() + "的内容作品");
                    } else {
                        // Later pages are bound only when their feed has items.
                        if (data.getData().getFeed() != null && data.getData().getFeed().size() > 0) {
                            adapter.bindData(data.getData());
                        }
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    // Only page 1 shows the empty view; null data on a later page leaves the list
                    // as it is and only changes the footer below.
                    if (page == 1) {
                        mLoadingView.showEmpty(true);
                    }
                }
                // Footer and hasMore follow hasModuleData rather than the feed size, so a reply
                // without module data stops further loads.
                if (data.getData() != null && data.getData().hasModuleData()) {
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                    hasMore = true;
                } else {
                    hasMore = false;
                    adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
                }
            }
        });
    }

    private void showFail(int code) {
        // The footer changes on every failure. On page 1 the full-screen failed view also appears,
        // and its retry repeats getData with the same page and cursor.
        adapter.setFooterState(3);
        if (page == 1) {
            mLoadingView.showFailed(true, code);
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Estimates the scroll offset as the first visible position times that item's height, minus
     * its top. For example, position 2, height 200 and top -50 give 2*200+50 = 450. The result is
     * exact only when all items above share that height, and it is 0 when no view is found at that
     * position.
     */
    public int getScollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
