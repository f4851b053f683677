package com.cyrofen.base.wedgit.dialog.videodownload;

import okhttp3.Call;

/**
 * The course of a file download: started (the call can cancel it), progress, the saved path or
 * the failure.
 */
public interface DownloadCallback {
    void onStartDownload(Call call);

    void onDownloadProgress(long sofar, long total, boolean isComplete);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String msg);
}
