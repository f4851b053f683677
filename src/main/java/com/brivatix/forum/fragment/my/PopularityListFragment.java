/*
 * Shows one ranking list in a DatingGiftPopularitAdapter, requested by list_type, uid and page.
 * Scrolling near the end and the adapter's own callback load the next page, and pull-to-refresh
 * reloads page 1, all through loadData; its loading flag guards the scroll path. Each page-1
 * success also posts a PopularityInfoEvent built from the response's user_send to the app bus, so
 * the screen's bottom bar follows the latest page-1 load.
 */
package com.brivatix.forum.fragment.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.MeetListEntity;
import com.brivatix.forum.entity.RankEntity;
import com.brivatix.forum.entity.UserSend;
import com.brivatix.forum.fragment.adapter.DatingGiftPopularitAdapter;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import event.PopularityInfoEvent;
import kotlin.Unit;
import retrofit2.Call;
import service.MeetService;

/**
 * One tab of a user's gift popularity ranking (arguments uid and list_type: 0 this week, 1
 * overall), page by page from meet/get-popularity-list. The first page also tells the screen the
 * viewer's own place (PopularityInfoEvent) for its bottom bar.
 */
public class PopularityListFragment extends BaseFragment {

    public int listType;
    public int uid;
    public int page = 1;
    public boolean loading;
    /**
     * This starts true so that scrolling can page before the first answer arrives, and after that
     * it records whether the last page had any ranks.
     */
    public boolean hasMore = true;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DatingGiftPopularitAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularity_list;
    }

    @Override
    public void init() {
        if (getArguments() != null) {
            listType = getArguments().getInt("list_type", 0);
            uid = getArguments().getInt("uid", 0);
        }
        srfRefresh = getRootView().findViewById(R.id.srf_refresh);
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter calls this to load the next page. It returns Unit.INSTANCE because a Kotlin
        // function type called from Java must return Unit.
        adapter = new DatingGiftPopularitAdapter(mContext, () -> {
            loadData(page + 1);
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The next page loads when scrolling down within two items of the end, and the
                // footer is set to 1103 first.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    adapter.setFooterState(1103);
                    loadData(page + 1);
                }
            }
        });
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(final int toPage) {
        loading = true;
        ApiClient.getInstance().create(MeetService.class).getPopularityList(listType, uid, toPage)
                .enqueue(new EntityCallback<BaseEntity<MeetListEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<MeetListEntity> response) {
                        if (!isAdded()) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        // page advances only on success, so a failed page is requested again next
                        // time.
                        page = toPage;
                        MeetListEntity data = response.getData();
                        List<RankEntity> rank = data == null ? null : data.getRank();
                        // A null response or an empty rank list ends scroll paging and sets footer
                        // 1105; otherwise the footer is 1104.
                        hasMore = rank != null && !rank.isEmpty();
                        if (toPage == 1) {
                            // Page 1 replaces the list and shows the empty view if it has no
                            // ranks, and the viewer's place is posted in both cases.
                            adapter.setNewData(rank);
                            if (!hasMore) {
                                mLoadingView.showEmpty(false);
                            }
                            postOwnPlace(data == null ? null : data.getUser_send());
                        } else {
                            adapter.addData(rank);
                        }
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<MeetListEntity>> call, Throwable t, int code) {
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> {
                                mLoadingView.showLoading(false);
                                loadData(1);
                            });
                        } else if (isAdded()) {
                            // When a later page fails or answers with another ret, the footer is
                            // set to 1106, and the adapter's callback can then load it again.
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MeetListEntity> response, int ret) {
                        if (isAdded() && toPage == 1) {
                            mLoadingView.showFailed(false, ret);
                        } else if (isAdded()) {
                            adapter.setFooterState(1106);
                        }
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        if (srfRefresh != null) {
                            srfRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void postOwnPlace(UserSend own) {
        PopularityInfoEvent event = new PopularityInfoEvent();
        if (own != null) {
            event.avatar = own.getAvatar();
            event.num = own.getHot();
            // A null is_vip counts as 0.
            event.isVip = own.is_vip() == null ? 0 : own.is_vip();
            // Without a rank the text is the not-ranked wording; otherwise the rank is wrapped in
            // 第 and 名, so rank 3 reads 第3名.
            event.content = own.getRank() == null ? "暂未上榜" : "第" + own.getRank() + "名";
        } else {
            // A null user_send sets only the sign-in prompt text, and avatar, num and isVip are
            // left unset.
            event.content = "登录后查看我的排名";
        }
        // url is always empty, and the event is posted to MyApplication's bus for any subscriber.
        event.url = "";
        MyApplication.getBus().post(event);
    }
}
