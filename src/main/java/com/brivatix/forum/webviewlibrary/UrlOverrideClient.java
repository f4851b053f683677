/*
 * Routes page navigations to the fragment. The URL-string variant passes every URL to handleUrl
 * and always returns true, so the WebView never loads the URL itself. The request variant lets
 * shouldOverrideUrl decide, given the URL and whether it came from a redirect.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import webclient.UrlOverrideHandler;

/**
 * 拦截 url 跳转
 */
public class UrlOverrideClient implements UrlOverrideHandler {

    public final SystemWebViewFragment fragment;

    public UrlOverrideClient(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        fragment.handleUrl(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return fragment.shouldOverrideUrl(request.getUrl().toString(), request.isRedirect());
    }

}
