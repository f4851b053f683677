/*
 * Hands a WebView download to an app that can view its url: it builds an ACTION_VIEW intent and
 * starts it only when some activity resolves it, so nothing happens when none does.
 */
package com.brivatix.forum.webviewlibrary;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/** The SystemWebviewActivity counterpart of DownloadStartListener (which serves SystemWebViewFragment). */
public class ActivityDownloadStartListener implements DownloadListener {
    public final SystemWebviewActivity activity;

    public ActivityDownloadStartListener(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Joining with "" turns a null url into the string "null" before parsing.
        Uri uri = Uri.parse("" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
