/*
 * Handles a WebView download request by passing its URL to any activity that can view it, and does
 * nothing when no activity can.
 */
package com.brivatix.forum.webviewlibrary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/** 监听到下载 */
public class DownloadStartListener implements DownloadListener {
    public final SystemWebViewFragment fragment;

    public DownloadStartListener(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // 用户点击下载按钮执行的逻辑
        Uri uri = Uri.parse(url + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = fragment.context.getPackageManager();
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when nothing handles the VIEW intent. Only the URL is used; userAgent, mimetype
        // and the other arguments are ignored.
        if (intent.resolveActivity(packageManager) == null) return;
        fragment.startActivity(intent);
    }
}
