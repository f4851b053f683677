/*
 * Logs main-frame load failures, HTTP errors and renderer crashes from an android.webkit WebView
 * through HijackLogger, then defers to BaseWebViewClient. Subresource errors are not logged but
 * still reach the base class, and each nullable argument is checked before it is read.
 */
package com.brivatix.forum.webviewlibrary;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import webclient.BaseWebViewClient;

public class ErrorWebViewClient extends BaseWebViewClient {
    public ErrorWebViewClient(boolean z) {
        super(z);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest != null) {
            if (webResourceRequest.isForMainFrame()) {
                // A missing error object is logged as code -1 with a null description; otherwise
                // the CharSequence description is turned into a String.
                int errorCode = webResourceError != null ? webResourceError.getErrorCode() : -1;
                String description = (webResourceError == null || webResourceError.getDescription() == null) ? null : String.valueOf(webResourceError.getDescription());
                String url = null;
                if (webResourceRequest.getUrl() != null) {
                    url = webResourceRequest.getUrl().toString();
                }
                HijackLogger.logLoadError(url, errorCode, description, true);
            }
        }
        // The super call sits outside both checks, so the base class sees every error, not only
        // the logged ones.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest != null) {
            if (webResourceRequest.isForMainFrame()) {
                String url = null;
                // A missing response is logged as status -1.
                int statusCode = webResourceResponse != null ? webResourceResponse.getStatusCode() : -1;
                if (webResourceRequest.getUrl() != null) {
                    url = webResourceRequest.getUrl().toString();
                }
                HijackLogger.logHttpError(url, statusCode, true);
            }
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // With a null webView the text reads "url=null detail=" followed by the detail's string
        // form.
        StringBuilder sb = new StringBuilder();
        sb.append("url=");
        sb.append(webView != null ? webView.getUrl() : null);
        sb.append(" detail=");
        sb.append(renderProcessGoneDetail);
        HijackLogger.logRenderGone(sb.toString());
        // The crash-handled result is whatever the base class returns; this override only adds
        // logging.
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public ErrorWebViewClient(boolean z, int i) {
        super(z);
    }
}
