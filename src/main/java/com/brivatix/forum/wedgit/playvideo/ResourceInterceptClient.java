/*
 * Lets the offline H5 manager answer X5 resource requests. A non-null response from
 * OfflineH5Manager is served in place of the network load, and null lets the engine load normally.
 */
package com.brivatix.forum.wedgit.playvideo;

import com.brivatix.forum.weboffonline.OfflineH5Manager;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import webclient.InterceptRequestHandler;

public class ResourceInterceptClient implements InterceptRequestHandler {

    private final WebViewPlayView playView;

    public ResourceInterceptClient(WebViewPlayView playView) {
        this.playView = playView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String s) {
        // The URL-string variant never intercepts; only the request-object variant consults the
        // offline manager.
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webResourceRequest) {
        return OfflineH5Manager.INSTANCE.interceptX5Request(webResourceRequest);
    }
}
