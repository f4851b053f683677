/*
 * Shows a paged list of paid-content video modules for one video tag and auto-plays one video at a
 * time. newInstance stores the tag in the arguments, and setupList reads it, builds the delegate
 * adapter and listeners, then requests the first page. requestVideoList fetches pages by cursor,
 * gives each response to the pull-refresh view, and tries auto-play after the next layout. The
 * shared playingHolder field holds the current player, and each path that starts another holder
 * stops it first. Bus events registered in initView and visibility changes move, stop or restart
 * that player.
 */
package com.brivatix.forum.fragment.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.PlayNextVideoEvent;
import app.event.PlayRequestEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.infoflowmodule.InfoFlowPayVideoAdapter;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.VideoListDelegateAdapter;
import com.brivatix.forum.wedgit.QfPullRefreshRecycleView;
import com.cyrofen.base.apiservice.VideoApiService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.StatusBarUtil;
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class PayContentVideoListFragment extends BaseLazyFragment {
    /**
     * Bundle key that newInstance writes the tag under and setupList reads it back from.
     */
    public static final String ARG_VIDEO_TAG = "param1";
    /**
     * Its id is sent as the category id on every list request; it stays null until setupList reads
     * the arguments.
     */
    public ModuleDataEntity.DataEntity.ExtEntity.VideoTag videoTag;
    public QfPullRefreshRecycleView refreshRecycleView;
    public VideoListDelegateAdapter videoAdapter;
    /**
     * Holder whose player was last started or reported by PlayRequestEvent; stop and resume calls
     * target it.
     */
    public InfoFlowPayVideoAdapter.MainViewHolder playingHolder;
    public InfoFlowVideoEntity videoEntity;
    /**
     * Set in the request callback's onAfter; setUserVisibleHint resumes or starts playback only
     * once this is true.
     */
    public boolean listLoaded = false;
    /**
     * Paging cursor sent with each request: "0" asks for the first page, and each successful
     * response replaces it with the server's next cursor.
     */
    public String cursor = "0";

    public PayContentVideoListFragment() {
        // Required empty public constructor
    }


    /**
     * The tag goes through putSerializable, so it survives fragment re-creation and is read back
     * in setupList rather than here.
     */
    public static PayContentVideoListFragment newInstance(ModuleDataEntity.DataEntity.ExtEntity.VideoTag tag) {
        PayContentVideoListFragment fragment = new PayContentVideoListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIDEO_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    // Starts playback of the first visible video item, skipping to the next one if it is not visible enough
    public final void playVisibleVideo() {
        // When the util reports that playback should pause, nothing is started or stopped.
        if (StatusBarUtil.shouldPausePlayback()) return;
        // -1 means no item is laid out yet, so the block below is skipped.
        int firstVisibleItem = refreshRecycleView.getmLayoutManager().findFirstVisibleItemPosition();
        if ( firstVisibleItem != -1 && (refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(firstVisibleItem) instanceof InfoFlowPayVideoAdapter.MainViewHolder)) {
            InfoFlowPayVideoAdapter.MainViewHolder mainViewHolder = (InfoFlowPayVideoAdapter.MainViewHolder) refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(firstVisibleItem);
            if (mainViewHolder != null) {

                // If less than half of the first video shows, the next position is tried instead;
                // for example, with item 0 scrolled mostly off the top, item 1 is chosen and the
                // old player stops unless it is item 1's holder.
                if (!isVideoVisible(mainViewHolder)) {
                    firstVisibleItem++;
                    mainViewHolder = (InfoFlowPayVideoAdapter.MainViewHolder) refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(firstVisibleItem);
                    if (playingHolder != null && playingHolder != mainViewHolder) {
                        playingHolder.playView.stopPlayback();
                    }
                }
                // Adapter positions line up with the sub-adapter list here, so the same index
                // picks both the holder and its module; the bound matters after the increment
                // above.
                if (firstVisibleItem <= refreshRecycleView.getAdapter().getAdapters().size() - 1) {
                    if (refreshRecycleView.getAdapter().getAdapters().get(firstVisibleItem) != null) {
                        InfoFlowPayVideoAdapter adapter = (InfoFlowPayVideoAdapter) refreshRecycleView.getAdapter().getAdapters().get(firstVisibleItem);
                        // Two-per-row modules never auto-play; only single-column modules reach
                        // the start call.
                        if (adapter.getModuleData().getItem_per_row() != 2) {
                            // Only the module's first item is checked: it must have an empty url
                            // and a non-empty attach play_url.
                            if (StringUtils.isEmpty(((ContentPayVideoInfo) adapter.getModuleData().getItems().get(0)).getUrl()) && !StringUtils.isEmpty(((ContentPayVideoInfo) adapter.getModuleData().getItems().get(0)).getAttach().getPlay_url())) {
                                if ((playingHolder != null) && (playingHolder != mainViewHolder)) {
                                    playingHolder.playView.stopPlayback();
                                }
                                // Recorded before starting so later events and visibility changes
                                // stop this same holder.
                                playingHolder = mainViewHolder;

                                playingHolder.playView.startPlay();
                            }
                        }
                    }
                }
            }
        }
    }


    /** Whether at least half of the holder's video is on screen. */
    private static boolean isVideoVisible(InfoFlowPayVideoAdapter.MainViewHolder holder) {
        Rect visible = new Rect();
        // Example: a 400 px player with 200 px visible gives 400 ≥ 400, true; 199 px visible gives
        // false, and an off-screen view fails at getLocalVisibleRect.
        return holder.playView.getLocalVisibleRect(visible) && visible.height() * 2 >= holder.playView.getHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView() {
        // Lets the onEventMainThread methods receive bus events; paired with the unregister in
        // onDestroy.
        MyApplication.getBus().register(this);
        refreshRecycleView = (QfPullRefreshRecycleView) getContentView().findViewById(R.id.rv_list);
        // Stays up until the first successful response dismisses it.
        mLoadingView.showLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    /**
     * Finds the sub-adapter whose module data is the same object as event.data (identity, not
     * equals), then advances playback from that module.
     */
    public void onEventMainThread(PlayNextVideoEvent event) {
        if (StatusBarUtil.shouldPausePlayback()) return;
        if (event.data != null) {
            for (int i = 0; i < refreshRecycleView.getAdapter().getAdapters().size(); i++) {
                if (((InfoFlowPayVideoAdapter) refreshRecycleView.getAdapter().getAdapters().get(i)).getModuleData() == event.data) {
                    int top = ((InfoFlowPayVideoAdapter.MainViewHolder) refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(i)).itemView.getTop();
                    // Scroll distance: if dp2px(200) is 600 and top is -50, then (int)(600 ×
                    // 0.6666667 − 50) + 10 = 360 px.
                    int goTop = (int) (DensityUtils.dp2px(this.mContext, 200.0f) * 0.6666667f + top) + 10;
                    // At the second-to-last module there is no scrolling; the last module is
                    // played directly if it passes the same checks as playVisibleVideo.
                    if (i == refreshRecycleView.getAdapter().getAdapters().size() - 2) {
                        if (refreshRecycleView.getAdapter().getAdapters().get(i + 1) != null) {
                            InfoFlowPayVideoAdapter adapter = (InfoFlowPayVideoAdapter) refreshRecycleView.getAdapter().getAdapters().get(i + 1);
                            if (adapter.getModuleData().getItem_per_row() == 2) {
                                return;
                            }
                            if (!StringUtils.isEmpty(((ContentPayVideoInfo) adapter.getModuleData().getItems().get(0)).getUrl()) || StringUtils.isEmpty(((ContentPayVideoInfo) adapter.getModuleData().getItems().get(0)).getAttach().getPlay_url())) {
                                return;
                            }
                            InfoFlowPayVideoAdapter.MainViewHolder playingHolder = (InfoFlowPayVideoAdapter.MainViewHolder) refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(i + 1);
                            if ((this.playingHolder != null) && (this.playingHolder != playingHolder)) {
                                this.playingHolder.playView.stopPlayback();
                            }
                            this.playingHolder = playingHolder;
                            this.playingHolder.playView.startPlay();
                        }
                    } else if (i == refreshRecycleView.getAdapter().getAdapters().size() - 1) {
                        // The finished module is the last one, so there is nothing to advance to
                        // and the shared player is released.
                        PlayMedia3Util.INSTANCE.release();
                        return;
                    } else {
                        LogUtils.d("PlayNextVideoEvent====top" + top);
                        // The scroll ends in the idle state, where the scroll listener calls
                        // playVisibleVideo to pick the next video.
                        refreshRecycleView.getRecycleView().smoothScrollBy(0, goTop);
                    }
                }
            }
        }
    }


    /**
     * Only records the matching holder as playingHolder, starting and stopping nothing, so later
     * stops and resumes act on the player the user started.
     */
    public void onEventMainThread(PlayRequestEvent event) {
        if (event.data != null) {
            for (int i = 0; i < refreshRecycleView.getAdapter().getAdapters().size(); i++) {
                if (((InfoFlowPayVideoAdapter) refreshRecycleView.getAdapter().getAdapters().get(i)).getModuleData() == event.data) {
                    playingHolder = (InfoFlowPayVideoAdapter.MainViewHolder) refreshRecycleView.getRecycleView().findViewHolderForAdapterPosition(i);
                }
            }
        }
    }

    /**
     * The list scrolls to the top at once, and after 1000 ms the page and cursor are reset and the
     * first page is requested.
     */
    @Override
    public void onRefresh() {
        if (refreshRecycleView.getRecycleView() != null) {
            refreshRecycleView.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRecycleView.resetPage();
                    cursor = "0";
                    requestVideoList(videoTag.getId());
                }
            }, 1000);
            refreshRecycleView.getRecycleView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding stops the current player; showing resumes it, or picks a visible one if none has
        // played, but only after a request has completed.
        if (!isVisibleToUser) {
            if (playingHolder != null) {
                playingHolder.playView.stopPlayback();
            }
        } else if (listLoaded) {
            if (playingHolder != null) {
                playingHolder.playView.startPlay();
            } else {
                playVisibleVideo();
            }
        }
    }

    @Override
    public void setupList() {
        if (getArguments() != null) {
            // The tag is read here, so every request must come after setupList.
            videoTag = (ModuleDataEntity.DataEntity.ExtEntity.VideoTag) getArguments().getSerializable(ARG_VIDEO_TAG);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshRecycleView.getLayoutParams();
        if (videoTag.getShow_type() == 0) {
            layoutParams.leftMargin = DensityUtils.dp2px(this.mContext, 14.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(this.mContext, 14.0f);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(this.mContext, 14.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(this.mContext, 14.0f);
        }
        refreshRecycleView.setLayoutParams(layoutParams);
        // The adapter shares the recycler's view pool and layout manager, and its sub-adapter list
        // is what the divider and the play logic index into.
        videoAdapter = new VideoListDelegateAdapter(getActivity(), refreshRecycleView.getRecycleView().getRecycledViewPool(), refreshRecycleView.getmLayoutManager(), 0);
        refreshRecycleView.setDelegateAdapter(videoAdapter);
        if (refreshRecycleView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration makes item change animations finish instantly when rows are
            // updated.
            refreshRecycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        refreshRecycleView.setLoadingView(mLoadingView);
        if (refreshRecycleView.getRecycleView().getItemAnimator() != null) {
            refreshRecycleView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        refreshRecycleView.addItemDecoration(new ModuleDivider(this.mContext, videoAdapter.getAdapters()));
        // Load-more is enabled and the given empty text shows when the list has no items; the
        // listener below handles both refresh and load-more.
        refreshRecycleView.setLoadingView(mLoadingView).setLoadMoreEnabled(true).setEmptyText("暂无内容", true).setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.RefreshListener() {
            @Override
            public void refrishOrLoadMore(int i) {
                // 1 means pull-to-refresh, so restart from the first page
                if (i == 1) {
                    cursor = "0";
                }
                // Load-more keeps the current cursor, so the page after the last one loaded is
                // requested.
                requestVideoList(videoTag.getId());
            }
        });
        refreshRecycleView.getRecycleView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is re-evaluated only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.d("newstate=========" + newState);
                    playVisibleVideo();
                }
            }
        });
        // First request, sent with the initial cursor "0".
        requestVideoList(videoTag.getId());
    }

    private void requestVideoList(String category_id) {
        LogUtils.d("mcursor========" + cursor);
        // The call is asynchronous; results arrive through the EntityCallback methods below.
        ApiClient.getInstance().create(VideoApiService.class).list(category_id, cursor).enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                listLoaded = true;
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> moduleOneEntityBaseEntity) {
                mLoadingView.dismissLoadingView();
                // The cursor is updated before the result is handed over, so a load-more triggered
                // by the new items asks for the following page.
                cursor = moduleOneEntityBaseEntity.getData().getCursors();
                refreshRecycleView.handleResult(moduleOneEntityBaseEntity);
                QfPullRefreshRecycleView qfPullRefreshRecycleView = refreshRecycleView;
                // Try auto-play once the list has been laid out
                qfPullRefreshRecycleView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                               int oldTop, int oldRight, int oldBottom) {
                        // Layout passes with zero height are ignored; the listener removes itself
                        // on the first pass with a real height, so auto-play is tried once per
                        // successful response.
                        if (v.getHeight() > 0) {
                            qfPullRefreshRecycleView.removeOnLayoutChangeListener(this);
                            playVisibleVideo();
                        }
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> rootBean, int ret) {
                // A non-success return code is handed to the refresh view for display; the cursor
                // is left as it was, so a retry asks for the same page.
                refreshRecycleView.showError(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int ret) {
                // Network or parse failures are shown the same way as bad return codes.
                refreshRecycleView.showError(ret);
            }
        });
    }
}
