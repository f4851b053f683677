/*
 * A WebView client that records failures of main-frame loads through HijackLogger before passing
 * each callback on to BaseWebViewClient. The boolean constructor argument is passed straight to
 * the base class.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import webclient.BaseWebViewClient;

/**
 * WebView 客户端，记录主框架的加载错误与 HTTP 错误。
 */
public class HijackWebViewClient extends BaseWebViewClient {
    public HijackWebViewClient(boolean z10) {
        super(z10);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors for subresources such as images or scripts are not logged. Only the page's own
        // document is, which keeps the log to failures the user actually sees.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            // -1 marks a missing error object, so the log line is still written without a real
            // error code.
            int errorCode = webResourceError != null ? webResourceError.getErrorCode() : -1;
            String description = (webResourceError == null || webResourceError.getDescription() == null) ? null : webResourceError.getDescription().toString();
            String url = (webResourceRequest.getUrl() == null) ? null : webResourceRequest.getUrl().toString();
            HijackLogger.logLoadError(url, errorCode, description, true);
        }
        // The base class handling runs after logging in every case, including non-main-frame and
        // null requests, so the logging adds no branch to the existing behaviour.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            // As with load errors, -1 stands in for a missing response, so the event is still
            // logged.
            int statusCode = webResourceResponse != null ? webResourceResponse.getStatusCode() : -1;
            String url = (webResourceRequest.getUrl() == null) ? null : webResourceRequest.getUrl().toString();
            HijackLogger.logHttpError(url, statusCode, true);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }
}
