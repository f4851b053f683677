/*
 * Shows a paged list for one topic, whose id comes from the launching intent's extras. init binds
 * the views, reads the id and starts the first request. getData asks PaiService for the current
 * page, and its callbacks fill PaiParticipateAdapter and advance page. Three triggers call getData
 * again: pull-to-refresh after resetting page to 1, scrolling idle onto the last item while no
 * request is in flight, and a FootView_GET_DATA_AGAIN message on the handler given to the adapter.
 * firstLoad decides whether results go to the full-screen loading view or to the adapter's footer
 * state.
 */
package com.brivatix.forum.activity.Pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.Pai.adapter.PaiParticipateAdapter;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.PaiParticipateActivityEntity;

import app.http2.EntityCallback;

import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

public class PaiParticipateListActivity extends BaseActivity {
    /**
     * Its value matches the literal extra key that init reads.
     */
    public static final String TOPIC_ID = "topicId";
    public String className;

    public LinearLayoutManager layoutManager;
    public List<List<PaiParticipateActivityEntity>> dataList;
    public PaiParticipateAdapter adapter;
    @BindView(R.id.recyclerView_participate_list)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout_participate_list)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Message code the handler answers by setting the footer to loading and requesting the current
     * page again.
     */
    public static final int FootView_GET_DATA_AGAIN = 1204;
    /**
     * False while a request is in flight; the scroll listener starts a load only when it is true,
     * so idle scroll events at the end don't stack requests.
     */
    public boolean loadFinished = true;
    /**
     * Next page to request, starting at 1; onSuc advances it after each success, and
     * pull-to-refresh resets it to 1.
     */
    public int page = 1;
    public String topicId;
    /**
     * True until the first successful response; while true, loading and failure show on
     * mLoadingView instead of the adapter footer.
     */
    public boolean firstLoad = true;
    @BindView(R.id.pai_participate_title)
    TextView tx_title;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_participate_list);
        ButterKnife.bind(this);
        setSlideBack();
        className = this.getClass().getName();
        // If the intent has no extras, getExtras() returns null and the call throws, so the screen
        // shows a toast and closes before any view setup; a missing key alone gives a null topicId
        // without throwing.
        try {
            topicId = getIntent().getExtras().getString("topicId");
        } catch (Exception e) {
            Toast.makeText(mContext, "话题不能为空哦……", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initView();
        getData();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending retry messages so no getData runs after destruction; this must come before
        // handler is set to null.
        handler.removeMessages(FootView_GET_DATA_AGAIN);
        layoutManager = null;
        dataList = null;
        adapter = null;
        handler = null;
    }

    private void getData() {
        try {
            // Set before the request so a scroll that reaches the end while this page loads does
            // not start a second one.
            loadFinished = false;
            if (firstLoad) {
                mLoadingView.showLoading();
            }
        } catch (Exception e) {

        }
        // The page number goes to the service as a string, so page 3 sends "3". The call is
        // asynchronous, and the callbacks below read the fields as they are when the reply
        // arrives.
        ApiClient.getInstance().create(PaiService.class).requestPaiParticipateList(topicId,page+"").enqueue(new EntityCallback<BaseEntity<List<PaiParticipateActivityEntity>>>() {

            @Override
            public void onAfter() {
                try {
                    // Reopens scroll-triggered loading and stops the pull-to-refresh spinner if it
                    // is showing.
                    loadFinished = true;
                    if (swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiParticipateActivityEntity>>> call, Throwable throwable, int errType) {
                try {
                    // page is not changed on failure, so retrying through the failed view or the
                    // footer requests the same page again.
                    if (firstLoad) {
                        mLoadingView.showFailed(errType);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    } else {
                        adapter.setLoadState(PaiParticipateAdapter.STATE_ERROR);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiParticipateActivityEntity>> entity, int page) {
                try {
                    if (firstLoad) {
                        // Handles a reply whose ret code the callback does not treat as success,
                        // with the same split as onFail, but passes that code to the failed view.
                        mLoadingView.showFailed(entity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    } else {
                        adapter.setLoadState(PaiParticipateAdapter.STATE_ERROR);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onSuc(BaseEntity<List<PaiParticipateActivityEntity>> entity) {
                try {
                    if (firstLoad) {
                        mLoadingView.dismissLoading();
                        firstLoad = false;
                    }
                    // Example: after a refresh page is 1, so a 20-item reply clears the old rows,
                    // adds the new ones and moves page to 2; the next scroll load then asks for
                    // "2".
                    if (entity.getData().size() > 0) {
                        if (page == 1) {
                            adapter.clear();
                            adapter.addData(entity.getData());
                            page++;
                        } else {
                            adapter.addData(entity.getData());
                            page++;
                        }
                        adapter.setLoadState(PaiParticipateAdapter.STATE_LOAD_MORE);
                    } else {
                        adapter.setLoadState(PaiParticipateAdapter.STATE_NO_MORE);
                        page++;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void initView() {
        tx_title.setText("参与活跃榜");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // handler is a field initializer, so it is already set when it is passed here; the adapter
        // receives the handler that answers FootView_GET_DATA_AGAIN.
        adapter = new PaiParticipateAdapter(this, handler, 20);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page; onSuc then sees page 1 and clears the
                // adapter before adding the reply.
                adapter.setLoadState(PaiParticipateAdapter.STATE_LOADING);
                page = 1;
                getData();
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaiParticipateListActivity.this.onBackPressed();
            }
        });



        //上拉加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the last item is fully visible: with 21 items, the last
                // completely visible position must be 20. The null check covers events that arrive
                // after onDestroy has cleared layoutManager.
                if (layoutManager != null &&
                        layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Waiting for idle means the check acts only once the scroll has settled.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 加载更多
                        if (loadFinished) {
                            adapter.setLoadState(PaiParticipateAdapter.STATE_LOADING);
                            getData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so it uses that thread's looper and
     * handleMessage runs on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FootView_GET_DATA_AGAIN) {
                // Unlike the scroll listener, this path does not check loadFinished.
                adapter.setLoadState(PaiParticipateAdapter.STATE_LOADING);
                getData();
            }
        }
    };

}
