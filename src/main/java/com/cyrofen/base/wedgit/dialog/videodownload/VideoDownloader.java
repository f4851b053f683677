/*
 * Fetches a url with one shared OkHttpClient into a cache file named from the url, and reports the
 * result to a DownloadCallback. download() checks the url and the cache, builds the call and hands
 * it to the callback. It then streams the body into a ".part" file and renames that file into
 * place only when it is complete. A cache hit or a rejected url is reported synchronously on the
 * caller's thread; other results arrive on okhttp's callback thread.
 */
package com.cyrofen.base.wedgit.dialog.videodownload;

import androidx.annotation.NonNull;

import com.wangjing.utilslibrary.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads videos into the app's cache (cache/video, named after the url); a video already
 * there is handed back at once. Progress and the result go to the DownloadCallback, from the
 * download thread.
 */
public final class VideoDownloader {

    /**
     * A single instance, so every caller shares the client and its connection pool.
     */
    private static final VideoDownloader INSTANCE = new VideoDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static VideoDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Names the file by the hex of the url's String hash, so a hash of -1 gives "ffffffff.mp4".
     */
    public static File fileFor(String url) {
        File dir = new File(ActivityUtils.getAppContext().getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public void download(final String url, final DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onDownloadFailure("no url");
            return;
        }
        final File target = fileFor(url);
        // A non-empty file counts as a finished download, because partial data only ever sits
        // under the ".part" name.
        if (target.isFile() && target.length() > 0) {
            callback.onDownloadSuccess(target.getAbsolutePath());
            return;
        }
        Call call;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            callback.onDownloadFailure(String.valueOf(e.getMessage()));
            return;
        }
        // Handed out before enqueue, so the caller can cancel even before any response arrives.
        callback.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                // Separates a cancelled call from a real network error.
                if (c.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status such as 404 is reported as "http 404".
                if (!response.isSuccessful() || body == null) {
                    callback.onDownloadFailure("http " + response.code());
                    return;
                }
                File part = new File(target.getPath() + ".part");
                // This is -1 when the server sends no length, and it is passed on unchanged.
                long total = body.contentLength();
                long read = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    // Each chunk of up to 16 KB triggers one progress call with the running total.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        read += n;
                        callback.onDownloadProgress(read, total, false);
                    }
                } catch (IOException e) {
                    // The partial file is deleted so a later call cannot mistake it for a result;
                    // a cancel during the body read also lands here and is reported as a failure,
                    // not through onCancel.
                    part.delete();
                    callback.onDownloadFailure(String.valueOf(e.getMessage()));
                    return;
                }
                // The rename makes the complete file appear under its cache name in one step.
                if (!part.renameTo(target)) {
                    callback.onDownloadFailure("cannot save");
                    return;
                }
                // The final progress call, with isComplete true, comes only after the file is in
                // place.
                callback.onDownloadProgress(read, total, true);
                callback.onDownloadSuccess(target.getAbsolutePath());
            }
        });
    }
}
