/*
 * Hands X5 resource interception to the activity: the request-object form returns the activity's
 * response, while the URL-string form only notifies the activity.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import webclient.InterceptRequestHandler;

public class ResourceInterceptor implements InterceptRequestHandler {
    public final SystemWebviewActivity activity;

    public ResourceInterceptor(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return activity.interceptTbsRequest(request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
        // runOnUiThread moves handleInterceptUrl onto the main thread because this callback can
        // arrive on another thread; returning null lets the engine load the URL normally.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ResourceInterceptor.this.activity.handleInterceptUrl(url);
            }
        });
        return null;
    }
}
