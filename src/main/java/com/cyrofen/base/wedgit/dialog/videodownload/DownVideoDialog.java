/*
 * Shows a progress dialog while a video is fetched through VideoDownloader and then stored in the
 * gallery by VideoSaveHelper. show records the url, and onCreateDialog builds the progress views
 * and starts the download. The download callbacks post UI work to the main handler and finish
 * through close(). The okhttp call received at start is kept so the cancel button can abort it,
 * and a cancelled call ends in onCancel, which also closes.
 */
package com.cyrofen.base.wedgit.dialog.videodownload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyrofen.base.util.VideoSaveHelper;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import okhttp3.Call;

/**
 * Saves a video of a share sheet to the gallery: show(manager, videoUrl) downloads it
 * (VideoDownloader, with its progress) and then saves it (VideoSaveHelper); "取消" stops the
 * download.
 */
public class DownVideoDialog extends DialogFragment {

    /**
     * Download callbacks arrive off the main thread, and this handler moves view updates back onto
     * it.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private String videoUrl;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Set by onStartDownload; it stays null when the file came from the cache or the url was
     * rejected.
     */
    private Call call;

    /** Downloads and saves the video at videoUrl. */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String videoUrl) {
        // The url is stored before show so onCreateDialog, which starts the download, can read it;
        // while the dialog is already shown, only the field changes and no new download starts.
        this.videoUrl = videoUrl;
        if (!isAdded()) {
            super.show(manager, "DownVideoDialog");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(context, 20);
        box.setPadding(pad, pad, pad, 0);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is shown as a percentage from 0 to 100.
        progressBar.setMax(100);
        progressText = new TextView(context);
        progressText.setText("正在下载视频...");
        box.addView(progressBar);
        box.addView(progressText);
        // Back presses and outside taps cannot dismiss the dialog; only the cancel button or a
        // result closes it.
        setCancelable(false);
        // The download starts when the dialog is built, and it gets the application context so the
        // toasts still work after the dialog is gone.
        download(context.getApplicationContext());
        return new AlertDialog.Builder(context)
                .setView(box)
                .setNegativeButton("取消", (dialog, which) -> {
                    // If no call has been set yet there is nothing to abort, and the button simply
                    // dismisses the dialog.
                    if (call != null) {
                        call.cancel();
                    }
                })
                .create();
    }

    private void download(final Context appContext) {
        VideoDownloader.getInstance().download(videoUrl, new DownloadCallback() {
            @Override
            public void onStartDownload(Call started) {
                call = started;
            }

            @Override
            public void onDownloadProgress(long sofar, long total, boolean isComplete) {
                main.post(() -> {
                    // An unknown length arrives as total -1 and shows no percent; the product is
                    // computed in long, so 3,000,000 of 12,000,000 bytes gives 25% without
                    // overflow.
                    if (progressBar != null && total > 0) {
                        int percent = (int) (sofar * 100 / total);
                        progressBar.setProgress(percent);
                        progressText.setText("正在下载视频 " + percent + "%");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(String path) {
                // Runs on whichever thread delivered the success: the download thread, or the
                // caller's thread for a cached file.
                VideoSaveHelper.saveToGallery(appContext, path, new VideoUtils.SaveCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(appContext, "视频已保存到相册", Toast.LENGTH_SHORT).show();
                        close();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                        close();
                    }
                });
            }

            @Override
            public void onDownloadFailure(String msg) {
                main.post(() -> {
                    Toast.makeText(appContext, "下载失败", Toast.LENGTH_SHORT).show();
                    close();
                });
            }

            @Override
            public void onCancel() {
                // A cancel ends here rather than in onDownloadFailure, so no failure toast is
                // shown.
                main.post(DownVideoDialog.this::close);
            }
        });
    }

    private void close() {
        // Skips dismissal once the fragment is gone, for example after the screen closed
        // mid-download; state loss is allowed because results can arrive after
        // onSaveInstanceState.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
