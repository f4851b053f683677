/*
 * Shows one user's album as a paged RecyclerView, fetching pages from UserService.gallery and
 * choosing empty, tip or access-denied texts from the viewer's login state and the listWho,
 * howLong, isFollow and isFan filters. init reads these filters from the arguments written by
 * newInstance, wires the adapter and scroll listener and shows the loading view; loadData then
 * requests the page held in page. Scrolling to the last item while loading is false asks for
 * adapter.getNextPage(). Filter events on the bus replace the filters, clear the adapter and start
 * again from page 0. The loading flag and the adapter are shared by the scroll listener and the
 * request callbacks.
 */
package com.brivatix.forum.fragment.person;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import butterknife.BindView;

import events.DynamicFilterEvent;
import events.AlbumFilterEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.AlbumAdapter;
import com.brivatix.forum.fragment.adapter.UserDynamicAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.fragment.BaseScrollFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.UserAlbumEntity;
import com.cyrofen.base.wedgit.myscrolllayout.CanScrollVerticallyDelegate;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

import app.http2.EntityCallback;

/**
 * Implements CanScrollVerticallyDelegate by forwarding to the list, so an enclosing scroll layout
 * can ask whether the list can still move in a direction.
 */
public class AlbumFragment extends BaseScrollFragment implements CanScrollVerticallyDelegate {
    @BindView(R.id.lv_ablum)
    RecyclerView mListView;
    /**
     * Set by the scroll listener before it starts a request and cleared in onSuc and onOtherRet;
     * while it is true, reaching the bottom starts no further request.
     */
    public boolean loading = false;
    /**
     * Page sent by loadData and reset to 0 by the filter events; onFail shows the full failure
     * view only while it is 0. Later pages are numbered by adapter.getNextPage() instead.
     */
    public int page = 0;
    public Context context;
    /**
     * Compared with UserManager's uid to tell the viewer's own album from someone else's; the own
     * album skips the access check and the filter tips.
     */
    public int userId = 0;
    public LinearLayoutManager layoutManager;
    public AlbumAdapter adapter;
    /**
     * Starts at -1 until set from arguments, setFilters or an event; getAccessDeniedText and the
     * no-data branches pick their texts by its value.
     */
    public int listWho = -1;
    // 用户时间筛选：1 半年，2 一个月，3 十天
    public int howLong = -1;

    /**
     * Written only by updateHasMore.
     */
    public boolean hasMore = true;

    /**
     * isFollow and isFan are compared only with 1, in getAccessDeniedText: for listWho 2 either
     * one being 1 grants access, for listWho 3 only isFan does.
     */
    public int isFollow = -1;

    public int isFan = -1;


