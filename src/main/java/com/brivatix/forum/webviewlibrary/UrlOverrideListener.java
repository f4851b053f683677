/*
 * Passes X5 navigation decisions to the activity.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import webclient.UrlOverrideHandler;

public class UrlOverrideListener implements UrlOverrideHandler {
    public final SystemWebviewActivity activity;

    public UrlOverrideListener(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Always returns true, so the engine never loads a string-form URL itself and
        // handleUrlOverride is responsible for any navigation.
        activity.handleUrlOverride(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Here the activity's boolean decides: true blocks the engine's own load, false lets it
        // proceed.
        return activity.afterShouldOverrideUrlLoading(webResourceRequest);
    }
}
