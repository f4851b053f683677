package com.cyrofen.base.wedgit.dialog.videodownload;

import okhttp3.Call;

/**
 * The course of a file download: started (the call can cancel it), progress, the saved path or
 * the failure. A listener implements the steps it needs.
 */
public interface DownloadCallback {
    default void onStartDownload(Call call) {
    }

    default void onDownloadProgress(long sofar, long total, boolean isComplete) {
    }

    default void onDownloadSuccess(String path) {
    }

    default void onDownloadFailure(String msg) {
    }

    /** The download was cancelled through its call. */
    default void onCancel() {
    }
}
