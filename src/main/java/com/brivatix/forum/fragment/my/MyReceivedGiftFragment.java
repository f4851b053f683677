/*
 * Shows the gifts the current user has received, as a paged list under a summary header. init
 * builds the adapter and layout manager, starts the request for page 1 and then attaches the
 * listeners. requestGiftList sends the current page to UserService.giftReceive. On page 1 the
 * response fills the header and replaces the list; on later pages it appends. The page and
 * noMoreData fields are shared by the scroll listener and the callback. Pull-to-refresh, the
 * failure view's retry and any EventMessage on the app bus all restart from page 1.
 */
package com.brivatix.forum.fragment.my;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.gift.GiftIncomeActivity;
import com.brivatix.forum.fragment.adapter.GiftReceivedAndSendAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftReceiveEntity;
import com.cyrofen.base.entity.gift.GiftRecordEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import event.EventMessage;

/**
 * description:收入礼物列表
 */
public class MyReceivedGiftFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.tv_alone_num)
    TextView tv_alone_num;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_text)
    TextView tv_money_text;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.tv_gold_text)
    TextView tv_gold_text;
    @BindView(R.id.ll_alone_num)
    LinearLayout ll_alone_num;
    /**
     * One-based page sent to giftReceive. Pull-to-refresh, the failure retry and onEvent reset it
     * to 1. The scroll listener increments it, and onSuc treats page 1 as a fresh load.
     */
    public int page = 1;
    public static final int GIFT_TYPE_1 = 1;
    public static final int GIFT_TYPE_2 = 2;
    public static final int GIFT_TYPE_3 = 3;
    public static final int GIFT_TYPE_4 = 4;
    /**
     * Blocks load-more. The scroll listener sets it to true before it requests the next page, so
     * further idle events cannot fire a duplicate request while one is in flight. onSuc sets it to
     * false again only when a page returns 10 or more records.
     */
    public boolean noMoreData = false;
    public LinearLayoutManager layoutManager;
    public GiftReceivedAndSendAdapter giftAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_received_gift;
    }

    @Override
    public void init() {
        // The order matters: bindListeners uses giftAdapter and layoutManager, which initViews
        // creates. The request is asynchronous, so its callback runs after the listeners are
        // attached.
        initViews(); requestGiftList(); bindListeners();
    }

    private void bindListeners() {
        // The summary header is visible only when the response has a non-zero cash or gold
        // conversion, so this tap target exists only in that layout.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GiftIncomeActivity.class));
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only page is reset here. noMoreData is recomputed when the page-1 response
                // arrives.
                page = 1; requestGiftList();}
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept up to date by onScrolled so that onScrollStateChanged can tell whether the last
            // adapter position was on screen when scrolling stopped.
            public int lastVisiblePosition;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A page loads only when all three hold: scrolling has settled, the last item is
                // visible (lastVisiblePosition + 1 equals the item count) and no request or final
                // page has set noMoreData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == giftAdapter.getItemCount() && !noMoreData){ //flag 进行网络请求
                    noMoreData = true;
                    page++;
                    requestGiftList();
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // The adapter's retry requests the current page again without changing page, so a failed
        // load-more repeats the same page number.
        giftAdapter.setListener(new GiftReceivedAndSendAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                requestGiftList();
            }
        });
    }

    private void initViews() {
        // Guarded so that running init again does not register twice. onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        giftAdapter = new GiftReceivedAndSendAdapter(mContext, 0);
        layoutManager = new LinearLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(giftAdapter);
        // The loading overlay stays up until a callback dismisses it or replaces it with the
        // failed or empty view.
        mLoadingView.showLoading(false);
    }
    //获取收取礼物列表
    private void requestGiftList() {
        // Every path (first load, refresh, load-more, retry, bus event) ends here. The request
        // reads the page field when it is sent, and the callback reads page again when the
        // response arrives.
        ApiClient.getInstance().create(UserService.class).giftReceive(page).enqueue(new EntityCallback<BaseEntity<GiftReceiveEntity.DataEntity>>() {

            @Override
            public void onAfter() { }

            @Override
            public void onFail(Call<BaseEntity<GiftReceiveEntity.DataEntity>> call, Throwable throwable, int i) {
                srf_refresh.setRefreshing(false);
                // The failed view's retry resets to page 1, unlike the adapter retry, which keeps
                // the current page.
                mLoadingView.showFailed(i);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        requestGiftList();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftReceiveEntity.DataEntity> baseEntity, int i) {
                srf_refresh.setRefreshing(false);
                // This callback shows the no-data empty view on a white background, not an error.
                mLoadingView.showEmpty(mContext.getResources().getString(R.string.received_gift_no_data), false);
                mLoadingView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onSuc(BaseEntity<GiftReceiveEntity.DataEntity> data) {
                srf_refresh.setRefreshing(false);
                try {
                    // Records are handled only when ret is 0 and data is present. Any exception
                    // thrown inside this block is caught and ignored below, so the UI stays as it
                    // was.
                    if (data.getRet() == 0) {
                        if (data.getData() != null) {
                            mLoadingView.dismissLoadingView();
                            GiftReceiveEntity.DataEntity gift = data.getData();
                            if (page == 1) {//根据是否有金钱判断显示布局 0 ：没有，1：有
                                // Both conversions being 0 selects the simple layout with only the
                                // gift count. Any non-zero value selects the summary header.
                                if (gift.getCash_convert() == 0 && gift.getGold_convert() == 0) {
                                    rl_layout.setVisibility(View.GONE);
                                    ll_alone_num.setVisibility(View.VISIBLE);
                                    tv_alone_num.setText(gift.getGifts_num());
                                } else {
                                    rl_layout.setVisibility(View.VISIBLE);
                                    ll_alone_num.setVisibility(View.GONE);
                                    tv_all_num.setText(getResources().getString(R.string.my_received_gift_num, gift.getGifts_num()));
                                    // A pay_enable of 1 shows cash with the currency unit in the
                                    // money slot and gold in the second slot. Any other value puts
                                    // gold in the money slot and hides the second slot.
                                    if (gift.getPay_enable() ==1){
                                        tv_gold.setVisibility(View.VISIBLE);
                                        tv_gold_text.setVisibility(View.VISIBLE);
                                        tv_money.setText(gift.getCash());
                                        tv_money_text.setText(getResources().getString(R.string.rmb_unit));
                                        tv_gold.setText(gift.getGold());
                                        tv_gold_text.setText(BaseSettingUtils.getInstance().getGoldName());
                                    } else {
                                        tv_money.setText(gift.getGold());
                                        tv_money_text.setText(BaseSettingUtils.getInstance().getGoldName());
                                        tv_gold.setVisibility(View.GONE);
                                        tv_gold_text.setVisibility(View.GONE);
                                    }
                                }
                                List<GiftRecordEntity> records = gift.getLog();
                                if (records != null && records.size() > 0) {
                                    // On page 1 the list is replaced, so a refresh drops
                                    // previously appended pages. An empty or null log instead
                                    // shows the empty view.
                                    giftAdapter.replaceData(records);
                                } else {
                                    mLoadingView.showEmpty(mContext.getResources().getString(R.string.received_gift_no_data), false);
                                    mLoadingView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                }
                            } else {
                                List<GiftRecordEntity> list = gift.getLog();
                                if (list != null) {
                                    // Later pages append. A null log adds nothing.
                                    giftAdapter.addData(list);
                                }
                            }
                            // The size of the page just received decides both footer and paging.
                            // For example, 7 records gives footer state 2 and noMoreData true; 10
                            // records gives footer state 4 and noMoreData false, which allows
                            // another load-more.
                            int size = data.getData().getLog().size();
                            updateFooterState(size);
                            if (size < 10) {
                                noMoreData = true; //没有数据
                                return;
                            } else {
                                noMoreData = false;
                            }
                        }
                    }
                } catch (Exception e) { }
            }
        });
    }

    /**
     * Maps a page size to an adapter footer state: 10 or more gives 4, and anything from 0 to 9
     * gives 2. The threshold matches the 10 used in onSuc.
     */
    private void updateFooterState(int size) {
        if (size >= 10) { // 可能还有更多数据可加载
            giftAdapter.setFooterState(4);
        } else if (size >= 0 && size < 10) { //加载最后一页的情况且数据有可能为0
            giftAdapter.setFooterState(2);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration done in initViews.
        super.onDestroy(); MyApplication.getBus().unregister(this);
    }

    /**
     * Any EventMessage posted on the app bus reloads the list and header from page 1.
     */
    public void onEvent(EventMessage msg) {
        page = 1;
        requestGiftList();
    }
}
