package webclient;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Answers a request of the page from the app (a response) or lets the web view fetch it (null).
 * Override the system-typed or the X5-typed methods; the system callbacks are handed on to the
 * X5 ones when those are not overridden.
 */
public interface InterceptRequestHandler {

    default android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        return shouldInterceptRequest(X5Bridge.view(view), url);
    }

    default android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return shouldInterceptRequest(X5Bridge.view(view), X5Bridge.request(request));
    }

    default WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    default WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }
}
