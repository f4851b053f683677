/*
 * Shows a gift list for one target: a horizontal strip of gift items, a vertical ranking that
 * loads further pages when scrolled to its end, and a row with the current user's own standing.
 * init binds views and reads the target_id, from_type and author_id extras in initView, then
 * issues the first request; its callback fills both adapters and the user row. The page and noMore
 * fields are shared by swipe refresh, the scroll listener, the failure retry and the login event:
 * each resets or advances page and calls requestGiftList, and the success callback decides whether
 * more pages may be requested. Tapping the support row returns RESULT_OK to the caller, opens
 * login, or refuses when the viewer is the author.
 */
package com.brivatix.forum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.GiftAdapter;
import com.brivatix.forum.fragment.adapter.GiftListAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.gift.GiftHotListEntity;
import com.cyrofen.base.entity.gift.GiftListEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.utilslibrary.LogUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import image.ImageDisplayer;

import retrofit2.Call;

import user.UserManager;

public class GiftListActivity extends BaseActivity {

    /**
     * Footer state codes passed to GiftListAdapter.setFooterState; updateFooterState here chooses
     * only between Type_No_More and Type_Load_More.
     */
    public static final int Type_loading_Progress = 1;
    public static final int Type_No_More = 2;
    public static final int Type_Request_Failed = 3;
    public static final int Type_Load_More = 4;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_go_support)
    LinearLayout ll_go_support;
    @BindView(R.id.imv_vip)
    ImageView imv_vip;
    @BindView(R.id.tv_nologin_text)
    TextView tv_nologin_text;
    /**
     * Ranking adapter for rv_content; page 1 replaces its data and later pages append to it.
     */
    public GiftListAdapter giftListAdapter;
    /**
     * 1-based page index sent with each request; refresh, retry and login reset it to 1, and only
     * the scroll listener increments it.
     */
    public int page = 1;
    /**
     * Blocks further paging, both after a short page and while a next-page request is in flight;
     * only a successful response with 10 or more ranks clears it.
     */
    public boolean noMore = false;
    public int fromType;
    public GiftAdapter giftAdapter;
    /**
     * Vertical manager of rv_content, kept so the scroll listener can ask for the last visible
     * position.
     */
    public LinearLayoutManager layoutManager;
    /**
     * fromType, targetId and authorId come from intent extras and each falls back to 0 when its
     * extra is absent.
     */
    public int targetId;
    /**
     * Current user's own entry from the latest successful response, shown in the user row.
     */
    public GiftHotListEntity userSend;
    public int authorId;//作者 id，非自己时才可打赏

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
        setSlideBack();
        // initView must run before requestGiftList, because it reads the extras the request sends
        // and creates the adapters the callback fills.
        initView();
        requestGiftList();
        initListener();
    }
    private void initListener(){
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the response replaces the ranking rather than
                // appending to it.
                page = 1;
                requestGiftList();
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only remembered here; the paging decision waits until scrolling stops.
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }

            private int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling settles with the last adapter item visible, e.g. 10 items
                // loaded and position 9 showing gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == giftListAdapter.getItemCount()) {
                    if (!noMore) {
                        // Setting noMore before requesting keeps further idle events from asking
                        // for more until the response arrives and recomputes it.
                        noMore = true;
                        page++;
                        requestGiftList();
                        LogUtils.e("onScrollStateChanged==》", "到底啦");
                    }
                }
            }
        });
        ll_go_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Support is offered only on someone else's content; an authorId of 0 from a
                // missing extra is compared like any other id.
                if(authorId != UserManager.getInstance().getUid()){
                    if (UserManager.getInstance().isLogin()){
                        // A logged-in viewer goes back to the caller with RESULT_OK, leaving the
                        // caller to act on it; a logged-out viewer is sent to login and this
                        // screen stays open.
                        setResult(Activity.RESULT_OK);
                        finish();
                        return;
                    }

                    Intent intent = new Intent(GiftListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(GiftListActivity.this,getResources().getString(R.string.send_self_gift),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void initView() {
        // The guard avoids registering twice on the bus; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)){
            MyApplication.getBus().register(this);
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // This local manager goes to the horizontal gift strip; the variable is then reassigned to
        // a new vertical manager, which is the one stored in the field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        giftAdapter = new GiftAdapter(this) ;
        rv_gift.setLayoutManager(layoutManager);
        rv_gift.setAdapter(giftAdapter);
        giftListAdapter = new GiftListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        this.layoutManager = layoutManager;
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(giftListAdapter);
        // The loading overlay stays until a response or failure replaces it.
        mLoadingView.showLoading();
        if (getIntent()!=null){
            targetId = getIntent().getIntExtra("target_id", 0);
            fromType = getIntent().getIntExtra("from_type", 0);
            authorId = getIntent().getIntExtra("author_id",0);
        }

    }

    private void requestGiftList() {
        // Sends the current fromType, targetId and page; results arrive through the callback
        // below.
        ApiClient.getInstance().create(UserService.class).giftList(this.fromType, this.targetId, this.page).enqueue(new EntityCallback<BaseEntity<GiftListEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<GiftListEntity.DataEntity> data) {
                // Any exception while applying the response is swallowed, leaving the screen as
                // far as it got.
                try {
                    srf_refresh.setRefreshing(false);
                    // A non-zero ret goes to onOtherRet instead; a zero ret without data only
                    // stops the refresh spinner.
                    if (data.getRet() == 0 && data.getData() != null) {
                        mLoadingView.dismissLoadingView();
                        // The gift strip is replaced on every page, not only the first.
                        giftAdapter.setData(data.getData().getItems());
                        if (page == 1) {
                            // On page 1 a non-empty ranking replaces the list; an empty one shows
                            // the empty state on a white background.
                            if (data.getData()!=null && data.getData().getRank().size()>0){
                                giftListAdapter.replaceData(data.getData().getRank());
                            }  else {
                                mLoadingView.showEmpty(true);
                                mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }  else {
                            giftListAdapter.addData(data.getData().getRank());
                        }
                        // Page size is taken as 10: e.g. 10 ranks set the load-more footer and
                        // clear noMore, while 7 set the no-more footer and keep paging stopped.
                        int itemCount;
                        if (data.getData().getRank() != null) {
                            itemCount = data.getData().getRank().size();
                        } else {
                            itemCount = 0;
                        }
                        updateFooterState(itemCount);
                        if (itemCount < 10) {
                            noMore = true;
                        } else {
                            noMore = false;
                        }
                        userSend = data.getData().getUser_send();
                        // Logged-out viewers see only the hot text and a placeholder avatar;
                        // logged-in viewers see their rank, avatar, hot text and a fixed name.
                        if (!UserManager.getInstance().isLogin()){
                            if (userSend!=null){
                                tv_num.setVisibility(View.GONE);
                                tv_content.setVisibility(View.GONE);
                                tv_name.setVisibility(View.GONE);
                                imv_vip.setVisibility(View.GONE);
                                tv_nologin_text.setVisibility(View.VISIBLE);
                                tv_nologin_text.setText(userSend.getHot() );
                                ImageDisplayer.INSTANCE.loadResource(img_head,R.mipmap.image_no_login);
                            }
                        }else {
                            if (userSend!=null){
                                tv_num.setVisibility(View.VISIBLE);
                                tv_content.setVisibility(View.VISIBLE);
                                tv_name.setVisibility(View.VISIBLE);
                                imv_vip.setVisibility(View.VISIBLE);
                                tv_nologin_text.setVisibility(View.GONE);
                                tv_num.setText(userSend.getRank() );
                                // Concatenating with an empty string turns a null avatar into the
                                // text "null" rather than passing null.
                                ImageLoader.INSTANCE.loadImage(img_head,""+userSend.getAvatar() );
                                tv_content.setText(userSend.getHot());
                                tv_name.setText("我");
                                //显示是否会员
                                if (userSend.getIs_vip()==1){
                                    // Only an is_vip value of 1 shows the badge; any other value
                                    // hides it.
                                    imv_vip.setVisibility(View.VISIBLE);
                                }else {
                                    imv_vip.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<GiftListEntity.DataEntity> data, int ret) {
                // Reached for a non-zero ret: stops the spinner and shows the empty state on
                // white, whatever page was requested.
                srf_refresh.setRefreshing(false);
                mLoadingView.showEmpty(true);
                mLoadingView.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onFail(Call<BaseEntity<GiftListEntity.DataEntity>> call, Throwable t, int errType) {
                srf_refresh.setRefreshing(false);
                // Shows the failure view for this error type; tapping it retries from page 1.
                mLoadingView.showFailed(errType);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        page = 1;
                        requestGiftList();
                    }
                });
            }
        });
    }

    private void updateFooterState(int itemCount) {
        // A negative count matches neither branch and leaves the footer unchanged; the only caller
        // passes 0 or more.
        if (itemCount >= 10) {
            giftListAdapter.setFooterState(Type_Load_More);
        } else if (itemCount >= 0 && itemCount < 10) {
            giftListAdapter.setFooterState(Type_No_More);
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult hands the caller the default RESULT_CANCELED, unlike the
        // support tap.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Delivered through the bus registered in initView; reloading page 1 switches the user row to
     * its logged-in form.
     */
    public void onEvent(LoginEvent event) {
        page = 1;
        requestGiftList();
    }
}
