/*
 * Shows a ranking screen. init reads the rank type, target id and reward data from the intent and
 * sets up the list, then getData asks RankService for one page of entries. A first page fills
 * three podium slots from entries 0 to 2 and gives entries from index 3 on to RankAdapter; later
 * pages are appended to the adapter. Swipe-to-refresh and a reward result event reset page to 1,
 * and reaching the scroll view's bottom increments it. The loading flag blocks another page
 * request until a non-empty response clears it. The reward button opens RewardActivity or posts a
 * RewardEvent depending on type, and sends a logged-out user to login.
 */
package com.brivatix.forum.activity.Forum;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bus.RewardEvent;

import user.UserManager;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.adapter.RankAdapter;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Pai.RewardActivity;
import com.brivatix.forum.entity.forum.RankDetailEntity;
import com.brivatix.forum.entity.forum.RankInfoEntity;
import com.brivatix.forum.util.StaticUtil;
import com.brivatix.forum.wedgit.CustomScrollView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.reward.RewardDataEntity;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import event.RewardResultEvent;

import app.http2.EntityCallback;

import imageloader.ImageDisplay;
import image.ImageOptions;

import api.RankService;

import retrofit2.Call;

/**
 * 排行榜
 */

public class RankListActivity extends BaseActivity {


    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.rv_rank_content)
    CustomRecyclerView rv_rank_content;
    @BindView(R.id.sv_content)
    CustomScrollView sv_content;
    @BindView(R.id.iv_no1)
    ImageView ivNo1;
    @BindView(R.id.iv_no2)
    ImageView ivNo2;
    @BindView(R.id.iv_no3)
    ImageView ivNo3;
    @BindView(R.id.tv_no2_title)
    TextView tv_no2_title;
    @BindView(R.id.tv_no1_title)
    TextView tv_no1_title;
    @BindView(R.id.tv_no3_title)
    TextView tv_no3_title;
    @BindView(R.id.tv_no2_follow)
    TextView tv_no2_follow;
    @BindView(R.id.tv_no1_follow)
    TextView tv_no1_follow;
    @BindView(R.id.tv_no3_follow)
    TextView tv_no3_follow;
    @BindView(R.id.ll_no_reward)
    LinearLayout ll_no_reward;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.fl_user_head2)
    FrameLayout fl_user_head2;
    /**
     * Holds rows from rank 4 onward; the top three are shown in the podium views, not here.
     */
    public RankAdapter adapter;
    /**
     * One-based page number sent to getRankList; reset to 1 on refresh and on a type 1 reward
     * result.
     */
    public int page = 1;
    /**
     * Entries of the most recent first page, used by onClick to find the users behind the three
     * podium slots; later pages are not added here.
     */
    public List<RankDetailEntity> rankList;
    /**
     * First-page entries from index 3 on, handed to the adapter; for a first page of 5 entries it
     * holds the entries at indexes 3 and 4.
     */
    public List<RankDetailEntity> rewardList;
    public RewardDataEntity rewardData;
    /**
     * Set when a scroll-to-bottom request starts and cleared only when a response with entries
     * arrives; while it is true, further bottom events are ignored.
     */
    public boolean loading = false;
    /**
     * type picks the reward button behaviour (2 opens RewardActivity, 1 posts a RewardEvent) and,
     * together with tid, the ranking that is fetched; both default to 0 when the intent lacks
     * them.
     */
    public int type, tid;
    public String headerUrl;

    @Override
    public void init(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_rank_list);
        // Binding must follow setContentView, because the binding searches the decor view.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setSlideBack();
        toolbar.setContentInsetsAbsolute(0, 0);
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        rankList = new ArrayList<>();
        rewardList = new ArrayList<>();
        adapter = new RankAdapter(mContext);
        // Vertical scrolling is turned off so the list lays out all rows inside the outer scroll
        // view, which then drives paging through its bottom listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_rank_content.setLayoutManager(layoutManager);
        rv_rank_content.setHasFixedSize(true);
        rv_rank_content.setAdapter(adapter);
        mLoadingView.showLoading();
        // Null when the caller passed no "data" extra.
        rewardData = (RewardDataEntity) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        tid = getIntent().getIntExtra("tid", 0);
        headerUrl = getIntent().getStringExtra("type_header");
        // A missing or empty "type_header" extra falls back to the reward data's face URL, and
        // stays null when both are absent.
        if (StringUtils.isEmpty(headerUrl)) {
            if (rewardData != null) {
                headerUrl = rewardData.getFaceUrl();
            }
        }
        // The first request uses page 1; the loading view shown above is dismissed only after a
        // response with entries.
        getData();
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuc replace the podium and list instead of
                // appending.
                page = 1;
                getData();
            }
        });
        sv_content.setOnScrollToBottomLintener(new CustomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrolledToBottom(boolean atBottom) {
                // The check and the flag stop repeated bottom events from requesting several pages
                // at once. For example, with page 2 loaded, one bottom event moves to page 3, and
                // later events are ignored until a response with entries clears loading.
                if (atBottom && !loading)
                {
                    loading = true;
                    page = page + 1;
                        getData();
                }
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login whatever the type; a logged-in user with a
                // type other than 1 or 2 gets no action.
                if (UserManager.getInstance().isLogin())
                {
                    if (type == 2) {
                        Intent intent = new Intent(mContext, RewardActivity.class);
                        intent.putExtra("data", rewardData);
                        mContext.startActivity(intent);
                    } else if(type==1){
                        // With type 1 the reward is handled through the event bus instead of
                        // opening a screen here.
                        MyApplication.getBus().post(new RewardEvent(0));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }


    /**
     * Requests the current page of the ranking for type and tid and updates the views from the
     * reply. onSuc chooses between replacing and appending by reading page when the response
     * arrives, not when the request was sent.
     */
    private void getData() {
        app.http.ApiClient.getInstance().create(RankService.class)
                .getRankList(type, String.valueOf(tid), page)
                .enqueue(new EntityCallback<BaseEntity<RankInfoEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<RankInfoEntity>> call, Throwable t, int statusCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<RankInfoEntity> entity, int statusCode) {
                        // For a non-success response only the refresh spinner is stopped; the
                        // views and the loading flag stay as they were.
                        if (srf_refresh != null &&  srf_refresh.isRefreshing()) {
                            srf_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<RankInfoEntity> rankEntityBaseEntity) {
                        if (srf_refresh != null &&  srf_refresh.isRefreshing()) {
                            srf_refresh.setRefreshing(false);
                        }
                        // A missing or empty list changes nothing except stopping the spinner, so
                        // a page past the end leaves the screen as it is.
                        if (rankEntityBaseEntity.getData() != null && rankEntityBaseEntity.getData().getList() != null && rankEntityBaseEntity.getData().getList().size() > 0) {
                            // Page 1 rebuilds everything: the podium slots from indexes 0 to 2 and
                            // the adapter from index 3 on.
                            if (page == 1) {
                                rankList.clear();
                                rankList.addAll(rankEntityBaseEntity.getData().getList());
                                if (rankEntityBaseEntity.getData().getList().size() > 0) {
                                    RankDetailEntity subEntity = rankEntityBaseEntity.getData().getList().get(0);
                                    if (subEntity != null) {
                                        // Each slot is filled only when the list is long enough;
                                        // with 2 entries, slot 3 keeps whatever it showed before.
                                        setController(ivNo1, subEntity.getUser().getAvatar());
                                        tv_no1_title.setText(subEntity.getUser().getUsername());
                                        tv_no1_follow.setText(subEntity.getAmount());
                                    }
                                }
                                if (rankEntityBaseEntity.getData().getList().size() > 1) {
                                    RankDetailEntity subEntity = rankEntityBaseEntity.getData().getList().get(1);
                                    if (subEntity != null) {
                                        setController(ivNo2, subEntity.getUser().getAvatar());
                                        tv_no2_title.setText(subEntity.getUser().getUsername());
                                        tv_no2_follow.setText(subEntity.getAmount());
                                    }
                                }
                                if (rankEntityBaseEntity.getData().getList().size() > 2) {
                                    RankDetailEntity subEntity = rankEntityBaseEntity.getData().getList().get(2);
                                    if (subEntity != null) {
                                        setController(ivNo3, subEntity.getUser().getAvatar());
                                        tv_no3_title.setText(subEntity.getUser().getUsername());
                                        tv_no3_follow.setText(subEntity.getAmount());
                                    }
                                }
                                // More than three entries means there are rows below the podium.
                                // With three or fewer, the empty-reward view is shown and the list
                                // is hidden.
                                if (rankEntityBaseEntity.getData().getList().size() > 3) {
                                    ll_no_reward.setVisibility(View.GONE);
                                    rv_rank_content.setVisibility(View.VISIBLE);
                                    rewardList.clear();
                                    // The subList view is copied into rewardList, so clearing
                                    // rewardList on the next refresh does not touch the response
                                    // list.
                                    rewardList.addAll(rankEntityBaseEntity.getData().getList().subList(3, rankEntityBaseEntity.getData().getList().size()));
                                    adapter.setData(rewardList);
                                } else {
                                    ll_no_reward.setVisibility(View.VISIBLE);
                                    rv_rank_content.setVisibility(View.GONE);
                                }
                            } else {
                                // Later pages continue the ranking, so all their entries go to the
                                // adapter and none go to the podium.
                                adapter.addData(rankEntityBaseEntity.getData().getList());
                            }
                            loading = false;
                            // The size counts the whole page, including podium entries. For
                            // example, a first page of 12 gives footer state 1 and a page of 4
                            // gives state 2.
                            updateFooterState(rankEntityBaseEntity.getData().getList().size());
                            mLoadingView.dismissLoading();
                            if (UserManager.getInstance().isLogin()) {
                                // The current user's avatar beside the reward button is reloaded
                                // on each response with entries.
                                ImageLoader.INSTANCE.loadImage(ivImage, UserManager.getInstance().getAvatar());
                            } else {
                                ImageDisplay.INSTANCE.loadResource(ivImage, R.mipmap.image_no_login);
                            }
                        }
                    }
                });
    }


    /**
     * Maps a page size to an adapter footer state: 10 or more gives 1, 0 to 9 gives 2, and a
     * negative size leaves the footer unchanged.
     */
    public final void updateFooterState(int size) {
        if (size >= 10) {
            adapter.setFooterState(1);
        } else if (size >= 0 && size < 10) {
            adapter.setFooterState(2);
        }
    }

    /**
     * Loads avatarUrl into imageView cropped to a circle, with the default avatar resource as
     * placeholder and error image; it is static and reads no activity state.
     */
    public static void setController(ImageView imageView, String avatarUrl) {
        Random rand = new Random();
        Drawable defaultDrawable = StaticUtil.avatarDrawables[rand.nextInt(7)];
        ImageDisplay imageDisplay = ImageDisplay.INSTANCE;
        ImageOptions.Builder builder = ImageOptions.Companion.placeholder(R.mipmap.icon_default_avatar);
        builder.errorResId = R.mipmap.icon_default_avatar;
        builder.placeholderDrawable = null;
        builder.circleCrop = true;
        imageDisplay.loadImage(imageView, avatarUrl, builder.build());
    }

    /**
     * A reward result of type 1 reloads the ranking from page 1 so the new amounts appear; other
     * types are ignored.
     */
    public void onEvent(RewardResultEvent event) {
        if (event.getType() == 1) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Opens the profile of the user in the tapped podium slot. If that user's uid is 0, a toast
     * shows the username instead. A slot with no entry does nothing.
     */
    @OnClick({R.id.fl_no1, R.id.ll_no2, R.id.ll_no3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_no1:
            case R.id.tv_no1_title:
            case R.id.tv_no1_follow:
                // rankList holds only the first page, so indexes 0 to 2 match the podium slots
                // filled in onSuc.
                if (rankList.size() > 0) {
                    if(rankList.get(0).getUser().getUid()!=0) {
                        Intent toPersonHome = new Intent(mContext, PersonHomeActivity.class);
                        // The uid is passed as a string extra.
                        toPersonHome.putExtra("uid", String.valueOf(rankList.get(0).getUser().getUid()));
                        mContext.startActivity(toPersonHome);
                    }else {
                        Toast.makeText(mContext, rankList.get(0).getUser().getUsername(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ll_no2:
                if (rankList.size() > 1) {
                    if (rankList.get(1).getUser().getUid() != 0) {
                        Intent toPersonHome = new Intent(mContext, PersonHomeActivity.class);
                        toPersonHome.putExtra("uid", String.valueOf(rankList.get(1).getUser().getUid()));
                        mContext.startActivity(toPersonHome);
                    } else {
                        Toast.makeText(mContext, rankList.get(1).getUser().getUsername(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.ll_no3:
                if (rankList.size() > 2) {
                    if (rankList.get(2).getUser().getUid() != 0) {
                        Intent toPersonHome = new Intent(mContext, PersonHomeActivity.class);
                        toPersonHome.putExtra("uid", String.valueOf(rankList.get(2).getUser().getUid()));
                        mContext.startActivity(toPersonHome);
                    } else {
                        Toast.makeText(mContext, rankList.get(2).getUser().getUsername(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
