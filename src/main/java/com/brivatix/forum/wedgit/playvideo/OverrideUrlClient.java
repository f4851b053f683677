/*
 * Sends X5 navigation decisions to WebViewPlayView. The URL-string variant uses handleUrl, which
 * claims every URL. The request variant uses handleX5Request, whose answer depends on the Android
 * version.
 */
package com.brivatix.forum.wedgit.playvideo;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import webclient.UrlOverrideHandler;

public class OverrideUrlClient implements UrlOverrideHandler {
    private final WebViewPlayView playView;

    public OverrideUrlClient(WebViewPlayView playView) {
        this.playView = playView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return playView.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return playView.handleX5Request(webResourceRequest);
    }
}
