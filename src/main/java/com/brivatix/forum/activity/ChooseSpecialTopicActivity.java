/*
 * Lets the user pick a topic from a paged, searchable list fetched via HomeService.getSearchResult
 * and hands the pick back through a static GetDataListener. naveToActivity stores the listener and
 * passes a source id as an extra; init reads it, wires the list and search box, and loads page
 * one. Search, pull refresh and load-more all end in getData, which asks for the recycler's
 * current page with the current keyword. Tapping an item reports it and closes, and every exit
 * through onBackPressed clears the static listener.
 */
package com.brivatix.forum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.apiservice.HomeService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.TopicSearchResult;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.KeyboardUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import image.ImageLoader;
import image.ImageOptions;

import retrofit2.Call;

import listener.NoDoubleClickListener;

/**
 * 选择专题页面
 */
public class ChooseSpecialTopicActivity extends BaseActivity {
    public PullRefreshRecycleView pullRecyclerView;
    /**
     * Static so the caller's listener outlives the hop to this activity; it keeps a reference to
     * the caller until onBackPressed nulls it.
     */
    public static GetDataListener<TopicSearchResult> callBack;
    public TextView tvCancel;
    public EditText etSearch;
    public List<String> stringList = new ArrayList<>();
    /**
     * Search text sent with each request; empty until the user submits a search.
     */
    public String keyword = "";
    /**
     * init overwrites this with the extra, and Bundle.getInt yields 0 when the extra is absent.
     */
    public int sourceId = 75;

