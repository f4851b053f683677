/*
 * Decodes the image at path on the calling thread through the activity's decodeScaledResult, then
 * posts a PostDecodeRunnable with the Result, which may be null, to the handler from HandlerUtils.
 */
package com.brivatix.forum.activity.photo;

import com.google.zxing.Result;
import com.wangjing.utilslibrary.HandlerUtils;

public class DecodeRunnable implements Runnable {
    public final CaptureActivity activity;
    public final String path;
    public final boolean needCrop;

    public DecodeRunnable(final CaptureActivity activity, String path, boolean needCrop) {
        this.activity = activity;
        this.path = path;
        this.needCrop = needCrop;
    }

    @Override
    public void run() {
        Result result = activity.decodeScaledResult(path);
        HandlerUtils.HandlerUtilsHolder.getInstance().post(
                new PostDecodeRunnable(this, result)
        );
    }
}
