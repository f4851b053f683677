/*
 * Shows recommended users in a two-column grid, fetched page by page, with a row of ads placed at
 * the top of the first page when any have been loaded. Pull-to-refresh, scrolling to the last
 * item, a login event and the lazy-start hooks all call loadRecommend. That method moves page
 * forward only after a non-empty response and uses canLoadMore to block a second request while one
 * is pending. The adapter calls back through RecommendHandler: a greet request stores the tapped
 * item, then loads greeting texts behind a progress dialog and opens a PaiGreetDialog tagged with
 * TAG. A PaiGreetEvent with that same tag then sends the greeting.
 */
package com.brivatix.forum.fragment.pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendAdEntity;
import com.brivatix.forum.entity.pai.PaiFriendRecommendEntity;
import com.brivatix.forum.entity.pai.PaiHiEntity;
import com.brivatix.forum.fragment.adapter.PaiFriendRecommendAdapter;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.FriendChooseApi;

import app.share.DialogFactory;

import app.forum.support.PaiHiHelper;

import user.UserManager;

public class PaiFriendRecommendFragment extends BaseLazyFragment {


    /**
     * Also the tag given to each greeting dialog, and matched in onEvent(PaiGreetEvent), so only
     * greetings started on this screen are sent from here.
     */
    public static final String TAG = PaiFriendRecommendFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public GridLayoutManager layoutManager;
    public PaiFriendRecommendAdapter adapter;
    public Custom2btnDialog confirmDialog;

    public boolean needRefresh;
    /**
     * Created when the field is initialised, so it exists before initView hands it to the adapter.
     */
    public RecommendHandler handler = new RecommendHandler(this);

    /**
     * One-based number of the next page to request. Refresh and login reset it to 1, and it grows
     * only after a non-empty page.
     */
    public int page = 1;
    /**
     * False while a recommendation request is pending and set back in onAfter. Both the scroll
     * listener and initView check it before loading.
     */
    public boolean canLoadMore = true;
    public Object lock = new Object();
    /**
     * The updated_at of the last item on the most recent non-empty page. Refresh resets it to 0.
     */
    public int lastUpdatedAt = 0;
    /**
     * Set to an empty list by initAdsList. After that it is replaced only by a successful,
     * non-empty ad response, so an empty ad result keeps the previous ads.
     */
    public List<PaiFriendRecommendAdEntity.DataBean> recommendAds;
    public ProgressDialog progressDialog;
    /**
     * The moment the current greeting load started; the callback compares it against a 1000 ms
     * threshold.
     */
    public long lastLoadTime;
    /**
     * The item whose greeting is being loaded. The greeting callback reads its avatar and user
     * name.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData recommendData;


    public final void initAdsList() {
        recommendAds = new ArrayList<>();
    }

    /**
     * Only a response with ret 0 and at least one ad replaces the list. A null entity, another
     * ret, or an empty list leaves the current ads untouched.
     */
    public final void updateAds(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity) {
        if (entity != null && entity.getRet() == 0) {
            if (entity.getData().size() > 0) {
                recommendAds.clear();
                recommendAds.addAll(entity.getData());
            }
        }
    }

    /**
     * Only stores the result; nothing is redrawn. The ads appear when a first page is next added,
     * and failures are ignored.
     */
    private void loadAds() {
        ApiClient.getInstance().create(FriendChooseApi.class).getRecommendAds().enqueue(new EntityCallback<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>>() {

            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> posttingResultEntity) {
                updateAds(posttingResultEntity);
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>> entity, int retCode) {

            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {

            }
        });


    }

    /**
     * Clears canLoadMore before enqueueing, so the scroll listener cannot start an overlapping
     * request until onAfter sets it back.
     */
    private void loadRecommend() {
        canLoadMore = false;
        ApiClient.getInstance().create(FriendChooseApi.class).getRecommendFriends(page, 2, 1).enqueue(new EntityCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {

            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (entity.getData() != null) {
                    synchronized (lock) {
                        List<PaiFriendRecommendEntity.PaiFriendRecommendData> data = entity.getData();
                        // On page 1 the adapter is emptied, dropping earlier results. If ads
                        // exist, a placeholder item that carries only the ad list is inserted at
                        // index 0 so the ads come first. For example, 10 users plus ads give 11
                        // items, with the ads at position 0.
                        if (page == 1) {
                            adapter.clear();
                            if (recommendAds != null && recommendAds.size() > 0) {
                                PaiFriendRecommendEntity.PaiFriendRecommendData recommendData = new PaiFriendRecommendEntity.PaiFriendRecommendData();
                                recommendData.setTopAds(recommendAds);
                                data.add(0, recommendData);
                            }
                        }
                        adapter.addData(data);
                        // footer states: 1103 loading, 1104 loaded, 1105 no more data, 1106 failed
                        if (data.size() > 0) {
                            adapter.setFooterState(1104);
                            // entity.getData() is the same list the ad item was inserted into. So
                            // an empty first page with ads still counts as non-empty: the footer
                            // shows loaded, lastUpdatedAt is read from the ad item, and page
                            // becomes 2.
                            lastUpdatedAt = entity.getData().get(entity.getData().size() - 1).getUpdated_at();
                            page++;
                        } else {
                            adapter.setFooterState(1105);
                        }
                    }
                } else {
                    adapter.setFooterState(1105);
                }
            }

            // For a non-zero ret while the loading view exists, shows its failure screen, and
            // tapping it retries. Otherwise the footer shows the failed state.
            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity, int retCode) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable t, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadRecommend();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
                // Stops the refresh spinner on failure; onAfter does the same check.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {
                // Re-enables further loading and stops the spinner once the request has finished.
                canLoadMore = true;
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * This handles messages sent by the adapter. What 0 asks to greet the user in obj, with arg1
     * as its uid, and needs a login. What 1103 requests the next page.
     */
    public class RecommendHandler extends Handler {
        /**
         * Only checked for null in handleMessage. The calls themselves go through the enclosing
         * fragment instance.
         */
        public WeakReference<PaiFriendRecommendFragment> fragmentRef;

        public RecommendHandler(PaiFriendRecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                switch (msg.what) {
                    case 0:
                        if (UserManager.getInstance().isLogin()) {
                            // Must be stored before showGreetDialog, because the greeting callback
                            // reads the avatar and user name from this item.
                            PaiFriendRecommendFragment.this.recommendData = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            PaiFriendRecommendFragment.this.showGreetDialog(msg.arg1);
                        } else {
                            Intent loginIntent = new Intent(PaiFriendRecommendFragment.this.mContext, LoginActivity.class);
                            PaiFriendRecommendFragment.this.startActivity(loginIntent);
                        }
                        break;
                    case 1103:
                        PaiFriendRecommendFragment.this.loadRecommend();
                        break;
                }
            }
        }
    }

