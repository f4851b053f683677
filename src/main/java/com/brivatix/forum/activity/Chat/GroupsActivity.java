/*
 * Shows a paged list of chat groups with pull-to-refresh and scroll-to-end loading, plus a search
 * overlay with its own paged results list. The main list is driven by page and canLoad: getData
 * fetches the current page, onSuc replaces or appends adapter rows, and onAfter re-enables
 * loading. The search side uses searchPage and searchLoading the same way through searchGroups,
 * which runs after typing (500 ms later), from the search button, on scrolling to the end, or on a
 * handler message with what 1103. initView must run after the views are bound, and initSearchView
 * relies on fields that initView sets first.
 */
package com.brivatix.forum.activity.Chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.GroupsAdapter;
import com.brivatix.forum.entity.chat.GroupsEntity;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.wedgit.LoadingView;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import app.http2.EntityCallback;
import app.http.ApiClient;
import api.FriendApi;
import retrofit2.Call;

import java.lang.ref.WeakReference;
import java.util.List;

public class GroupsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search_group)
    RelativeLayout rlSearchGroup;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    /**
     * Main-list adapter; the load callbacks set its footer state with codes 1103 to 1106, and it
     * is given handler, whose 1103 messages rerun the search.
     */
    public GroupsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public GroupsAdapter searchAdapter;
    public LinearLayoutManager searchLayoutManager;
    /**
     * Both handlers are bound to this activity and use the looper of the thread that builds it.
     * handler goes to the main adapter and also runs the delayed search after typing;
     * searchHandler goes to the search adapter.
     */
    public ActivityHandler handler = new ActivityHandler(this);
    public ActivityHandler searchHandler = new ActivityHandler(this);
    /**
     * Cleared while a main-list request is in flight and set again in onAfter, so scrolling to the
     * end cannot start another next-page request in the meantime.
     */
    public boolean canLoad = true;
    public InputMethodManager inputMethodManager;
    /**
     * One-based page numbers sent to the server; page 1 replaces the list or clears the search
     * results, and higher pages append.
     */
    public int page = 1, searchPage = 1;
    /**
     * True from the end-of-list trigger until the search request's onAfter, so repeated idle
     * scroll events at the bottom issue one request.
     */
    public boolean searchLoading = false;

    public class ActivityHandler extends Handler {
        public java.lang.ref.WeakReference< Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                // Message 1103 searches with whatever is in the search box when the message is
                // handled.
                if (msg.what == 1103) {
                    searchGroups(etSearch.getText().toString());
                }
            }
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound view and
        // fails if one is missing; initView then uses those views, and getData loads page 1.
        setContentView(R.layout.activity_groups);
        setSlideBack();
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any soft keyboard opened from the search box whenever the activity pauses.
        hideKeyboard();
    }

    //隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that holds the search box; flag 0 adds no extra
        // conditions.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private void initView() {
        setBaseBackToolbar(toolbar, "聊天室列表");
        // Stored for the search list's scroll listener, which checks isActive on every scroll
        // state change, so it must be set before initSearchView runs.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        adapter = new GroupsAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Loads the next page when scrolling stops with the last adapter position visible;
        // onScrolled keeps lastVisiblePosition current. Example: with an item count of 21,
        // scrolling stops with position 20 visible, 20 + 1 == 21, so page goes from 1 to 2 and
        // getData runs.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = adapter.getItemCount();
                    if ((lastVisiblePosition + 1) == itemCount) {
                        if (canLoad) {
                            adapter.setFooterState(1103);
                            // page is raised before the request; if it fails, the retry in the
                            // loading view calls getData again with that same page.
                            page++;
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so onSuc replaces the list; the spinner stops in
                // onAfter.
                page = 1;
                getData();
            }
        });
        // Must come after layoutManager and inputMethodManager are assigned above, because the
        // search setup uses both.
        initSearchView();
        setUniversalTitle(tvTitle);
    }

    //获取群聊列表
    public void getData() {
        // Set back to true in onAfter whatever the outcome, which reopens scroll-triggered paging.
        canLoad = false;
        ApiClient.getInstance().create(FriendApi.class).getGroups(page).enqueue(new EntityCallback<BaseEntity<GroupsEntity.GroupsList>>() {

            @Override
            public void onAfter() {
                swipeRefreshLayout.setRefreshing(false);
                canLoad = true;
            }

            @Override
            public void onFail(Call<BaseEntity<GroupsEntity.GroupsList>> call, Throwable t, int httpStatusCode) {
                // Any exception inside these callbacks is caught and dropped, which ends the
                // callback at that point.
                try {
                    // When the inherited loading view is present, the failure shows there with the
                    // HTTP status and a tap retries the current page; otherwise the list footer is
                    // set to 1106.
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(httpStatusCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    } else {
                        adapter.setFooterState(1106);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<GroupsEntity.GroupsList> response, int httpStatusCode) {
                try {
                    if (mLoadingView != null) {
                        // A non-success result shows its result code in the loading view, or sets
                        // footer 1105 when there is no loading view.
                        mLoadingView.showFailed(response.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    } else {
                        adapter.setFooterState(1105);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuc(BaseEntity<GroupsEntity.GroupsList> response) {

                try {
                    if (mLoadingView != null) {
                        mLoadingView.dismiss();
                    }
                    // Page 1 replaces the rows, or shows the empty-state message when the list is
                    // null or empty; later pages append.
                    if (page == 1) {
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            adapter.setData(response.getData().getList());
                        } else {
                            if (mLoadingView != null) {
                                mLoadingView.showEmpty("你尚未加入任何群聊\n可以自己创建群聊，或者去聊天室列表找点感兴趣的");
                            }
                        }
                    } else {
                        adapter.addData(response.getData().getList());
                        adapter.setFooterState(1104);
                    }
                    // The footer is decided again from the list itself, overriding the 1104 set
                    // above for later pages. Example: page 3 returning an empty list appends
                    // nothing and ends with footer 1105, while any non-empty page ends with 1104.
                    // If getData is null on page 1, the earlier dereference throws and the footer
                    // is left unchanged.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        adapter.setFooterState(1104);
                    } else {
                        adapter.setFooterState(1105);
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    //搜索群聊接口
    public final void searchGroups(String kwd) {
        // The caller must set searchPage first: 1 for a new query, or already incremented for the
        // next page.
        ApiClient.getInstance().create(FriendApi.class).searchGroups(searchPage, kwd).enqueue(new EntityCallback<BaseEntity<GroupsEntity.GroupsList>>() {

            @Override
            public void onAfter() {
                // Reopens end-of-list paging for search whatever the result.
                searchLoading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<GroupsEntity.GroupsList>> call, Throwable t, int httpStatusCode) {
                // Network failures and non-success results both set footer 1106 and keep the
                // results already shown.
                searchAdapter.setFooterState(1106);
            }

            @Override
            public void onOtherRet(BaseEntity<GroupsEntity.GroupsList> response, int httpStatusCode) {
                searchAdapter.setFooterState(1106);
            }

            @Override
            public void onSuc(BaseEntity<GroupsEntity.GroupsList> response) {
                try {
                    List<GroupsEntity.GroupsList.GroupsData> groupsDatas = response.getData().getList();
                    // The first page clears old results only when its response arrives, so earlier
                    // rows stay visible until then.
                    if (searchPage == 1) {
                        searchAdapter.clear();
                    }
                    // A null list throws here and is swallowed; on page 1 this happens after the
                    // clear and leaves an empty list with the old footer.
                    if (groupsDatas.size() > 0) {
                        searchAdapter.setFooterState(1104);
                        searchAdapter.addData(groupsDatas);
                    } else {
                        searchAdapter.setFooterState(1105);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Wires the search overlay: its adapter and list, the open and close controls, the clear icon,
     * the text watcher that searches while typing, and paging on scroll.
     */
    public final void initSearchView() {
        searchAdapter = new GroupsAdapter(this, searchHandler);
        searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setSmoothScrollbarEnabled(true);
        // Acts on layoutManager from initView, which must already be assigned or this line throws.
        layoutManager.setRecycleChildrenOnDetach(true);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        tvSearch.setText("取消");
        // Opening search starts from an empty list with footer 1107, shows the overlay and the
        // results, and toggles the keyboard, which opens it if it was hidden.
        rlSearchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.requestFocus();
                searchAdapter.clear();
                searchAdapter.setFooterState(1107);
                rlSearch.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                toggleKeyboard();
            }
        });
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Same end-of-list rule as the main list, gated by searchLoading instead of
                // canLoad; the query sent is the box's current text, which may differ from the
                // query that produced the rows shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = searchAdapter.getItemCount();
                    if ((lastVisiblePosition + 1) == itemCount) {
                        if (!searchLoading) {
                            searchLoading = true;
                            searchPage++;
                            String kwd = "" + etSearch.getText().toString();
                            searchGroups(kwd);
                            LogUtils.e("onScrollStateChanged==》", "到底啦");
                        }
                    }
                }
                // Runs on every scroll state change, so starting or stopping a drag closes the
                // keyboard.
                if (inputMethodManager.isActive()) {
                    hideKeyboard();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = searchLayoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on empty space with no row under it closes the search and the keyboard;
                // returning false lets the list still handle the touch for scrolling and clicks.
                View view = searchRecyclerView.findChildViewUnder(event.getX(), event.getY());
                if (view == null) {
                    clearSearch();
                    hideKeyboard();
                }
                return false;
            }
        });
        //取消或搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is compared with the same literal this method and the text watcher
                // set; when it matches, the click closes search.
                if (tvSearch.getText().toString().equals("取消")) {
                    clearSearch();
                } else {
                    // Whitespace-only input shows a prompt toast instead of searching, while a
                    // non-blank query is sent untrimmed.
                    if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                        String kwd = "" + etSearch.getText().toString();
                        // A fresh query starts from page 1, so its response clears older results.
                        searchPage = 1;
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        searchGroups(kwd);
                        toggleKeyboard();
                    } else {
                        Toast.makeText(mContext, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Clearing the text hides the clear icon; any text shows it, sets footer 1103 and
                // schedules a search 500 ms later.
                if (StringUtils.isEmpty(editable.toString())) {
                    imvClear.setVisibility(View.INVISIBLE);
                    tvSearch.setText("取消");
                } else {
                    imvClear.setVisibility(View.VISIBLE);
                    tvSearch.setText("取消");
                    searchAdapter.setFooterState(1103);
                    // Each edit posts its own delayed search on handler, and the text is read when
                    // the runnable runs, not when it was posted. Example: typing two characters
                    // 100 ms apart posts two runnables, and both send the full two-character text.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchPage = 1;
                            String kwd = "" + editable.toString();
                            searchGroups(kwd);
                        }
                    }, 500);
                }
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the keyboard.
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });
        imvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged first, which hides this icon; the
                // results are then cleared with footer 1105.
                etSearch.setText("");
                searchAdapter.setFooterState(1105);
                searchAdapter.clear();
            }
        });
    }

    /**
     * Closes the overlay and resets search; setText runs the text watcher's empty branch, then the
     * results are emptied with footer 1104 and the list is hidden.
     */
    public final void clearSearch() {
        rlSearch.setVisibility(View.GONE);
        etSearch.setText("");
        searchAdapter.clear();
        searchAdapter.setFooterState(1104);
        searchRecyclerView.setVisibility(View.INVISIBLE);
    }

    //切换键盘
    public final void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when hidden and hides it when shown; HIDE_NOT_ALWAYS
        // leaves it open if it was explicitly requested.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void back(View mView) {
        finish();
    }
}
