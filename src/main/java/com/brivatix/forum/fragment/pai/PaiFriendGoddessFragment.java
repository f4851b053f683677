/*
 * Shows recommended users in a two-column grid, loaded page by page from
 * FriendChooseApi.getRecommendList, with pull-to-refresh, paging at the end of the list and a
 * greeting flow. lazyLoad builds the list, adapter and grid, installs the listeners and issues the
 * first requestData. Later loads come from a swipe refresh, scrolling to the last item, the
 * scroll-to-top methods, a LoginEvent or message 1103 on FragmentHandler. The shared page,
 * clearOnLoad and canLoad fields coordinate these callers. Message 0 either opens login or loads
 * greeting texts and shows a PaiGreetDialog, and a PaiGreetEvent carrying this fragment's TAG then
 * sends the greeting.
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
import com.brivatix.forum.entity.pai.PaiFriendRecommendEntity;
import com.brivatix.forum.fragment.pai.adapter.PaiFriendGoddessAdapter;
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.pai.PaiGreetEvent;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;

import app.forum.support.PaiHiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import app.share.DialogFactory;

import user.UserManager;

import retrofit2.Call;

import api.FriendChooseApi;

public class PaiFriendGoddessFragment extends BaseLazyFragment {
    public static final String TAG = "PaiFriendGoddessFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public PaiFriendGoddessAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * The same instance is handed to the adapter in lazyLoad; requestData clears and appends to it
     * in place before notifying the adapter.
     */
    public List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;
    /**
     * Set from the obj of message 0 just before openHiDialog, which reads its avatar and user name
     * for the greeting dialog.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData selectedData;
    public Custom2btnDialog confirmDialog;
    public ProgressDialog progressDialog;
    /**
     * Time at which openHiDialog showed the progress dialog; the load callback compares the
     * elapsed time against 1000 ms.
     */
    public long loadStartTime;
    /**
     * Handed to the adapter in lazyLoad; message 0 carries the tapped item in obj and a uid in
     * arg1.
     */
    public FragmentHandler handler = new FragmentHandler(this);
    /**
     * Next page to request: starts at 1, is set back to 1 by refresh and login, and is incremented
     * only after a non-empty response.
     */
    public int page = 1;
    /**
     * Set by refresh and login so the next non-empty response replaces dataList instead of
     * appending to it. An empty response leaves it set until data arrives.
     */
    public boolean clearOnLoad;
    /**
     * False from the start of requestData until the callback's onAfter, so the scroll listener
     * cannot start a second request meanwhile.
     */
    public boolean canLoad = true;
    /**
     * Reset to 0 on refresh and set to the updated_at of the last item in each non-empty page.
     */
    public int lastUpdatedAt = 0;

    /**
     * Dispatches codes 0 and 1103 from the adapter; any other code is ignored.
     */
    public class FragmentHandler extends Handler {
        public WeakReference<PaiFriendGoddessFragment> fragmentRef;

        public FragmentHandler(PaiFriendGoddessFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                PaiFriendGoddessFragment fragment = PaiFriendGoddessFragment.this;
                switch (msg.what) {
                    case 0:
                        // Greeting needs a logged-in user. Otherwise LoginActivity opens, and the
                        // LoginEvent that follows a login reloads page 1.
                        if (UserManager.getInstance().isLogin()) {
                            fragment.selectedData = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            fragment.openHiDialog(msg.arg1);
                        } else {
                            Intent intent = new Intent(fragment.context, LoginActivity.class);
                            fragment.startActivity(intent);
                        }
                        break;
                    case 1103://加载更多
                        requestData();
                        break;
                }
            }
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Skipping when the spinner is already showing keeps repeated calls from queuing
            // several delayed requests.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }

    @Override
    public void init() {
        // Registers the onEvent receivers below; onDestroy unregisters them.
        MyApplication.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Detaching the adapter releases its hold on the recycler view.
            recyclerView.setAdapter(null);
        }
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Called once from lazyLoad after adapter and layoutManager exist, because both listeners use
     * them.
     */
    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With clearOnLoad set and page at 1, the response empties dataList and clears the
                // adapter before the new items are added.
                clearOnLoad = true;
                page = 1;
                lastUpdatedAt = 0;
                requestData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling stops with the last adapter position visible. For
                // example, with getItemCount() of 21, position 20 must be the last one visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (canLoad) {
                        // Footer is switched to state 1103 before the request starts.
                        adapter.setFooterState(1103);
                        requestData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on every scroll so the idle check sees the final position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void lazyLoad() {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        dataList = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new PaiFriendGoddessAdapter(context, dataList, handler);
        layoutManager = new GridLayoutManager(context, 2);
        // Items of view type 3 span both columns; every other item takes one column, giving two
        // per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 3) {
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
        setupListeners();
        requestData();
    }

    /**
     * 加载推荐数据
     */
    private void requestData() {
        // Cleared here and restored in onAfter, so paging stays blocked while this request is
        // pending.
        canLoad = false;
        ApiClient.getInstance().create(FriendChooseApi.class).getRecommendList(page, 2, 0)
                .enqueue(new EntityCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
                    @Override
                    public void onAfter() {
                        canLoad = true;
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> paiHiEntityBaseEntity) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                        }
                        // A null or empty page leaves dataList, page and clearOnLoad unchanged and
                        // sets footer 1105, so a later scroll asks for the same page again.
                        if (paiHiEntityBaseEntity.getData() != null && paiHiEntityBaseEntity.getData().size() > 0) {
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                // Example: a refresh sets page to 1 and clearOnLoad to true. The
                                // list is emptied here, the adapter is cleared below, the new
                                // items are added and page becomes 2.
                                if (clearOnLoad) {
                                    dataList.clear();
                                    clearOnLoad = false;
                                }
                            }
                            // Runs on the first load as well, even when clearOnLoad is false.
                            if (page == 1) {
                                if (adapter != null) {
                                    adapter.clear();
                                }
                            }
                            dataList.addAll(paiHiEntityBaseEntity.getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                adapter.setFooterState(1104);
                            }
                            lastUpdatedAt = paiHiEntityBaseEntity.getData().get(paiHiEntityBaseEntity.getData().size() - 1).getUpdated_at();
                            page++;
                        } else {
                            adapter.setFooterState(1105);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> obj, int ret) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingView != null) {
                            loadingView.showFailed(obj.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestData();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable t, int id) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadingView != null) {
                            loadingView.showFailed(id);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestData();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }
                });
    }

    public void onEvent(LoginEvent event) {
        // Reloads from page 1 and replaces the list. Unlike a swipe refresh, it leaves
        // lastUpdatedAt as it is.
        page = 1;
        clearOnLoad = true;
        requestData();
    }

    public void onEvent(PaiGreetEvent event) {
        // Only events tagged with TAG, the tag that openHiDialog gives its PaiGreetDialog, send
        // the greeting.
        if (event.getTag().equals(TAG)) {
            PaiHiHelper.INSTANCE.sendSayHi(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * Creates the progress dialog once, shows it and loads greeting texts for uid. On code 0 with
     * data it shows a PaiGreetDialog built from selectedData; code 0 with no data shows a toast.
     */
    public final void openHiDialog(int uid) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载中...");
        }
        loadStartTime = System.currentTimeMillis();
        if (progressDialog != null) {
            progressDialog.show();
        }
        PaiHiHelper.INSTANCE.loadPaiHi(uid, (response, code) -> {
            if (code == 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.getData() != null && response.getData().size() > 0) {
                    PaiGreetDialog paiGreetDialog = new PaiGreetDialog(context, TAG);
                    if (System.currentTimeMillis() - loadStartTime < 1000) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // selectedData is the item stored by message 0 before this method was
                        // called.
                        paiGreetDialog.showGreeting(uid, response.getData(),selectedData.getAvatar(),selectedData.getUser_name(), false);
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        paiGreetDialog.showGreeting(uid, response.getData(),selectedData.getAvatar(),selectedData.getUser_name(), false);
                    }
                } else {
                    Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Also closes the spinner for non-zero codes, which no other branch handles.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return null;
        });
    }
}