    /**
     * Creates the progress dialog once and reuses it afterwards. It stamps lastLoadTime, shows the
     * spinner and asks PaiHiHelper for the greeting texts of uid.
     */
    private void showGreetDialog(int uid) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        lastLoadTime = System.currentTimeMillis();
        if (progressDialog != null)
            progressDialog.show();
        PaiHiHelper.INSTANCE.loadPaiHi(uid, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> paiHiEntityBaseEntity, Integer code) {
                // On code 0, a non-empty list opens the greeting dialog and an empty or null list
                // shows a toast. Any other code only ends the spinner below.
                if (code == 0) {
                    if (paiHiEntityBaseEntity.getData() != null && paiHiEntityBaseEntity.getData().size() > 0) {
                        PaiGreetDialog paiGreetDialog = new PaiGreetDialog(mContext, TAG);
                        // Both branches dismiss the spinner and show the same dialog, whether the
                        // reply came within 1000 ms or later.
                        if (System.currentTimeMillis() - lastLoadTime < 1000) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            paiGreetDialog.showGreeting(uid, paiHiEntityBaseEntity.getData(), recommendData.getAvatar(), recommendData.getUser_name(), false);
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            paiGreetDialog.showGreeting(uid, paiHiEntityBaseEntity.getData(), recommendData.getAvatar(), recommendData.getUser_name(), false);
                        }
                    } else {
                        Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every outcome, including a non-zero code, so the spinner never stays
                // up. It does nothing if a branch above already dismissed it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                return null;
            }
        });

    }

    /**
     * Refresh resets the paging state, then starts the ad and page-1 requests in parallel. Ads
     * that arrive after page 1 only show on a later first-page load.
     */
    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needRefresh = true;
                page = 1;
                lastUpdatedAt = 0;
                loadAds();
                loadRecommend();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled, then read when scrolling settles.
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the last adapter item visible. For
                    // example, with 21 items, a last visible position of 20 triggers the next
                    // page.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (canLoadMore) {
                            adapter.setFooterState(1103);
                            loadRecommend();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Shows the spinner and loads after a one-second delay. page is not reset, so this requests
     * whatever page comes next.
     */
    @Override
    public void startRefresh() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRecommend();
                }
            }, 1000L);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_recommend;
    }

    /**
     * Registration is undone in onDestroy.
     */
    @Override
    public void registerEventBus() {
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter lets the recycler view release it and its handler along with the
        // fragment.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Setting page to 1 makes the next response clear the adapter and rebuild the list. Ads are
     * not reloaded here.
     */
    public void onEvent(LoginEvent loginEvent) {
        needRefresh = true;
        page = 1;
        loadRecommend();
    }

    public void onEvent(PaiGreetEvent paiGreetEvent) {
        LogUtils.e(TAG, "PaiGreetEvent");
        // Only events carrying this screen's TAG send a greeting; events from other screens are
        // ignored.
        if (paiGreetEvent.getTag().equals(TAG)) {
            PaiHiHelper.INSTANCE.sendSayHi(paiGreetEvent.getUid(), paiGreetEvent.getNotifytext_id());
        }
    }

    /**
     * Same delayed load as startRefresh, used when the fragment resumes.
     */
    @Override
    public void startRefreshOnResume() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRecommend();
                }
            }, 1000L);
        }
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The adapter posts greet and load-more messages to handler.
        adapter = new PaiFriendRecommendAdapter(mContext, handler, swipeRefreshLayout);
        // Two spans per row. Items the lookup gives span 2 fill a row alone, and all others sit
        // two per row.
        layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 2 and 3 take the full row
                if (adapter.getItemViewType(position) == 2) {
                    return 2;
                } else if (adapter.getItemViewType(position) == 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Must run before the loads below: updateAds writes into this list, and the first-page
        // branch reads it.
        initAdsList();
        setListeners();
        // True on first creation. If initView runs again while a request is pending, no duplicate
        // load starts.
        if (canLoadMore) {
            loadAds();
            loadRecommend();
        }
        // The loading view is shown right after the requests are queued; a successful first page
        // dismisses it.
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
    }
}
