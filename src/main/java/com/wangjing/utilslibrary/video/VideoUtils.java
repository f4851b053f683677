/*
 * Inspects a local video through a MediaMetadataRetriever that each of the three readers creates,
 * uses once and releases in a finally block, so a failing path yields 0, a 0,0 pair or null
 * instead of an exception. parse turns missing or non-numeric metadata into 0. isVideo decides by
 * the file extension alone, without opening the file.
 */
package com.wangjing.utilslibrary.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Pair;
import android.webkit.MimeTypeMap;

/**
 * Reads size, duration and a first frame of a local video file.
 */
public class VideoUtils {

    /** Told whether saving a video to the gallery worked. */
    public interface SaveCallback {
        void onSuccess();

        void onFailure();
    }

    /** Told whether saving a video worked. */
    public interface OnSaveListener {
        void onSuccess();

        void onFail();
    }

    /** Width and height as displayed (swapped when the video is rotated 90 or 270 degrees); 0,0 when unreadable. */
    public static Pair<Integer, Integer> getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Rotation metadata makes the size match what is shown: a 1920x1080 clip tagged 90
            // returns (1080, 1920), while other angles keep the stored order.
            if (rotation == 90 || rotation == 270) {
                return new Pair<>(height, width);
            }
            return new Pair<>(width, height);
        } catch (Exception e) {
            return new Pair<>(0, 0);
        } finally {
            // Runs after the return value is computed, so the retriever is freed on success and on
            // failure alike.
            release(retriever);
        }
    }

    /** Duration in milliseconds; 0 when unreadable. */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    public static int getDuration(String path) {
        return getVideoDuration(path);
    }

    /** The first frame, or null when unreadable. */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The time is in microseconds; the retriever picks a frame at or near the start and
            // may itself return null.
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /** True when the file name's extension is a video type. */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        // getFileExtensionFromUrl returns an empty string for names it rejects, such as ones with
        // spaces. The text after the last dot is then used instead, so "/sdcard/my clip.MP4" gives
        // "MP4", lowercased to "mp4" for the lookup.
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if (ext == null || ext.isEmpty()) {
            int dot = path.lastIndexOf('.');
            ext = dot >= 0 ? path.substring(dot + 1) : "";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mime != null) {
            // A known MIME type settles the answer, so "a.jpg" is false; the fixed list below is
            // checked only when the platform knows no type.
            return mime.startsWith("video/");
        }
        return ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("mov")
                || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("flv");
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
