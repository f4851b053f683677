/*
 * Shows recommended users in a two-column grid and fetches them from FriendChooseApi one page at a
 * time. A load starts when the view is created, on a pull-to-refresh, when scrolling stops at the
 * last item, on a login event, or from the two scroll-to-top methods. Every load goes through
 * loadFriendList, which shares state with the other methods: page, refreshing, canLoadMore and the
 * list instance the adapter also holds. The handler given to the adapter receives greet requests.
 * A greet request fetches greeting texts through PaiHiHelper and shows a PaiGreetDialog. A
 * PaiGreetEvent carrying this fragment's tag then sends the chosen greeting.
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
import com.brivatix.forum.entity.pai.PaiHiEntity;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.FriendChooseApi;

import app.share.DialogFactory;

import user.UserManager;

public class PaiFriendManFragment extends BaseLazyFragment {
    
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    
    public PaiFriendGoddessAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so addAll followed by notifyDataSetChanged
     * is enough to show new rows.
     */
    public List<PaiFriendRecommendEntity.PaiFriendRecommendData> dataList;
    public GridLayoutManager layoutManager;
    /**
     * When true, the next successful non-empty response clears the list before appending, so a
     * refresh replaces the rows instead of adding to them.
     */
    public boolean refreshing;
    /**
     * Starts at 1, rises by one after each non-empty page and goes back to 1 on refresh or login.
     */
    public int page = 1;
    /**
     * Set false while a request is in flight so the scroll listener cannot start a second load of
     * the same page.
     */
    public boolean canLoadMore = true;
    /**
     * Holds updated_at of the last loaded item and is reset to 0 on refresh.
     */
    public int cursor = 0;
    public Custom2btnDialog twoButtonDialog;
    public FragmentHandler handler = new FragmentHandler(this);
    /**
     * Set from a greet message and read when the greeting dialog is shown, for the avatar and user
     * name.
     */
    public PaiFriendRecommendEntity.PaiFriendRecommendData selectedUser;
    public ProgressDialog loadingDialog;
    
    public static final String TAG = "PaiFriendManFragment";
    /**
     * Start time of the latest greeting request, used to decide whether to delay the dialog.
     */
    public long lastRequestTime;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_friend_goddess;
    }
    
    @Override
    public void initView() {
        if (loadingView != null) {
            loadingView.setLoadingState(false);
        }
        dataList = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new PaiFriendGoddessAdapter(context, dataList, handler);
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new  GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 3 fill both columns of the row, and every other item takes
                // one of the two columns.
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
        initListeners();
        // Starts the first page as soon as the views are set up.
        loadFriendList();
    }
    
    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the next success clears the list and starts again from page 1.
                refreshing = true;
                page = 1;
                cursor = 0;
                loadFriendList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisiblePosition;
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only once scrolling has stopped on the last item, for example position 9
                // of 10 items, and only when no request is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (canLoadMore) {
                        adapter.setFooterState(1103);
                        loadFriendList();
                    }
                }
            }
            
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Updated on every scroll so the idle check above sees the latest position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    
    private void loadFriendList() {
        // Blocks scroll-triggered loads until onAfter sets the flag back to true.
        canLoadMore = false;
        //接口下来之后记得更新最低位置UpdateTime
        ApiClient.getInstance().create(FriendChooseApi.class)
                .withParams(page, 1, 0).enqueue(new EntityCallback<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>>() {
            @Override
            public void onAfter() {
                // Lets the scroll listener start the next page again.
                canLoadMore = true;
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            
            @Override
            public void onFail(Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> call, Throwable t, int statusCode) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // With a loading view present the error fills the screen and a tap retries the
                // same page. Otherwise the failure is shown only in the list footer.
                if (loadingView != null) {
                    loadingView.showError(statusCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadFriendList();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }
            
            @Override
            public void onOtherRet(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity, int whichLogPage) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A non-success return code is handled like a network failure, showing the
                // entity's ret value as the error.
                if (loadingView != null) {
                    loadingView.showError(entity.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadFriendList();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }
            
            @Override
            public void onSuc(BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>> entity) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    loadingView.hide();
                }
                // An empty or null data list leaves page, cursor and the list as they are and sets
                // the footer to 1105.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    } else {
                        // The clear happens only on a refresh. It waits for data to arrive, so the
                        // old rows stay visible while the request runs.
                        if (refreshing) {
                            dataList.clear();
                            refreshing = false;
                        }
                    }
                    dataList.addAll(entity.getData());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        //设置已加载完成，让用户继续滑动加载
                        adapter.setFooterState(1104);
                    }
                    cursor = entity.getData().get(entity.getData().size() - 1).getUpdated_at();
                    // Advanced only after a non-empty page, so the next load asks for the
                    // following page.
                    page++;
                } else {
                    adapter.setFooterState(1105);
                }
            }
        });
    }
    
    public class FragmentHandler extends Handler {
        public WeakReference<PaiFriendManFragment> fragmentRef;
        
        public FragmentHandler(PaiFriendManFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The only messages handled are what 1103 (load more) and what 0 (greet). For 0, obj
            // carries the user and arg1 its uid.
            if (fragmentRef != null) {
                switch (msg.what) {
                    case 1103:
                        // Starts the next page, the same way the scroll listener does.
                        loadFriendList();
                        break;
                    case 0: {
                        // A guest is sent to the login screen instead of being shown the greeting
                        // dialog.
                        if (UserManager.getInstance().isLogin()) {
                            // The adapter's message carries the user entity in obj and that user's
                            // uid in arg1.
                            selectedUser = (PaiFriendRecommendEntity.PaiFriendRecommendData) msg.obj;
                            showHiDialog(msg.arg1);
                        }else{
                            Intent loginPage = new Intent(context, LoginActivity.class);
                            startActivity(loginPage);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }
    
    private void showHiDialog(int uid) {
        // The progress dialog is created once and reused for later greetings.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createProgressDialog(context);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage("正在加载中...");
        }
        // Taken before the request so the callback can measure how quickly it answered.
        lastRequestTime = System.currentTimeMillis();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        PaiHiHelper.INSTANCE.loadPaiHi(uid, new Function2<BaseEntity<List<PaiHiEntity.PaiHiData>>, Integer, Unit>() {
            @Override
            public Unit invoke(BaseEntity<List<PaiHiEntity.PaiHiData>> response, Integer code) {
                // Only a code value of 0 leads to the greeting dialog or the failure toast.
                // Any other value just closes the progress dialog.
                if (code == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Created with TAG so that the PaiGreetEvent it raises is picked up by
                        // onEvent below.
                        PaiGreetDialog home_paidialog = new PaiGreetDialog(context, TAG);
                        
                        // An answer within 1000 ms shows the greeting 200 ms later. For example,
                        // an answer after 300 ms posts the dialog, and the dismissal at the end of
                        // this callback closes the spinner at once.
                        if ((System.currentTimeMillis() - lastRequestTime < 1000)){
                            Handler delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing()){
                                        loadingDialog.dismiss();
                                    }
                                    home_paidialog.showGreeting(uid, response.getData(), selectedUser.getAvatar(), selectedUser.getUser_name(), false);
                                }
                            }, 200);
                        }else {
                            if (loadingDialog != null && loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            home_paidialog.showGreeting(uid, response.getData(), selectedUser.getAvatar(), selectedUser.getUser_name(), false);
                        }
                        
                    } else {
                        Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every code, so the spinner also closes after the toast or a non-zero
                // code.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A Kotlin Function2 returning Unit is satisfied by returning null from Java.
                return null;
            }
        });
    }
    
    @Override
    public void scrollToTopAndRefresh() {
        // Skipped while a refresh is already showing. Otherwise the refresh spinner is shown and
        // the load starts 1000 ms later.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFriendList();
                    }
                }, 1000);
            }
        }
    }
    
    @Override
    public void smoothScrollAndRefresh() {
        if (recyclerView != null) {
            // Same as scrollToTopAndRefresh but with an animated scroll to the first item.
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFriendList();
                    }
                }, 1000);
            }
        }
    }
    
    
    //EventBus
    @Override
    public void registerEventBus() {
        MyApplication.getBus().register(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list before the fragment goes away.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        // Pairs with the registration above so that events stop reaching a destroyed fragment.
        MyApplication.getBus().unregister(this);
    }
    
    public void onEvent(PaiGreetEvent event) {
        // Only greetings from dialogs opened here carry this TAG, so greetings raised on other
        // screens are ignored.
        if (event.getTag().equals(TAG)) {
            PaiHiHelper.INSTANCE.sendSayHi(event.getUid(), event.getNotifytext_id());
        }
    }
    
    public void onEvent(LoginEvent event) {
        // Restarts from page 1 with refreshing set, so the next success replaces the list for the
        // newly logged-in user.
        page = 1;
        refreshing = true;
        loadFriendList();
    }
}
