package com.quadalio.qfim.http.download;

/**
 * Told how a file download goes; onSuccess gets the path it was saved to.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String reason);
}