    /**
     * Runs the access check for other users' albums, then enqueues a gallery request for the given
     * page. The callback treats an adapter holding at most one item as a first load that replaces
     * the list; otherwise the page is appended.
     */
    private void requestAlbum(int userId, int page) {
        try {
            // The own album skips the check. For another user a non-empty denial text stops the
            // request and is shown in the loading view instead; an exception thrown by the check
            // is caught and the request goes ahead.
            if (this.userId != UserManager.getInstance().getUid()) {
                String text = getAccessDeniedText();
                if (!StringUtils.isEmpty(text)) {
                    adapter.setFooterState(0);
                    mLoadingView.showMessage(text, true);
                    return;
                }
            }
        } catch (Exception e) {
        }
        ApiClient.getInstance().create(UserService.class).gallery(userId, page).enqueue(new EntityCallback<BaseEntity<List<UserAlbumEntity.DataEntity>>>() {

            @Override
            public void onSuc(BaseEntity<List<UserAlbumEntity.DataEntity>> entity) {
                // Loading is dismissed before ret is checked, so it hides even when ret is not 0.
                mLoadingView.dismissLoading();
                try {
                    if (entity.getRet() == 0) {

                        // A count of 0 or 1 is taken as nothing loaded yet: the page replaces the
                        // list and the empty-state texts apply.
                        if (adapter.getItemCount() <= 1) {

                            if (entity.getData() != null) {
                                // Empty first page: the message depends on who is viewing.
                                // Example: a logged-in viewer of another user with howLong 2 gets
                                // check_time_daynamic formatted with the one-month text; with
                                // howLong 0 or -1 the empty image is shown instead.
                                if (entity.getData().size() == 0) {
                                    String noDataTip = null;
                                    if (userId != UserManager.getInstance().getUid()) {
                                        // A logged-out viewer gets a message here only when
                                        // listWho is 0; otherwise nothing is shown after
                                        // dismissLoading.
                                        if (!UserManager.getInstance().isLogin()) {
                                            if (listWho == 0) {
                                                noDataTip = context.getResources().getString(R.string.check_no_login_dynamic);
                                                mLoadingView.showMessage(noDataTip, true);
                                            }
                                        } else {
                                            if (howLong == 1) {
                                                noDataTip = context.getResources().getString(R.string.check_time_daynamic, "半年");
                                            } else if (howLong == 2) {
                                                noDataTip = context.getResources().getString(R.string.check_time_daynamic, "一个月");
                                            } else if (howLong == 3) {
                                                noDataTip = context.getResources().getString(R.string.check_time_daynamic, "十天");
                                            }

                                            // A howLong other than -1 and 0 to 3 leaves noDataTip
                                            // null and passes that to showMessage.
                                            if (howLong == 0 || howLong == -1) {
                                                mLoadingView.showEmptyImage(ConfigHelper.getEmptyDrawable(context), "并没有发表过动态哦", true);
                                            } else {
                                                mLoadingView.showMessage(noDataTip, true);
                                            }
                                        }

                                    } else {
                                        mLoadingView.showEmptyImage(ConfigHelper.getEmptyDrawable(context), "并没有发表过动态哦", true);
                                    }

                                    adapter.setFooterState(0);
                                } else {
                                    // Non-empty first page: the same filter rules pick an optional
                                    // tip, which is set on the adapter after the data only when it
                                    // is non-empty.
                                    String emptyText = null;
                                    if (userId != UserManager.getInstance().getUid()) {
                                        if (!UserManager.getInstance().isLogin()) {
                                            if (listWho == 0) {
                                                emptyText = context.getResources().getString(R.string.check_no_login_dynamic);
                                            }
                                        } else {
                                            if (howLong == 1) {
                                                emptyText = context.getResources().getString(R.string.check_time_daynamic, "半年");
                                            } else if (howLong == 2) {
                                                emptyText = context.getResources().getString(R.string.check_time_daynamic, "一个月");
                                            } else if (howLong == 3) {
                                                emptyText = context.getResources().getString(R.string.check_time_daynamic, "十天");
                                            }
                                        }
                                    }
                                    adapter.setData(entity.getData());
                                    adapter.setFooterState(2);
                                    if (!StringUtils.isEmpty(emptyText)) {
                                        adapter.setTip(emptyText);
                                    }
                                }
                            } else {
                                // Null data on a first load sets footer state 3.
                                adapter.setFooterState(3);
                            }
                        } else {
                            // Later pages: an empty page sets footer state 2, while a non-empty
                            // one is appended and sets footer state 4.
                            if (entity.getData().size() == 0) {
                                adapter.setFooterState(2);
                            } else {
                                adapter.addData(entity.getData());
                                adapter.setFooterState(4);
                            }

                        }
                    }
                } catch (Resources.NotFoundException e) {

                }

                // Also reached when a string lookup throws NotFoundException, which the catch
                // above absorbs, so loading is cleared in that case too.
                loading = false;
            }

            @Override
            public void onFail(Call<BaseEntity<List<UserAlbumEntity.DataEntity>>> call, Throwable t, int errorCode) {
                // Only a failure while page is 0 replaces the list with the failure view; a click
                // then shows loading and requests page 0 again. Failures while paging leave the
                // footer as it is.
                if (AlbumFragment.this.page == 0) {
                    adapter.setFooterState(0);
                    mLoadingView.showFailed(errorCode);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading(false);
                            requestAlbum(userId, 0);
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<UserAlbumEntity.DataEntity>> httpResult, int ret) {
                // A response handed here by EntityCallback dismisses loading, sets footer state 3
                // and toasts the server's text.
                mLoadingView.dismissLoading();
                adapter.setFooterState(3);
                Toast.makeText(context, httpResult.getText(), Toast.LENGTH_SHORT).show();
                loading = false;
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Packs the owner uid and the filters into arguments under the keys init reads; listSelectType
     * is stored as the howLong filter.
     */
    public static AlbumFragment newInstance(int uId, int listWho, int listSelectType, int isFollow, int isFan) {
        AlbumFragment newFragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uId);
        args.putInt("user_list_who", listWho);
        args.putInt("user_list_how_long", listSelectType);
        args.putInt("user_list_is_follow", isFollow);
        args.putInt("user_list_is_fan", isFan);
        newFragment.setArguments(args);
        return newFragment;
    }


    /**
     * Requests the next page when scrolling stops with the last adapter position visible; for
     * example, 21 items with last visible position 20 triggers it. Footer state 1 is set after
     * requestAlbum returns.
     */
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int count = adapter.getItemCount();
            Logger.d("lastposition:" + lastPosition + "____count:" + count);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition >= count - 1) {
                if (!loading) {
                    loading = true;
                    requestAlbum(userId, adapter.getNextPage());
                    adapter.setFooterState(1);
                }
            }
        }
    }

    /**
     * Treats 20 items as a full page: 20 or more keeps hasMore true with footer state 1, 0 to 19
     * clears it with footer state 2, and a negative size changes nothing.
     */
    private void updateHasMore(int size) {
        try {
            if (size >= 20) {
                hasMore = true;
                adapter.setFooterState(1);
            } else if (size >= 0 && size < 20) {
                LogUtils.d("没有更多。。。");
                hasMore = false;
                adapter.setFooterState(2);
            }

        } catch (Exception e) {

        }

    }


    /**
     * Returns the text shown instead of the album, or null when viewing is allowed, and needs
     * context set by init. Logged out: listWho 1 gives check_no_login, 2 gives check_no_follow, 3
     * and 4 give check_no_permission. Logged in: 4 is always denied, 2 needs isFollow or isFan
     * equal to 1, and 3 needs isFan equal to 1. Every other case returns null.
     */
    public final String getAccessDeniedText(){

        if (!UserManager.getInstance().isLogin()){
            if (listWho == 1) {
                return context.getResources().getString(R.string.check_no_login);
            } else if (listWho == 3 || listWho == 4){
                return context.getResources().getString(R.string.check_no_permission);
            }else  if (listWho == 2){
                return context.getResources().getString(R.string.check_no_follow);
            }
        }else {
            if (listWho == 4){
                return context.getResources().getString(R.string.check_no_permission);
            }else if (listWho == 2){
                if (isFollow == 1 || isFan == 1){
                    return null;
                }else {
                    return context.getResources().getString(R.string.check_no_follow);
                }
            }else if (listWho == 3){
                if (isFan == 1){
                    return null;
                }else {
                    return context.getResources().getString(R.string.check_no_permission);
                }
            }
        }

        return null;
    }

    /**
     * Must run before any request: it sets context, reads the filters from the arguments and
     * creates the adapter that every callback uses. An absent uid key reads as 0, and absent
     * filter keys stay at -1.
     */
    @Override
    public void init() {
        // The guard avoids a second registration if init runs again.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        context = this.getContext();

        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        }
        if (getArguments() != null) {
            listWho = getArguments().getInt("user_list_who", -1);
            howLong = getArguments().getInt("user_list_how_long", -1);


            isFollow = getArguments().getInt("user_list_is_follow", -1);
            isFan = getArguments().getInt("user_list_is_fan", -1);
        }

        // The adapter receives userId, so the uid must be read from the arguments first.
        adapter = new AlbumAdapter(context, userId);
        layoutManager = new LinearLayoutManager(context);
        mListView.setLayoutManager(layoutManager);
        mListView.setAdapter(adapter);
        mListView.addOnScrollListener(new MyOnScrollListener());

        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        mListView.setOnScrollListener(new MyOnScrollListener());

        // A retry from the adapter asks for the adapter's next page rather than page 0.
        adapter.setOnTryAgainListener(new UserDynamicAdapter.TryAgainListener() {
            @Override
            public void OnTryAgain() {
                requestAlbum(userId, adapter.getNextPage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        prepareLoad();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void applyModule(Module module) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, so the bus stops delivering filter events to this
        // fragment.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void scrollToTop() {

    }

    /**
     * Only stores the filters; no request is made, so they take effect at the next requestAlbum.
     */
    public void setFilters(int listWho, int howLong, int isFollow, int isFan) {
        this.listWho = listWho;
        this.howLong = howLong;
        this.isFollow = isFollow;
        this.isFan = isFan;
    }

    @Override
    public void loadData() {
        requestAlbum(userId, page);
    }

    /**
     * Only refreshing events apply: the filters are replaced, the list is cleared and page 0 is
     * requested, so onSuc treats the response as a first load.
     */
    public void onEvent(DynamicFilterEvent event) {
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            howLong = event.getHowLong();
            listWho = event.getListWho();

            page = 0;
            adapter.clear();
            requestAlbum(userId, page);
        }
    }

    /**
     * Handled the same way as DynamicFilterEvent.
     */
    public void onEvent(AlbumFilterEvent event) {
        if (event.isRefresh()) {
            isFan = event.getIsFan();
            isFollow = event.getIsFollow();
            howLong = event.getHowLong();
            listWho = event.getListWho();

            page = 0;
            adapter.clear();
            requestAlbum(userId, page);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mListView.canScrollVertically(direction);
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }
}
