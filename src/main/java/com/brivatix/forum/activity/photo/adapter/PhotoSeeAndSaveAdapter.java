/*
 * Backs a ViewPager of attachments, building a zoomable photo page or a video page for each item,
 * and finishes the activity on taps. Pages go into a position-keyed cache that instantiateItem
 * fills and destroyItem clears. A video page sizes its cover to the screen, then starts at once if
 * its URL equals the URL given at construction, or otherwise waits for a play tap. playVideo
 * notifies the caller's handler, downloads remote files through VideoDownloader while a progress
 * ring shows, and startPlayback plays the file on the UI thread. PlaybackStopListener brings back
 * the cover and play button when playback stops, and all pages share the two dialogs.
 */
package com.brivatix.forum.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.R;
import com.brivatix.forum.photoview.PhotoImageView.PhotoImageView;
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog;
import com.brivatix.forum.wedgit.dialog.SaveVideoDialog;
import com.brivatix.forum.wedgit.listVideo.widget.CircleProgressView;
import com.brivatix.forum.wedgit.listVideo.widget.TextureVideoView;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.wedgit.dialog.videodownload.DownloadCallback;
import com.cyrofen.base.wedgit.dialog.videodownload.VideoDownloader;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import photolistener.OnFileReadyListener;
import gesture.OnTapListener;

import fileprovider.UriUtils;

import phototap.OnOutsidePhotoTapListener;

public class PhotoSeeAndSaveAdapter extends PagerAdapter {

    /**
     * URL of the video to start without a tap; it is cleared after the first match, so the page
     * does not start again by itself when recreated.
     */
    private String currentVideoUrl;
    private Context mContext;
    Activity mActivity;
    /**
     * Views by pager position, so destroyItem can find the view it must detach; it holds the pages
     * instantiated and not yet destroyed.
     */
    private final SparseArray<View> viewCache;

    /**
     * Caller's handler, sent a message with what = 1 and the video view each time playback is
     * requested.
     */
    private final Handler handler;
    /**
     * Backing list, which grows only through addAttaches; its order defines the pager positions
     * and getCount.
     */
    private final List<AttachesEntity> attaches = new ArrayList<>();
    private final Drawable placeholder;
    private final Drawable blackBackground;
    /**
     * One long-press image dialog for all photo pages; each long press loads that page's image URL
     * into it.
     */
    private final LongClickImageDialog saveDialog;
    /**
     * One video options dialog for all video pages; startPlayback rebinds it to the path it plays,
     * so it refers to the most recently started video.
     */
    private final SaveVideoDialog optionsDialog;

    public PhotoSeeAndSaveAdapter(Context context, Activity activity,
                                  Handler handler, String currentVideoUrl) {
        this.mContext = context;
        this.mActivity = activity;
        this.handler = handler;
        this.currentVideoUrl = currentVideoUrl;
        this.viewCache = new SparseArray<>();
        placeholder = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackBackground = ContextCompat.getDrawable(context,R.color.black);

        saveDialog = new LongClickImageDialog(context);
        optionsDialog = new SaveVideoDialog(context);
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        // The view is looked up by position rather than taken from object; the two match because
        // instantiateItem stores and returns the same view for that position.
        View view = viewCache.get(position);
        viewCache.remove(position);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return attaches.size();
    }

