/*
 * Wraps a list item's video player: the cover image, a render view, and controls for play/pause,
 * mute, seek and fullscreen. setData binds a ContentPayVideoInfo and its feed entity, then
 * setupPlayer observes the current activity's lifecycle, loads the cover, resets to the idle UI
 * and wires the play button. Playback goes through the shared PlayMedia3Util singleton, so only
 * the view whose ExoRenderView is the singleton's render target responds to pause, resume and
 * lifecycle events. Starting playback releases the singleton, attaches this view's callbacks and
 * render view, and loads the URL; render callbacks then drive visibility, progress bars and the
 * next-item event. Fullscreen moves this view into the activity's content root in landscape and
 * back into its saved parent. setData must come before the other methods, because most of them
 * read videoInfo.
 */
package com.brivatix.forum.wedgit.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.media3.common.PlaybackException;

import app.event.PlayNextVideoEvent;
import app.event.PlayRequestEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.cyrofen.base.util.WindowUtils;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.playvideo.ExoRenderView;
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import image.ImageLoader;
import image.ImageOptions;
import androidx.annotation.NonNull;
import listener.NoDoubleClickListener;
import time.TimeFormatter;

/**
 * 封装的列表播放Item
 */
public class ListItemVideoPlayView extends LinearLayout implements LifecycleObserver {

    /**
     * Kept from the constructor for dp conversions and the error toast.
     */
    public Context context;

    /**
     * True while the view sits in its inline parent, false while it fills the activity content
     * root. The fullscreen button and onCompletion branch on it.
     */
    public boolean tinyWindow = true;

    public ImageView playButton;

    //静音切换按钮
    public ImageView soundButton;

    //缓冲效果
    public ProgressBar progressView;

    //底部进度条
    public ProgressBar bottomProgress;

    //封面
    public ImageView coverView;

    //播放显示的视图
    public ExoRenderView videoView;

    /**
     * Mirrors the last onIsPlayingChanged value, and resetState clears it. The play button toggle,
     * the tap handler and the lifecycle methods all read it.
     */
    public boolean playing = false;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. This makes onProgressChanged
     * seek only during user drags, not when playback updates the bar with setProgress.
     */
    public boolean seeking = false;

    //进度条的容器
    public LinearLayout seekBarContainer;

    //进度条
    public AppCompatSeekBar fullscreenSeekBar;

    //横屏的播放布局
    public RelativeLayout landLayout;

    /**
     * Passed to attachRenderView. Nothing in this class sets it to true.
     */
    public boolean fitToView = false;

    //横屏返回
    public ImageView backLandButton;

    //横屏全屏播放标题
    public TextView titleLand;

    //横屏的播放进度
    public TextView timeUsedLand;

    //竖屏的全屏播放按钮
    public ImageView fullscreenButton;

    //横屏的总时长
    public TextView timeTotal;

    /**
     * Root of the inflated layout, added as this view's only child.
     */
    public View itemView;

    /**
     * Static, so every instance shares one mute choice. When true, instances mute the render view
     * and show the no_sound icon; the sound button flips it for all of them.
     */
    public static boolean soundEnabled = true;

    /**
     * Saved by enterFullscreen when leaving inline mode, and used by exitFullscreen to put the
     * view back where it was. Null until the first enterFullscreen.
     */
    public ViewGroup originalParent;

    public ViewGroup.LayoutParams originalLayoutParams;

    public Custom2btnDialog confirmDialog;

    //播放控制UI的延时任务，方便在seek和点击以后进行重新设置
    public Runnable hideControlsTask;

    /**
     * 视频信息实体
     */
    public ContentPayVideoInfo videoInfo;

    public ImageView extraImageView;
    /**
     * Carried in PlayRequestEvent and PlayNextVideoEvent so bus subscribers know which feed item
     * they concern.
     */
    public InfoFlowVideoEntity flowEntity;


    public ListItemVideoPlayView(Context context) {
        super(context);
        initViews(context);
    }

    public ListItemVideoPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ListItemVideoPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without attaching, then added explicitly below so it fills this view.
        itemView = LayoutInflater.from(context).inflate(R.layout.list_item_video_play_view, this, false);

