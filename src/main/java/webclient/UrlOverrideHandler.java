package webclient;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

/**
 * Decides whether the app takes over a url the page is about to load (true) or the web view
 * loads it (false). Override the system-typed or the X5-typed methods; the system callbacks are
 * handed on to the X5 ones when those are not overridden.
 */
public interface UrlOverrideHandler {

    default boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading(X5Bridge.view(view), url);
    }

    default boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return shouldOverrideUrlLoading(X5Bridge.view(view), X5Bridge.request(request));
    }

    default boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    default boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
