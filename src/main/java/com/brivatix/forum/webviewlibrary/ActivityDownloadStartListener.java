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
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        Uri parse = Uri.parse("" + str);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
