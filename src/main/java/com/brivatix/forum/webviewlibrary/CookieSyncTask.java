/*
 * Runnable that calls SystemCookieUtil.syncBBSCookie with the activity and a URL captured at
 * construction.
 */
package com.brivatix.forum.webviewlibrary;

import com.brivatix.forum.js.system.SystemCookieUtil;

public class CookieSyncTask implements Runnable {
    public final SystemWebviewActivity activity;
    public final String url;

    public CookieSyncTask(SystemWebviewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // String concatenation turns a null url into the text "null", so the util never receives a
        // null reference.
        SystemCookieUtil.syncBBSCookie(activity, "" + url);
    }
}
