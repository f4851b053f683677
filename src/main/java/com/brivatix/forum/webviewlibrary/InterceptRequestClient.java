/*
 * Intercepts WebView resource requests. The request-object variant answers with
 * OfflineH5Manager.interceptX5Request's result and, when an activity is attached, also posts
 * main-frame logging and a cookie sync to the UI thread. The URL-string variant always returns
 * null.
 */
package com.brivatix.forum.webviewlibrary;

import android.app.Activity;

import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.weboffonline.OfflineH5Manager;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.wangjing.utilslibrary.LogUtils;

import webclient.InterceptRequestHandler;

/**
 * 拦截请求
 */
public class InterceptRequestClient implements InterceptRequestHandler {
    public final SystemWebViewFragment fragment;

    public InterceptRequestClient(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Without an attached activity nothing can be posted to the UI thread, so only the offline
        // lookup runs.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return OfflineH5Manager.INSTANCE.interceptX5Request(request);
        }
        // When called off the UI thread, runOnUiThread queues the Runnable, so the logging and
        // cookie sync may run after the response below has been returned; neither affects that
        // response.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                String url = "" + request.getUrl().toString();
                // Only top-level page loads are logged, not subresources.
                if (request.isForMainFrame()) {
                    HijackLogger.logMainFrame(url, request.getMethod());
                }
                // cookie同步
                SystemCookieUtil.syncBBSCookie(fragment.context, url);
            }
        });
        return OfflineH5Manager.INSTANCE.interceptX5Request(request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Activity activity = fragment.getActivity();
        // Returning null lets the WebView load the URL itself.
        if (activity == null) {
            return null;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        return null;
    }

}
