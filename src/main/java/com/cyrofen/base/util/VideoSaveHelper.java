/*
 * Copies a video file into the device's shared Movies collection on a background thread, then
 * posts the outcome to the main looper through the callback. saveToGallery checks the path and
 * runs save. On API 29 and later, save inserts a MediaStore row; before that, it writes a file
 * into the public Movies directory and asks for a media scan. Both routes use copy for the byte
 * transfer. No state is kept between calls, and each call starts its own thread.
 */
package com.cyrofen.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a local video file to the phone's gallery (Movies on Android 10+ through MediaStore, the
 * public Movies folder plus a media scan before), off the main thread; the callback hears the
 * result on the main thread.
 */
public final class VideoSaveHelper {

    private VideoSaveHelper() {
    }

    /**
     * The thread captures only the application context, not the one passed in. A null path, or a
     * path that is not a regular file, skips save and reports failure. A null callback means the
     * result is dropped after the work is done.
     */
    public static void saveToGallery(final Context context, final String path, final VideoUtils.SaveCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = path != null && new File(path).isFile() && save(app, new File(path));
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            });
        }, "VideoSaveHelper").start();
    }

    private static boolean save(Context context, File source) {
        // The display name is the current millisecond time plus the source's extension. For
        // example, source clip.mov at time 1234 gives VID_1234.mov.
        String name = "VID_" + System.currentTimeMillis() + suffix(source.getName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                // IS_PENDING 1 keeps the new entry hidden from other apps while bytes are written.
                // It is set back to 0 only after copy returns without throwing.
                values.put(MediaStore.Video.Media.IS_PENDING, 1);
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        // A row was already inserted, so it is deleted when no output stream can
                        // be opened for it.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    copy(in, out);
                }
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return true;
            }
            // Before API 29 the file goes straight into the public Movies directory, which is
            // created when absent. If it cannot be created, the save fails.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File target = new File(dir, name);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            // The scan has no completion callback, so true is returned before the gallery has
            // indexed the file.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"video/mp4"}, null);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // The dot is kept: "a.mp4" gives ".mp4", and "x.tar.gz" gives ".gz". A name with no dot
        // falls back to ".mp4".
        return dot >= 0 ? fileName.substring(dot) : ".mp4";
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 64 KiB chunks until read returns -1, writing only the n bytes actually read.
        // The streams are closed by the callers' try-with-resources blocks.
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