        //实际播放视图
        videoView = itemView.findViewById(R.id.videoView);
        playButton = itemView.findViewById(R.id.iv_play);
        progressView = itemView.findViewById(R.id.progress_view);
        //静音按钮
        soundButton = itemView.findViewById(R.id.iv_sound);
        //播放进度条容器
        seekBarContainer = itemView.findViewById(R.id.rl_seek_video_fullscreen);
        //全屏切换按钮
        fullscreenButton = itemView.findViewById(R.id.land_video_fullscreen);
        //自定义视频封面
        coverView = itemView.findViewById(R.id.video_cover);
        //播放进度条
        fullscreenSeekBar = itemView.findViewById(R.id.seek_video_fullscreen);
        landLayout = itemView.findViewById(R.id.rl_land);
        backLandButton = itemView.findViewById(R.id.iv_back_land);
        timeUsedLand = itemView.findViewById(R.id.tv_time_use_land);
        titleLand = itemView.findViewById(R.id.tv_title_land);
        timeTotal = itemView.findViewById(R.id.tv_time_total);

        //底部进度条
        bottomProgress = itemView.findViewById(R.id.bottom_progress);

        //返回图标
        backLandButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                exitFullscreen();
            }
        });
        //切换全屏
        fullscreenButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (tinyWindow) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        });

        //静音切换
        soundButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Flips the shared flag but updates only this view's icon and mute state. Other
                // instances pick up the new value the next time initPlayerListeners runs for them.
                soundEnabled = !soundEnabled;
                if (soundEnabled) {
                    soundButton.setImageResource(R.mipmap.no_sound);
                    videoView.setMute(true);
                } else {
                    soundButton.setImageResource(R.mipmap.has_sound);
                    videoView.setMute(false);

                }
            }
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(itemView, layoutParams);
    }

    /**
     * 初始化播放器
     */
    private void setupPlayer() {
        ((AppCompatActivity) ActivityUtils.getCurrentActivity()).getLifecycle().addObserver(this);

        //封面图
        ImageOptions.Builder coverOptions = ImageOptions.Companion.builder();
        // The same color resource shows while the cover loads and when loading fails.
        coverOptions.placeholderResId = R.color.color_c3c3c3;
        coverOptions.placeholderDrawable = null;
        coverOptions.errorResId = R.color.color_c3c3c3;
        coverOptions.errorDrawable = null;
        ImageLoader.INSTANCE.loadImage(coverView, videoInfo.getAttach().getOrigin_url(), coverOptions.build());
        // Every bind starts inline with the idle UI: cover and play icon visible, controls hidden,
        // progress at zero.
        tinyWindow = true;
        resetState();
        playButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks do nothing when the item has no play URL.
                if (StringUtils.isEmpty(videoInfo.getAttach().getPlay_url())) {
                    return;
                }
                //判断当前状态是否相同，相同去处理播放暂停
                if (PlayMedia3Util.INSTANCE.getRenderView() == videoView && videoView.getTag() == videoInfo) {
                    if (playing) {
                        PlayMedia3Util.INSTANCE.stop();
                        playButton.setImageResource(R.mipmap.white_play_icon);
                        // Cancelling the pending auto-hide keeps the controls on screen while
                        // paused.
                        if (hideControlsTask != null) {
                            HandlerUtils.Holder.getInstance().removeCallbacks(hideControlsTask);
                        }
                    } else {

                        PlayMedia3Util.INSTANCE.resume();
                        playButton.setImageResource(R.mipmap.video_pause);
                        // When resuming with controls showing, they are swapped for the bottom
                        // progress bar after 3000 ms.
                        if (seekBarContainer.getVisibility() == View.VISIBLE) {
                            hideControlsTask = new Runnable() {
                                @Override
                                public void run() {
                                    seekBarContainer.setVisibility(GONE);
                                    playButton.setVisibility(GONE);
                                    bottomProgress.setVisibility(VISIBLE);
                                }
                            };
                            HandlerUtils.Holder.getInstance().postDelayed(hideControlsTask, 3000);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(videoInfo.getAttach().getPlay_url())) {
                        // Announces the request on the bus with this item's feed entity before
                        // this view takes over the shared player.
                        MyApplication.getBus().post(new PlayRequestEvent(flowEntity));
                        startPlay();
                    }
                }
            }
        });
    }

    private void initPlayerListeners() {
        // Registers resetState as the callback the singleton runs when it is released or
        // destroyed.
        PlayMedia3Util.INSTANCE.setReleaseListener(new PlayMedia3Util.ReleaseOrDestroyListener() {
            @Override
            public void releasedOrDestroy() {
                resetState();
            }
        });
        PlayMedia3Util.INSTANCE.setReleaseListener(new PlayMedia3Util.ReleaseOrDestroyListener() {
            @Override
            public void releasedOrDestroy() {
                resetState();
            }
        });
        videoView.setRenderListener(new ExoRenderView.DefaultRenderListener() {

            @Override
            public void onPrepared() {
                super.onPrepared();
                // Both bars use the player's duration as their maximum, so later progress values
                // are raw player positions.
                fullscreenSeekBar.setMax((int) videoView.getDuration());
                bottomProgress.setMax((int) videoView.getDuration());
            }

            @Override
            public void onReplay() {
                super.onReplay();
                fullscreenSeekBar.setProgress(0);
                bottomProgress.setProgress(0);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                super.onIsPlayingChanged(isPlaying);
                // Playing hides the cover, spinner and play button. It shows the bottom bar only
                // when the seek bar container is hidden, so at most one progress display is
                // visible.
                playing = isPlaying;
                if (isPlaying) {
                    coverView.setVisibility(GONE);
                    videoView.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                    playButton.setVisibility(View.GONE);
                    if (seekBarContainer.getVisibility() == View.VISIBLE) {
                        bottomProgress.setVisibility(GONE);
                    } else {
                        bottomProgress.setVisibility(VISIBLE);
                    }
                    // Marking the info as playing makes startPlay return early for it.
                    videoInfo.setPlaying(true);
                    videoInfo.getCurrentProgress();
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.mipmap.white_play_icon);
                }
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                // Saved progress goes back to 0, so the next startPlay seeks from the beginning.
                // Inline mode then asks for the next video, while fullscreen releases the player
                // instead.
                videoInfo.setCurrentProgress(0);
                videoInfo.setPlaying(false);
                resetState();
                if (tinyWindow) {
                    //拾取下一个
                    MyApplication.getBus().post(new PlayNextVideoEvent(flowEntity));
                } else {
                    //全屏时释放资源
                    PlayMedia3Util.INSTANCE.release();
                }
            }

            @Override
            public void onError(@NonNull PlaybackException error) {
                super.onError(error);
                Toast.makeText(context, "播放错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSeekChanged(long currentPosition, long duration, long lastPosition) {
                super.onSeekChanged(currentPosition, duration, lastPosition);
                // Stores the position, but moves the bars only when it exceeds the seek bar's
                // progress. For example, a bar at 5000 with a report of 3000 stays at 5000.
                videoInfo.setCurrentProgress((int) currentPosition);
                if (videoInfo.getCurrentProgress() > fullscreenSeekBar.getProgress()) {
                    fullscreenSeekBar.setProgress(videoInfo.getCurrentProgress());
                    bottomProgress.setProgress(videoInfo.getCurrentProgress());
                }
            }
        });
        // Makes this view the singleton's render target before the URL loads. From then on,
        // getRenderView() == videoView holds for the toggle and lifecycle checks.
        PlayMedia3Util.INSTANCE.attachRenderView(videoView, ExoRenderView.ScaleType.FIT, fitToView);
        fullscreenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both labels use mm:ss, from the bar's progress and from the player's duration.
                // seekTo runs only while the user is dragging.
                long position = progress;
                String changeTime = TimeFormatter.formatTime(position, "mm:ss");
                long videoTIme = videoView.getDuration();
                String totalTOme = TimeFormatter.formatTime(videoTIme, "mm:ss");
                timeUsedLand.setText(changeTime);
                timeTotal.setText(totalTOme);
                if (seeking) {
                    PlayMedia3Util.INSTANCE.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The pending auto-hide is held off during a drag and posted again 3000 ms after
                // release, if one exists.
                if (hideControlsTask != null) {
                    HandlerUtils.Holder.getInstance().removeCallbacks(hideControlsTask);
                }
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (hideControlsTask != null) {
                    HandlerUtils.Holder.getInstance().postDelayed(hideControlsTask, 3000);
                }
                seeking = false;
            }
        });
        // Applies the shared flag to this view: true mutes it and shows no_sound, false unmutes it
        // and shows has_sound.
        if (soundEnabled) {
            soundButton.setImageResource(R.mipmap.no_sound);
            videoView.setMute(true);
        } else {
            soundButton.setImageResource(R.mipmap.has_sound);
            videoView.setMute(false);
        }

        LogUtils.log("data.getAttach().getPlay_url()" + videoInfo.getAttach().getPlay_url());
        // Loads the item's URL into the shared player. startPlay's showLoadingState then resumes
        // it and seeks to the saved progress.
        PlayMedia3Util.INSTANCE.playUrl(videoInfo.getAttach().getPlay_url(), false);


        if (soundEnabled) {
            soundButton.setImageResource(R.mipmap.no_sound);
            videoView.setMute(true);
        } else {
            soundButton.setImageResource(R.mipmap.has_sound);
            videoView.setMute(false);
        }
        videoView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A tap toggles the controls. If they are visible, it hides them and shows the
                // bottom bar. If hidden, it cancels any pending hide, shows them (with the title
                // only in fullscreen), and while playing sets the pause icon and hides them again
                // after 3000 ms.
                if (seekBarContainer.getVisibility() == VISIBLE) {
                    seekBarContainer.setVisibility(GONE);
                    playButton.setVisibility(GONE);
                    bottomProgress.setVisibility(VISIBLE);
                    titleLand.setVisibility(GONE);
                    soundButton.setVisibility(GONE);
                } else {
                    HandlerUtils.Holder.getInstance().removeCallbacks(hideControlsTask);
                    seekBarContainer.setVisibility(VISIBLE);
                    bottomProgress.setVisibility(GONE);
                    playButton.setVisibility(VISIBLE);
                    soundButton.setVisibility(VISIBLE);
                    if (!tinyWindow) {
                        titleLand.setVisibility(VISIBLE);
                    }
                    if (playing) {
                        playButton.setImageResource(R.mipmap.video_pause);
                        hideControlsTask = new Runnable() {
                            @Override
                            public void run() {
                                seekBarContainer.setVisibility(GONE);
                                playButton.setVisibility(GONE);
                                bottomProgress.setVisibility(VISIBLE);
                                titleLand.setVisibility(GONE);
                                soundButton.setVisibility(GONE);
                            }
                        };
                        HandlerUtils.Holder.getInstance().postDelayed(hideControlsTask, 3000);
                    } else {
                        playButton.setImageResource(R.mipmap.white_play_icon);
                    }
                    // The bottom bar ends up hidden on both paths of the show branch.
                    bottomProgress.setVisibility(GONE);
                }
            }
        });
    }


    public void startPlay() {
        // Returns early when the info is already marked playing, so a second call does not restart
        // it.
        if (videoInfo.isPlaying()) {
            return;
        }
        // Order matters: release the shared player, register this view's callbacks, render target
        // and URL, then show the loading UI and resume.
        PlayMedia3Util.INSTANCE.release();
        initPlayerListeners();
        showLoadingState();
    }


    /**
     * Keeps the cover on top and the render view invisible, with the spinner showing, until
     * onIsPlayingChanged(true) swaps them. It resumes from the saved progress: a stored 12000
     * restarts at 12000, while both bars start at 0.
     */
    public final void showLoadingState() {
        playButton.setVisibility(View.GONE);
        coverView.setVisibility(VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(VISIBLE);
        seekBarContainer.setVisibility(View.GONE);
        PlayMedia3Util.INSTANCE.resume();
        PlayMedia3Util.INSTANCE.seekTo(videoInfo.getCurrentProgress());
        fullscreenSeekBar.setProgress(0);
        bottomProgress.setProgress(0);
    }

    /**
     * Clears the info's playing and need-play flags, releases the shared player and returns this
     * view to the idle UI.
     */
    public void stopPlayback() {
        videoInfo.setPlaying(false);
        videoInfo.setNeedPlay(false);
        PlayMedia3Util.INSTANCE.release();
        coverView.setVisibility(VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        playButton.setVisibility(VISIBLE);
        resetState();
    }

    public boolean isTinyWindow() {
        return tinyWindow;
    }

    public void enterFullscreen() {
        // Hides the status and navigation bars and forces landscape before the view moves.
        WindowUtils.setStatusBarVisible(ActivityUtils.getCurrentActivity(), false);
        WindowUtils.setNavigationBarVisible(ActivityUtils.getTopActivity(), false);
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup parent = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        // From inline mode, the parent (which must be a ViewGroup) and the layout params are saved
        // before detaching. Otherwise the view is already in the content root and is only removed
        // there before being re-added.
        if (tinyWindow) {
            originalParent = (ViewGroup) getParent();
            originalLayoutParams = getLayoutParams();
            originalParent.removeView(this);
        } else {
            parent.removeView(this);
        }
        fullscreenButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams leftMarginLayoutParams =
                (LinearLayout.LayoutParams) timeUsedLand.getLayoutParams();
        // Landscape insets of 50 dp. exitFullscreen sets 10 dp and 5 dp for the time labels and 0
        // for the sound button. The casts require those views' parents in the layout to be
        // LinearLayout and RelativeLayout.
        leftMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 50);
        LinearLayout.LayoutParams rightMarginLayoutParams =
                (LinearLayout.LayoutParams) timeTotal.getLayoutParams();
        rightMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 50);

        RelativeLayout.LayoutParams rightSound =
                (RelativeLayout.LayoutParams) soundButton.getLayoutParams();
        rightSound.topMargin = DensityUtils.dp2px(context, 50);
        rightSound.rightMargin = DensityUtils.dp2px(context, 50);
        landLayout.setVisibility(View.VISIBLE);
        // Added to the content root so it fills it.
        parent.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tinyWindow = false;
    }

    public void exitFullscreen() {
        WindowUtils.setStatusBarVisible(ActivityUtils.getCurrentActivity(), true);
        WindowUtils.setNavigationBarVisible(ActivityUtils.getTopActivity(), true);
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ViewGroup parent = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        // Restores the bars and portrait orientation, then moves back. This needs an earlier
        // enterFullscreen from inline mode, because originalParent and originalLayoutParams come
        // only from there.
        parent.removeView(this);

        fullscreenButton.setVisibility(View.VISIBLE);
        timeUsedLand.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams timeUseRightMarginLayoutParams =
                (LinearLayout.LayoutParams) timeUsedLand.getLayoutParams();
        timeUseRightMarginLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
        timeTotal.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams leftMarginLayoutParams =
                (LinearLayout.LayoutParams) timeTotal.getLayoutParams();
        leftMarginLayoutParams.rightMargin = DensityUtils.dp2px(context, 5);
        RelativeLayout.LayoutParams rightSound =
                (RelativeLayout.LayoutParams) soundButton.getLayoutParams();
        rightSound.topMargin = DensityUtils.dp2px(context, 0);
        rightSound.rightMargin = DensityUtils.dp2px(context, 0);
        landLayout.setVisibility(View.GONE);
        originalParent.addView(this, originalLayoutParams);
        tinyWindow = true;
    }

    /**
     * Needs videoInfo to be set. It clears both info flags and local state, cancels any pending
     * auto-hide, and hides the sound button with its icon reset to no_sound whatever the shared
     * flag is.
     */
    public final void resetState() {
        videoInfo.setPlaying(false);
        videoInfo.setNeedPlay(false);
        seeking = false;
        playing = false;
        playButton.setVisibility(VISIBLE);
        coverView.setVisibility(VISIBLE);
        videoView.setVisibility(INVISIBLE);

        soundButton.setVisibility(GONE);

        if (hideControlsTask != null) {
            HandlerUtils.Holder.getInstance().removeCallbacks(hideControlsTask);
        }
        // Refreshes the landscape title from the bound info.
        titleLand.setText(videoInfo.getTitle());

        playButton.setImageResource(R.mipmap.white_play_icon);
        seekBarContainer.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);
        soundButton.setVisibility(GONE);
        soundButton.setImageResource(R.mipmap.no_sound);
        fullscreenSeekBar.setProgress(0);
        bottomProgress.setProgress(0);
        progressView.setVisibility(GONE);
    }

    public void setData(ContentPayVideoInfo info, InfoFlowVideoEntity infoFlowVideoEntity) {
        this.videoInfo = info;
        this.flowEntity = infoFlowVideoEntity;
        // The tag is the object compared by identity in the play button handler.
        videoView.setTag(info);
        setupPlayer();
    }

    /**
     * Only sets the flag; it does not move the view or change the layout.
     */
    public void setTinyWindow(boolean tinyWindow) {
        this.tinyWindow = tinyWindow;
    }

    /**
     * Only the current render target resumes the player. Other views leave it alone, as in
     * onPause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogUtils.log("OnLifecycleEventonresume" + videoInfo.getTitle());
        if (!playing) {
            if (PlayMedia3Util.INSTANCE.getRenderView() == videoView) {
                PlayMedia3Util.INSTANCE.resume();
            }
        }
    }

    /**
     * Pausing the activity stops the shared player only if this view is playing and is its render
     * target. onResume restarts it under the same target check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (playing) {
            if (PlayMedia3Util.INSTANCE.getRenderView() == videoView) {
                PlayMedia3Util.INSTANCE.stop();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (playing) {
            if (PlayMedia3Util.INSTANCE.getRenderView() == videoView) {
                PlayMedia3Util.INSTANCE.stop();
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. It
     * returns null for a null context or when the chain ends elsewhere: an Application is a
     * ContextWrapper whose base is not a wrapper, so it yields null.
     */
    public static Activity getActivityFromContext(Context context) {
        // 判断传入的 context 是否为 null
        if (context == null) {
            return null;
        }
        // 判断 context 是否是 Activity 类型
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // 如果 context 是 ContextWrapper 类型，递归获取其 baseContext
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getActivityFromContext(baseContext);
        }
        // 如果 context 不是 Activity 类型且无法通过 ContextWrapper 获取 Activity，返回 null
        return null;
    }

}