    public static void naveToActivity(Context context, int type, GetDataListener<TopicSearchResult> mcallBack) {
        Intent intent = new Intent(context, ChooseSpecialTopicActivity.class);
        intent.putExtra("", type);
        // Stored before the activity starts so it is in place for the item tap; a later call
        // replaces any earlier listener.
        callBack = mcallBack;
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_special_topic);
        Bundle extras = getIntent().getExtras();
        sourceId = extras.getInt("");
        pullRecyclerView = findViewById(R.id.pull_recyclerView);
        tvCancel = findViewById(R.id.tvcancle);
        etSearch = findViewById(R.id.et_text);
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        pullRecyclerView.getRecycleView().setBackgroundResource(R.color.transparent);
        pullRecyclerView.setAdapter(new BaseQuickAdapter<TopicSearchResult, BaseView>(R.layout.item_choose_special_topic) {
            @Override
            public void convert(@NonNull BaseView helper, TopicSearchResult item) {
                RRelativeLayout rlBody = (RRelativeLayout) helper.getView(R.id.rl_body);
                View line = helper.getView(R.id.line);
                // Reset to visible on every bind because recycled rows may carry a hidden divider
                // from a last row.
                line.setVisibility(View.VISIBLE);
                // indexOf gives the first equal element's position, which decides the shape: a
                // lone item gets all four 7.5 dp radii and no divider, the first item rounds the
                // first two radius arguments, the last rounds the last two and hides its divider,
                // and middle items stay square. Example with 3 items: index 0 rounds the first
                // pair, index 1 none, index 2 the last pair without a divider.
                if (mData.indexOf(item) == 0 && mData.indexOf(item) == mData.size() - 1) {
                    rlBody.getHelper().setCornerRadius(DensityUtils.dpToPx(mContext, 7.5f), DensityUtils.dpToPx(mContext, 7.5f), DensityUtils.dpToPx(mContext, 7.5f), DensityUtils.dpToPx(mContext, 7.5f));
                    line.setVisibility(View.GONE);
                } else if (mData.indexOf(item) == 0) {
                    rlBody.getHelper().setCornerRadius(DensityUtils.dpToPx(mContext, 7.5f), DensityUtils.dpToPx(mContext, 7.5f), 0.0f, 0.0f);
                } else if (mData.indexOf(item) == mData.size() - 1) {
                    rlBody.getHelper().setCornerRadius(0.0f, 0.0f, DensityUtils.dpToPx(mContext, 7.5f), DensityUtils.dpToPx(mContext, 7.5f));
                    line.setVisibility(View.GONE);
                } else {
                    rlBody.getHelper().setCornerRadius(0.0f, 0.0f, 0.0f, 0.0f);
                }
                helper.setText(R.id.tv_my_title, item.getTitle());
                // String concatenation turns the counts into text before setText.
                helper.setText(R.id.article, item.getArticles() + "");
                helper.setText(R.id.number, item.getCounts() + "");
                helper.setText(R.id.time, item.getCreated_at());
                ImageOptions.Builder options = ImageOptions.Companion.newBuilder();
                // Transparent loading and error images, with the drawable variants nulled, so a
                // slow or failed image shows nothing.
                options.loadingRes = R.color.transparent;
                options.loadingDrawable = null;
                options.errorRes = R.color.transparent;
                options.errorDrawable = null;
                ImageLoader.INSTANCE.display((ImageView) helper.getView(R.id.iv_image), item.getImg(), options.build());
                helper.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (callBack != null) {
                            // The listener gets the pick before the screen closes; with no
                            // listener the pick is dropped but the screen still closes.
                            callBack.getData(item);
                        }
                        // Going through onBackPressed also clears the static listener, so each
                        // listener receives at most one pick.
                        onBackPressed();
                    }
                });
            }
        }, new PullRefreshRecycleView.RefrishAndLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page, int pageSize) {
                // The page and pageSize arguments go unused; getData reads the page from
                // pullRecyclerView itself.
                getData();
            }
        }).setmPageSize(10);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d("actionId" + actionId);
                // Only the keyboard's search action runs a search; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.d("点击了搜索按钮");
                    keyword = etSearch.getText().toString();
                    // The page is reset before fetching so the new keyword starts from the first
                    // page.
                    pullRecyclerView.resetPage();
                    KeyboardUtils.hideSoftInput(etSearch);
                    getData();
                    return true;
                }
                return false;
            }
        });
        // The loading view is shown before the first fetch; onSuc and onOtherRet dismiss it.
        mLoadingView.showLoading();
        getData();
    }

    private void getData() {
        // Each request carries the recycler's current page, the current keyword and sourceId;
        // onAfter ends the recycler's refresh or load state.
        ApiClient.getInstance().create(HomeService.class).getSearchResult(pullRecyclerView.getmPage(), keyword, sourceId).enqueue(new EntityCallback<BaseEntity<List<TopicSearchResult>>>() {
            @Override
            public void onSuc(BaseEntity<List<TopicSearchResult>> result) {
                mLoadingView.dismissLoading();
                pullRecyclerView.handleData(result.getData());
                // An empty first page switches to the empty view; an empty later page only goes
                // through handleData.
                if (pullRecyclerView.getmPage() == 1 && result.getData().size() == 0) {
                    mLoadingView.showEmpty();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<TopicSearchResult>>> call, Throwable t, int id) {
                // A failure on page 1 shows a retry view that resets paging and fetches again;
                // failures on later pages leave the list as it is.
                if (pullRecyclerView.getmPage() == 1) {
                    mLoadingView.showFailed(0);
                    mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            pullRecyclerView.resetPage();
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<TopicSearchResult>> result, int id) {
                // Any other server result is handled like a failure: page 1 gets the retry view,
                // later pages are left unchanged.
                mLoadingView.dismissLoading();
                if (pullRecyclerView.getmPage() == 1) {
                    mLoadingView.showFailed(0);
                    mLoadingView.setOnFailedClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            pullRecyclerView.resetPage();
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onAfter() {
                pullRecyclerView.finishLoad();
            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onBackPressed() {
        // Clears the static listener so it no longer holds the caller once this screen closes; the
        // item tap and cancel paths also end here.
        callBack = null;
        super.onBackPressed();
    }

}
