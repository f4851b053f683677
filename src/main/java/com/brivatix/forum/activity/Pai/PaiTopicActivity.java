/*
 * Shows a paged topic ranking list and, over it, a search panel with its own paged list filled
 * from a keyword search. init binds the views, gives each list a PaiTopicDelegateAdapter, attaches
 * the listeners and requests the first ranking page. Each list reports a page number on refresh or
 * load-more, which leads to requestTopicRank or searchNextPage. Typing in etSearch empties the
 * search list and schedules searchTopic 500 ms later, while the cancel label, the panel and the
 * clear icon lead back to resetSearchView or an empty text. Both requests hand their results to
 * the list views, which keep track of the current page.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.adapter.PaiTopicDelegateAdapter;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.StringUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * 拍模块话题排行activity
 */
public class PaiTopicActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    /**
     * Set in init and used in onDestroy to release the bound views, so onDestroy depends on init
     * having run.
     */
    public Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.recyclerView_pai_topic)
    QfPullRefreshRecycleView qfPullRefreshRecycleView;
    /**
     * Read by onBackPressed; initViews sets it only for ACTION_VIEW launches, so any other launch
     * keeps it false.
     */
    public boolean goToMainOnBack = false;
    @BindView(R.id.rl_search_topic)
    RelativeLayout rlSearchTopic;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.imv_clear)
    ImageView imvClear;
    @BindView(R.id.search_recyclerView)
    QfPullRefreshRecycleView searchRecyclerView;
    public PaiTopicDelegateAdapter searchAdapter;
    @BindView(R.id.tv_search_topic)
    TextView tvSearchTopic;
    /**
     * Message codes for handler: TRYAGAIN reloads the ranking from its first page, SEARCHTRYAGAIN
     * reruns the search for the text currently in the field.
     */
    public static final int TRYAGAIN = 1;
    public static final int SEARCHTRYAGAIN = 2;
    /**
     * 延时搜索
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    // The page is reset first, so getmPage returns the first page for the reload.
                    qfPullRefreshRecycleView.resetPage();
                    requestTopicRank(qfPullRefreshRecycleView.getmPage());
                    break;
                case SEARCHTRYAGAIN:
                    String search = etSearch.getText().toString() + "";
                    searchTopic(qfPullRefreshRecycleView.getmPage(), search);
                    break;
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_topic);
        // Binding must come before initViews and initListener, which use the bound fields
        // directly.
        unbinder = ButterKnife.bind(this);
        toolbar.setContentInsetsAbsolute(0, 0);
        initViews();
        setSlideBack();
        initListener();
        // The loading view stays up until onAfter of the ranking request dismisses it.
        mLoadingView.showLoading(false);
        requestTopicRank(qfPullRefreshRecycleView.getmPage());
    }

    private void initViews() {
        // For an ACTION_VIEW launch, back goes to the main screen only when this activity is the
        // root of its task, because finishing the root would leave no screen of that task behind.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            if (isTaskRoot()) {
                goToMainOnBack = true;
            } else {
                goToMainOnBack = false;
            }
        }
        // The configurable topic word fills both the placeholder label and the field hint, so a
        // word X gives the text 输入X关键字 in both.
        String topicWord = ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getTopic_name();
        tvSearchTopic.setText("输入" + topicWord + "关键字");
        ConfigProvider.getInstance(this).getConfig().getOther_setting().getCopywriting().getTopic_name();
        etSearch.setHint("输入" + topicWord + "关键字");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Enter, so the editor action goes no further; searches
                // come from the text watcher and the search label instead.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The ranking adapter reuses this list's recycled view pool and layout manager.
        final PaiTopicDelegateAdapter adapter = new PaiTopicDelegateAdapter(mContext,
                qfPullRefreshRecycleView.getRecycleView().getRecycledViewPool(), qfPullRefreshRecycleView.getmLayoutManager());
        qfPullRefreshRecycleView.setAdapter(adapter);
        // Pull-to-refresh and load-more both arrive here with the page the list asks for.
        qfPullRefreshRecycleView.setRefreshListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                requestTopicRank(page);
            }
        }).setLoadingView(mLoadingView);
        // A change duration of 0 turns off the change animation, so items updated by new search
        // results are redrawn at once.
        if (null != searchRecyclerView.getRecycleView().getItemAnimator()) {
            searchRecyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // The search list only loads further pages and offers no pull-to-refresh.
        searchRecyclerView.setPullRefreshEnabled(false);
        searchAdapter = new PaiTopicDelegateAdapter(mContext,
                searchRecyclerView.getRecycleView().getRecycledViewPool(), searchRecyclerView.getmLayoutManager(), 0);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setRefreshListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                //execute search request
                searchNextPage(page);
            }
        });
        setUniversalTitle(tvTitle);
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Needs etSearch to be bound for its window token; onDestroy therefore calls it before unbind
     * clears the field.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) PaiTopicActivity.this.getSystemService(PaiTopicActivity.this.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Clearing the text also runs the empty branch of the text watcher; the remaining steps hide
     * and empty the list and reset its page, so the next search starts again at the first page.
     */
    private void resetSearchView() {
        rlSearch.setVisibility(View.GONE);
        etSearch.setText("");
        searchAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
        searchRecyclerView.setVisibility(View.GONE);
        searchAdapter.cleanDataWithNotify();
        searchRecyclerView.resetPage();
    }

    private void initListener() {
        imvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The label starts as 取消 (cancel); the tvSearch click handler compares against this exact
        // text to choose between closing the panel and searching.
        tvSearch.setText("取消");
        rlSearchTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the panel and moves focus to the field before forcing the keyboard up.
                rlSearch.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                showKeyboard();
            }
        });
        searchRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the search adapter holds a single item, a tap hides the search bar and the
                // keyboard.
                if (searchAdapter.getItemCount() == 1) {
                    rlSearch.setVisibility(View.GONE);
                    hideKeyboard();
                }
            }
        });
        searchRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchAdapter.getItemCount() == 1) {
                    rlSearch.setVisibility(View.GONE);
                    hideKeyboard();
                }
                // Returning false leaves the touch unconsumed, so the list still handles it, for
                // example for scrolling.
                return false;
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearchView();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSearch.getText().toString().equals("取消")) {
                    resetSearchView();
                } else {
                    // Blank input after trimming only shows a toast; otherwise the page is reset
                    // so the search requests the first page.
                    if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                        String search = etSearch.getText().toString() + "";
                        searchRecyclerView.resetPage();
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        searchTopic(searchRecyclerView.getmPage(), search);
                        showKeyboard();
                    } else {
                        Toast.makeText(mContext, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    }
                }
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
            public void afterTextChanged(final Editable s) {
                // Empty text, also produced by resetSearchView or the clear icon, hides the clear
                // icon and empties the results without any request.
                if (StringUtils.isEmpty(s.toString())) {
                    imvClear.setVisibility(View.INVISIBLE);
                    tvSearch.setText("取消");
                    searchAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
                    searchAdapter.cleanDataWithNotify();
                } else {
                    // The page is reset and the list emptied right away, so only a loading footer
                    // shows until the delayed answer; each non-empty edit posts its own delayed
                    // search.
                    searchRecyclerView.resetPage();
                    searchAdapter.cleanDataWithNotify();
                    searchAdapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
                    imvClear.setVisibility(View.VISIBLE);
                    tvSearch.setText("取消");
                    // The runnable reads s when it runs, 500 ms after the edit, so it searches the
                    // text as it stands then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String search = s.toString() + "";
                            searchTopic(searchRecyclerView.getmPage(), search);
                        }
                    }, 500);
                }
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });
        imvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher's empty branch, which does the actual
                // clearing.
                etSearch.setText("");
            }
        });

    }

    private void requestTopicRank(int currentPage) {
        // The field is null after unbind, so the view is looked up again by id before use.
        if (qfPullRefreshRecycleView == null) {
            qfPullRefreshRecycleView = this.findViewById(R.id.recyclerView_pai_topic);
        }
        ApiClient.getInstance().create(PaiService.class).getPai_TopicRank(currentPage).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                //话题排行第一页添加一个title item
                if (qfPullRefreshRecycleView.getmPage() == 1) {
                    ModuleItemEntity moduleItemEntity = new ModuleItemEntity();
                    moduleItemEntity.setType(1170);
                    data.getData().getFeed().add(0, moduleItemEntity);
                }

                // The inserted item lands at index 0, ahead of every fetched item, before the data
                // is handed to the list.
                if (qfPullRefreshRecycleView != null) {
                    qfPullRefreshRecycleView.setData(data);
                }
            }

            // Server return codes and transport failures both put the list into its error state
            // with the code.
            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int code) {
                if (qfPullRefreshRecycleView != null) {
                    qfPullRefreshRecycleView.showError(code);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                if (qfPullRefreshRecycleView != null) {
                    qfPullRefreshRecycleView.showError(code);
                }
            }

            @Override
            public void onAfter() {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                if (qfPullRefreshRecycleView != null) {
                    qfPullRefreshRecycleView.finishRefresh();
                }
            }
        });
    }

    /**
     * An empty term sends no request and leaves the list as it is. A success hands the page to the
     * search list, while failures and other return codes change nothing beyond what onAfter does.
     */
    public final void searchTopic(int currentPage, String searchStr) {
        if (StringUtils.isEmpty(searchStr)) {
            return;
        }
        ApiClient.getInstance().create(PaiService.class).getSearchPaiTopic(currentPage, searchStr).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                searchRecyclerView.setData(data);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int code) {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {

            }

            @Override
            public void onAfter() {
                // The keyboard is hidden only if the field is blank by the time the answer
                // arrives.
                if (StringUtils.isEmpty(etSearch.getText().toString().trim())) {
                    hideKeyboard();
                }
                searchRecyclerView.finishRefresh();
            }
        });
    }

    /**
     * Load-more reads the field's current text, so edits made since the last search apply to the
     * next page.
     */
    public final void searchNextPage(int currentPage) {
        String search = etSearch.getText().toString() + "";
        searchTopic(currentPage, search);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Link launches at the task root go to the main screen instead of closing the task.
        if (goToMainOnBack) {
            finishAndGoToMain();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden while etSearch is still bound; unbind runs last and nulls every
        // view field.
        hideKeyboard();
        super.onDestroy();
        unbinder.unbind();
    }
}
