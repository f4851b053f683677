/*
 * Shows one service account: a header built from its detail, then its pushed messages in pages.
 * loadDetail clears the adapter, sets the header and then requests page 1. Further pages are
 * requested when the user scrolls near the end, or when the adapter posts FOOTER_LOADING to the
 * handler. The page, loading and noMore fields are shared between these paths: loadMessages sets
 * loading while a request is in flight, moves page forward only on success and sets noMore on an
 * empty page.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ServiceDetailAdapter;
import com.cyrofen.base.apiservice.ChatService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.service.ServiceDetailEntity;
import com.cyrofen.base.entity.chat.service.ServiceItemEntity;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * A service account (extra service_id): its header (name, avatar, description, menus) and the
 * messages it has pushed, page by page. The footer's retry (handler message 1103) loads the next
 * page again.
 */
public class ServiceDetailActivity extends BaseActivity {

    /**
     * Footer states passed to the adapter; FOOTER_LOADING is also the handler message the adapter
     * sends to load the next page.
     */
    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_AGAIN = 1106;

    public int serviceId;
    /**
     * The last page loaded successfully; each further request asks for page + 1.
     */
    public int page = 1;
    /**
     * True from the start of a message request until its onAfter; stops the scroll listener from
     * starting a second request.
     */
    public boolean loading;
    /**
     * Set once a page comes back null or empty, which ends scroll-triggered loading.
     */
    public boolean noMore;
    public TextView tvTitle;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ServiceDetailAdapter adapter;

    /**
     * Given to the adapter, which can post FOOTER_LOADING to load the next page. Other message
     * codes are ignored but still reported as handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == FOOTER_LOADING) {
            adapter.setFooterState(FOOTER_LOADING);
            loadMessages(page + 1);
        }
        return true;
    });

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_detail);
        setSlideBack();
        // A missing extra gives service id 0, which is still sent to the server.
        serviceId = getIntent() == null ? 0 : getIntent().getIntExtra("service_id", 0);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ServiceDetailAdapter(this, handler, serviceId);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires only while scrolling down, with no request in flight and more pages left,
                // once the last visible row is within two of the end. With 12 items, reaching
                // position 10 starts the next page.
                if (dy > 0 && !loading && !noMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(FOOTER_LOADING);
                    loadMessages(page + 1);
                }
            }
        });
        // A refresh reloads the header, which then restarts the messages from page 1.
        srfRefresh.setOnRefreshListener(this::loadDetail);
        mLoadingView.showLoading(false);
        loadDetail();
    }

    public void loadDetail() {
        ApiClient.getInstance().create(ChatService.class).getServiceDetail(serviceId)
                .enqueue(new EntityCallback<BaseEntity<ServiceDetailEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ServiceDetailEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();
                        ServiceDetailEntity.DataEntity data = response.getData();
                        // Cleared before the new data is set, so a refresh does not stack a second
                        // header or keep old messages.
                        adapter.cleanData();
                        if (data != null) {
                            adapter.setData(data);
                            if (!TextUtils.isEmpty(data.getUsername())) {
                                tvTitle.setText(data.getUsername());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Page 1 is requested only after the header is in place, so its items are
                        // appended after the reset.
                        loadMessages(1);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ServiceDetailEntity.DataEntity>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadDetail();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ServiceDetailEntity.DataEntity> response, int ret) {
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                        srfRefresh.setRefreshing(false);
                    }
                });
    }

    public void loadMessages(final int toPage) {
        // Set before the request is queued, so scroll events in the meantime do not start a second
        // one.
        loading = true;
        ApiClient.getInstance().create(ChatService.class).getServiceMessages(serviceId, toPage)
                .enqueue(new EntityCallback<BaseEntity<List<ServiceItemEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<ServiceItemEntity>> response) {
                        // page moves forward only on success; after a failure the next attempt
                        // asks for the same page number again.
                        page = toPage;
                        List<ServiceItemEntity> items = response.getData();
                        // An empty page switches the footer to "no more" and stops the scroll
                        // trigger.
                        noMore = items == null || items.isEmpty();
                        if (!noMore) {
                            adapter.addItems(items);
                        }
                        adapter.setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_MORE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<ServiceItemEntity>>> call, Throwable t, int code) {
                        // The footer switches to its retry state; page stays where it was.
                        adapter.setFooterState(FOOTER_AGAIN);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<ServiceItemEntity>> response, int ret) {
                        adapter.setFooterState(FOOTER_AGAIN);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        // Cleared when the request ends, so the next scroll can trigger a load.
                        loading = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are dropped, so no page load starts after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