    /**
     * Appends rather than replaces, so earlier positions keep their items; notifyDataSetChanged
     * lets the pager pick up the new count.
     */
    public void addAttaches(List<AttachesEntity> lists) {
        attaches.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Builds a photo page on which a single tap on the photo, or a tap outside it, closes the
     * activity.
     */
    private View createPhotoView(final String url) {
        final PhotoImageView photoView = new PhotoImageView(mContext, null);
        photoView.loadImage(url);
        photoView.setOnTapListener(new OnTapListener() {
            @Override
            public void onTap() {
                mActivity.finish();
            }
        });
        photoView.setOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                mActivity.finish();
            }
        });
        // The long-press listener is attached only once the image file is ready, so the dialog
        // always gets the URL reported with the loaded file.
        photoView.setOnFileReadyListener(new OnFileReadyListener() {
            @Override
            public void onFileReady(File file, final String imageUrl) {
                photoView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                    @Override
                    public void onImageLongClick() {
                        saveDialog.loadImageUrl(imageUrl);
                    }
                });
            }
        });
        return photoView;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // An empty video URL marks an image item and anything else a video page; the big URL is
        // the photo source for images and the cover for videos.
        final AttachesEntity entity = attaches.get(position);
        final String url;
        url = entity.getBig_url();
        View view = null;
        if (StringUtils.isEmpty(entity.getVideo_url())) {
            //图片
            view = createPhotoView(url);
        } else {
            //视频
            try {
                view = createVideoView(entity);
            } catch (Exception e) {
            }
        }

        // The cache entry and the returned key are the same view, which isViewFromObject relies
        // on.
        viewCache.put(position, view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view == object;
    }

    /**
     * Builds a video page from the inflated layout: a video view, a cover, a progress ring, a play
     * button and a root container whose tap closes the activity.
     */
    private View createVideoView(final AttachesEntity entity) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_see_save_video, null);
        final TextureVideoView videoView = view.findViewById(R.id.videoview_display);
        final ImageView cover = view.findViewById(R.id.sdv_cover);
        final CircleProgressView progressView = view.findViewById(R.id.circleProgressView);
        final RelativeLayout container = view.findViewById(R.id.rl_root);
        final ImageView playButton = view.findViewById(R.id.imv_play);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }

            @Override
            public void onPrepared(MediaPlayer mp) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.d("onCompletion");
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(mContext, "播放出错，错误码 " + what, Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // When the first frame renders, the cover fades out over 500 ms so the video shows
                // through; the visibility check skips the fade when the cover is already hidden.
                // Both paths return false.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (cover.getVisibility() == View.VISIBLE) {
                        Logger.d("ready to start");
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
                        alphaAnimation.setDuration(500);
                        cover.startAnimation(alphaAnimation);
                        cover.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
                return false;
            }
        });
        // The cover is sized before its image is set, so it keeps the item's aspect ratio within
        // the screen.
        fitImageToScreen(entity, cover);
        if (!StringUtils.isEmpty(entity.getBig_url())) {
            cover.setImageURI(UriUtils.toUri(mContext, entity.getBig_url()));
            cover.setVisibility(View.VISIBLE);
        }
        // Only the page whose video URL matches the launch URL starts at once; clearing
        // currentVideoUrl after the first match means that swiping back later shows the play
        // button instead.
        if (!StringUtils.isEmpty(currentVideoUrl) && entity.getVideo_url().equals(currentVideoUrl)) {
            playButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            playVideo(videoView, progressView, container, entity, playButton);
            currentVideoUrl = "";
        } else {
            playButton.setVisibility(View.VISIBLE);
            // Manual start shows the progress ring and hides the button before calling playVideo,
            // which may download the file first.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressView.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    playVideo(videoView, progressView, container, entity, playButton);
                }
            });
        }
        // Each page gets its own stop listener holding its views, so a stop restores this page's
        // cover and play button.
        PlaybackStopListener stopListener = new PlaybackStopListener(this, entity,cover,playButton,videoView,progressView,container);
        videoView.setVideoPlayStopCallback(stopListener);
        // The play button is hidden through runOnUiThread, so the view change runs on the UI
        // thread whichever thread reports the start.
        videoView.setVideoPlayStartCallback(new TextureVideoView.VideoStartCallback() {
            @Override
            public void onStartCallback() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playButton.setVisibility(View.GONE);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Shared entry for the first play and for retries from RetryClickListener, hence
     * package-private; it notifies the handler first, then chooses download or direct play by URL
     * prefix.
     */
    void playVideo(TextureVideoView videoView, CircleProgressView progressView, RelativeLayout container, AttachesEntity entity, ImageView playButton) {
        Message message = new Message();
        message.what = 1;
        message.obj = videoView;
        handler.sendMessage(message);
        // remote videos are downloaded first, local paths play directly
        if (entity.getVideo_url().startsWith("http")) {
            // A download failure closes the whole activity rather than leaving the page waiting.
            VideoDownloader.getInstance().download(entity.getVideo_url(), new DownloadCallback() {
                @Override
                public void onDownloadSuccess(String path) {
                    startPlayback(path, videoView, progressView, container, entity, playButton);
                }

                @Override
                public void onDownloadFailure(String msg) {
                    mActivity.finish();
                }

                @Override
                public void onDownloadProgress(long sofar, final long total, boolean isComplete) {
                    // post moves the update onto the ring's UI thread; the fraction is bytes so
                    // far over total, so 256 of 1024 bytes gives 0.25.
                    progressView.post(new Runnable() {
                        @Override
                        public void run() {
                            progressView.setProgress(sofar * 1.0f / total);
                            LogUtils.d("progress>>>" + sofar * 1.0f / total);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onStartDownload(Call call) {

                }
            });
        } else {
            startPlayback(entity.getVideo_url(), videoView, progressView, container, entity, playButton);
        }
    }

    /**
     * Runs its work on the UI thread because the download callback can reach it. It sizes the
     * video view, hides the progress ring, plays from the given path, and wires a tap to close the
     * activity and a long press to the options dialog bound to this path.
     */
    private void startPlayback(final String url, final TextureVideoView videoView, final CircleProgressView progressView, final RelativeLayout container, final AttachesEntity entity, final ImageView playButton) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fitVideoToScreen(entity, videoView);
                progressView.setVisibility(View.GONE);
                videoView.setVideoPath(url);
                videoView.start();
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.finish();

                    }
                });
                optionsDialog.bindVideoUrl(url);
                container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        optionsDialog.show();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Scales the cover to the screen and keeps the item's aspect ratio: height fills the screen
     * when the item is taller for its width than the screen, otherwise width does. On a 1080x1920
     * screen, a 1000x500 item gets 1080x540 and a 500x2000 item gets 480x1920.
     */
    private void fitImageToScreen(AttachesEntity entity, final View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display size, including areas taken by system bars.
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int videoWidth = entity.getWidth();
        int videoHeight = entity.getHeight();
        // unknown dimensions fall back to the screen size
        if (videoHeight == 0 || videoWidth == 0) {
            videoWidth = displayMetrics.widthPixels;
            videoHeight = displayMetrics.heightPixels;
        }
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        int layoutWidth, layoutHeight;
        if (((float) videoHeight) / videoWidth > ((float) screenHeight) / screenWidth) {
            layoutHeight = screenHeight;
            layoutWidth = (int) ((float) videoWidth * ((float) screenHeight) / (float) videoHeight);
        } else {
            layoutWidth = screenWidth;
            layoutHeight = (int) ((float) videoHeight * ((float) screenWidth) / (float) videoWidth);
        }

        // Changes the layout params the inflated layout already supplies, and setLayoutParams then
        // applies the new size.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutHeight;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same fit rule as fitImageToScreen to the video view once playback begins, using
     * the entity's width and height as given.
     */
    private void fitVideoToScreen(AttachesEntity entity, final TextureVideoView videoView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        final int videoWidth = entity.getWidth();
        final int videoHeight = entity.getHeight();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        int layoutWidth, layoutHeight;
        if (((float) videoHeight) / videoWidth > ((float) screenHeight) / screenWidth) {
            layoutHeight = screenHeight;
            layoutWidth = (int) ((float) videoWidth * ((float) screenHeight) / (float) videoHeight);
        } else {
            layoutWidth = screenWidth;
            layoutHeight = (int) ((float) videoHeight * ((float) screenWidth) / (float) videoWidth);
        }

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutHeight;
        Logger.d("screen width:" + mContext.getResources().getDisplayMetrics().widthPixels);
        Logger.d("video width:" + layoutParams.width);
        Logger.d("video height:" + layoutParams.height);
        videoView.setLayoutParams(layoutParams);
    }
}
