/*
 * Shows a vertical feed of videos in which PagerSnapHelper snaps one item per swipe. init reads
 * the launch arguments, shows the entity passed in right away and requests the first batch;
 * loadData fetches further batches when a swipe settles near the end. Each request is keyed by
 * cursor, which every non-empty batch advances to its last item's id, so batches follow one
 * another. loading guards against overlapping requests, and noMore stops them after an empty
 * answer. The static isPlaying flag follows the fragment's resume and pause and is shared by every
 * instance.
 */
package com.brivatix.forum.fragment.pai;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.fragment.pai.adapter.NewDetailVideoAdapter;
import com.brivatix.forum.wedgit.DragOutLayout;
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.pai.newpai.PaiNewDetailEntity;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import app.redpacket.RedPacketTaskManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;

/**
 * The video detail feed: one video per page, swiped upwards (pai/getVideoDetailList from the
 * first video the caller names, then after the last id). The host is told through
 * setLoadFinishListener when the first page is there.
 */
public class NewDetailVideoFragment extends BaseFragment {

    /** Whether the feed's video plays; the adapter reads it for the pause state. */
    public static boolean isPlaying = false;

    /**
     * ButterKnife binds these fields in onViewCreated, so they are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.dragOutLayout)
    DragOutLayout dragOutLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    /**
     * Request parameters read from the arguments in init and sent unchanged with every
     * getVideoDetailList call, except cursor, which moves on after each non-empty batch.
     */
    public int mode;
    public int firstTargetType;
    public String firstTargetId;
    public int firstRelateId;
    public String cursor = "0";
    public String scenario;
    public boolean loading;
    public boolean noMore;
    public NewDetailVideoAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Packs the launch values into fragment arguments so they survive re-creation of the fragment;
     * init reads back the keys it needs, with defaults when a key is absent.
     */
    public static NewDetailVideoFragment newInstance(int mode, int firstTargetType, String firstTargetId, int firstRelateId,
                                                     String cursor, int position, boolean fromHot, boolean showUpload,
                                                     PaiNewDetailEntity initEntity, int targetX, int targetY, int targetWidth,
                                                     int targetHeight, String scenario) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("first_target_type", firstTargetType);
        bundle.putString("first_target_id", firstTargetId);
        bundle.putInt("first_relate_id", firstRelateId);
        bundle.putString("cursor", cursor);
        bundle.putInt("position", position);
        bundle.putBoolean("from_hot", fromHot);
        bundle.putBoolean("show_upload", showUpload);
        bundle.putSerializable("init_entity", initEntity);
        bundle.putInt("target_x", targetX);
        bundle.putInt("target_y", targetY);
        bundle.putInt("target_width", targetWidth);
        bundle.putInt("target_height", targetHeight);
        bundle.putString("scenario", scenario);
        NewDetailVideoFragment fragment = new NewDetailVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_detail_video;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding comes before the super call, so the @BindView fields are already set for
        // whatever the base class's onViewCreated goes on to run.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void init() {
        // Without arguments an empty Bundle is used, so the reads fall back: first_target_id and
        // cursor to "0", the ints to 0, and scenario to null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mode = args.getInt("mode");
        firstTargetType = args.getInt("first_target_type");
        firstTargetId = args.getString("first_target_id", "0");
        firstRelateId = args.getInt("first_relate_id");
        cursor = args.getString("cursor", "0");
        scenario = args.getString("scenario");
        flBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new NewDetailVideoAdapter(mContext, recyclerView, circle_task_progress, requireActivity(), getChildFragmentManager(),
                new NewDetailVideoAdapter.FullscreenCallback() {
                    @Override
                    public void onFullscreenEnter() {
                        llTop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailed(int position) {
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Checked only when a swipe settles, not on every scroll step: with 5 videos
                // loaded, settling on index 3 gives a last visible position of 3 ≥ 5 − 2, which
                // fetches the next batch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(false);
                }
            }
        });
        // The entity passed in fills the page immediately, before the first batch arrives.
        PaiNewDetailEntity initEntity = (PaiNewDetailEntity) args.getSerializable("init_entity");
        if (initEntity != null) {
            adapter.setSingleEntity(initEntity);
        }
        progressBar.setVisibility(View.VISIBLE);
        loadData(true);
    }

    public void loadData(final boolean first) {
        loading = true;
        ApiClient.getInstance().create(PaiService.class)
                .getVideoDetailList(mode, firstTargetType, firstTargetId, firstRelateId, cursor, scenario)
                .enqueue(new EntityCallback<BaseEntity<List<PaiNewDetailEntity>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<PaiNewDetailEntity>> response) {
                        List<PaiNewDetailEntity> list = response.getData();
                        // A null or empty batch sets noMore, after which the scroll listener stops
                        // asking; the data and the cursor stay as they were.
                        noMore = list == null || list.isEmpty();
                        if (!noMore) {
                            if (first) {
                                adapter.setData(list);
                                // the reading-task ring runs for the first video (its task id)
                                RedPacketTaskManager.getInstance().bindTask(circle_task_progress, firstTargetId);
                                RedPacketTaskManager.getInstance().loadTaskView(true);
                            } else {
                                adapter.addData(list);
                            }
                            // The next request continues after this batch: a batch ending with id
                            // 9876 makes cursor "9876".
                            cursor = String.valueOf(list.get(list.size() - 1).getId());
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<PaiNewDetailEntity>>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<PaiNewDetailEntity>> response, int ret) {
                    }

                    @Override
                    public void onAfter() {
                        // Clearing loading lets the next settled swipe fetch again.
                        loading = false;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Only the first request tells the host that loading has finished; later
                        // batches do not.
                        if (first) {
                            notifyLoadFinish();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPlaying is static, so with several instances the one resumed or paused last decides
        // its value.
        isPlaying = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPlaying = false;
    }
}
