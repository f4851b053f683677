package com.cyrofen.base.util;

import android.content.Context;

import com.wangjing.utilslibrary.video.VideoUtils;

/**
 * Saves a local video file to the phone's gallery (VideoSaveHelper); the listener hears the result
 * on the main thread.
 */
public final class VideoSaveUtils {

    private VideoSaveUtils() {
    }

    public static void saveVideo(Context context, String path, final VideoUtils.OnSaveListener listener) {
        VideoSaveHelper.saveToGallery(context, path, new VideoUtils.SaveCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFail();
            }
        });
    }
}
