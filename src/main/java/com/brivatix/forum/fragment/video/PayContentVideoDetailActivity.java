/*
 * Loads one paid-content video by id with getVideoDetail, then fills in the title, the counts line
 * and the like button, and plays the attached URL in a VideoView, seeking first to the start
 * progress. The id comes either from a scheme link or from the extras that naveToActivity sets.
 * The static progressListener links the opener to this screen; finish hands it the reached
 * position and then clears it. like sends a ping for the video and raises the shown count when it
 * succeeds.
 */
package com.brivatix.forum.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.apiservice.VideoApiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import user.UserManager;

/**
 * A paid-content video: plays it (from the progress the list passed) with its title and counts
 * and a like button. Opened with naveToActivity; the variant with a listener hands the progress
 * reached back to the list when the screen closes, so the list goes on playing from there.
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    public static final String KEY_ID = "videoId";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_AUTO_PLAY = "autoPlay";

    /**
     * Static so the opener's listener can cross the startActivity call; only one listener is held
     * at a time, and each naveToActivity call replaces it.
     */
    private static GetDataListener<ContentPayVideoInfo> progressListener;

    public String videoId;
    public int startProgress;
    public boolean autoPlay;
    public ContentPayVideoInfo videoInfo;

    public TextView tvTitle;
    public VideoView videoView;
    public TextView tvVideoTitle;
    public TextView tvVideoInfo;
    public Button btnLike;

    public static void naveToActivity(Context context, String id) {
        // Cleared so that a listener left by an earlier open is not called when this screen
        // closes.
        progressListener = null;
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    public static void naveToActivity(Context context, String id, int progress, boolean autoPlay, GetDataListener<ContentPayVideoInfo> listener) {
        progressListener = listener;
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_PROGRESS, progress);
        intent.putExtra(KEY_AUTO_PLAY, autoPlay);
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_content_video_detail);
        setSlideBack();
        Intent intent = getIntent();
        if (intent != null) {
            // A scheme link carries only the video id, so progress stays 0 and playback starts at
            // the beginning.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                videoId = getValueFromScheme("videoId");
            } else {
                videoId = intent.getStringExtra(KEY_ID);
                // Progress is in milliseconds, as VideoView.seekTo takes it, and is 0 when not
                // passed.
                startProgress = intent.getIntExtra(KEY_PROGRESS, 0);
                autoPlay = intent.getBooleanExtra(KEY_AUTO_PLAY, false);
            }
        }
        tvTitle = findViewById(R.id.tv_title);
        videoView = findViewById(R.id.video_view);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        tvVideoInfo = findViewById(R.id.tv_video_info);
        btnLike = findViewById(R.id.btn_like);
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        btnLike.setOnClickListener(v -> like());
        // With no id there is nothing to request, so the empty view is shown and loading stops
        // here.
        if (TextUtils.isEmpty(videoId)) {
            mLoadingView.showEmpty(false);
            return;
        }
        mLoadingView.showLoading(false);
        loadVideo();
    }

    public void loadVideo() {
        ApiClient.getInstance().create(VideoApiService.class).getVideoDetail(videoId)
                .enqueue(new EntityCallback<BaseEntity<ContentPayVideoInfo>>() {
                    @Override
                    public void onSuc(BaseEntity<ContentPayVideoInfo> response) {
                        mLoadingView.dismissLoadingView();
                        videoInfo = response.getData();
                        // A successful answer without data is treated as empty, not as failed.
                        if (videoInfo == null) {
                            mLoadingView.showEmpty(false);
                            return;
                        }
                        showVideo();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ContentPayVideoInfo>> call, Throwable t, int code) {
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadVideo();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ContentPayVideoInfo> response, int ret) {
                        // Other return codes show the server's text in the empty view.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    private void showVideo() {
        tvVideoTitle.setText(videoInfo.getTitle());
        // For 120 views, 8 likes and 3 replies the line reads "120次播放  8赞  3评论".
        tvVideoInfo.setText(videoInfo.getView_num() + "次播放  " + videoInfo.getLike_num() + "赞  " + videoInfo.getReply_num() + "评论");
        btnLike.setText(videoInfo.getIs_like() ? "已赞" : "点赞");
        // Without an attachment or a play URL, the details are shown but nothing plays.
        String url = videoInfo.getAttach() == null ? null : videoInfo.getAttach().getPlay_url();
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            // Seek and start wait until the video is prepared; a start progress of 0 skips the
            // seek.
            videoView.setOnPreparedListener(mp -> {
                if (startProgress > 0) {
                    videoView.seekTo(startProgress);
                }
                videoView.start();
            });
        }
    }

    public void like() {
        // Three guards, checked in order: no details yet, not logged in (which opens the login
        // screen), or already liked. Each one ends without a request.
        if (videoInfo == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (videoInfo.getIs_like()) {
            return;
        }
        ApiClient.getInstance().create(VideoApiService.class).ping(1, videoId)
                .enqueue(new EntityCallback<BaseEntity<Object>>() {
                    @Override
                    public void onSuc(BaseEntity<Object> response) {
                        // The like is marked even if the count cannot be parsed: "8" becomes "9",
                        // while a non-numeric count stays as it was.
                        videoInfo.setIs_like(true);
                        try {
                            videoInfo.setLike_num(String.valueOf(Integer.parseInt(videoInfo.getLike_num()) + 1));
                        } catch (NumberFormatException ignored) {
                        }
                        tvVideoInfo.setText(videoInfo.getView_num() + "次播放  " + videoInfo.getLike_num() + "赞  " + videoInfo.getReply_num() + "评论");
                        btnLike.setText("已赞");
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Object>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Object> response, int ret) {
                        // Other return codes show the server's text as a toast.
                        Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void finish() {
        if (progressListener != null) {
            // Without loaded details, a fresh entity carries just the progress. The position is
            // the player's current one in milliseconds, or the start progress if there is no
            // player.
            ContentPayVideoInfo result = videoInfo != null ? videoInfo : new ContentPayVideoInfo();
            result.setCurrentProgress(videoView != null ? videoView.getCurrentPosition() : startProgress);
            GetDataListener<ContentPayVideoInfo> listener = progressListener;
            // Cleared before the call, so the static field stops holding the opener's listener and
            // a second finish cannot report again.
            progressListener = null;
            listener.getData(result);
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback if it is running.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
