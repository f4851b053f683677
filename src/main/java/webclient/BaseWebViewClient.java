package webclient;

import android.webkit.RenderProcessGoneDetail;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Load errors of a page: failed requests, HTTP errors, a crashed renderer. Override the
 * system-typed or the X5-typed methods; the system callbacks are handed on to the X5 ones when
 * those are not overridden.
 */
public class BaseWebViewClient {

    public BaseWebViewClient() {
    }

    /** The subclasses pass a flag that no callback here reads. */
    public BaseWebViewClient(boolean z) {
    }

    public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                android.webkit.WebResourceError error) {
        onReceivedError(X5Bridge.view(view), X5Bridge.request(request), X5Bridge.error(error));
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceResponse response) {
        onReceivedHttpError(X5Bridge.view(view), X5Bridge.request(request), X5Bridge.response(response));
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    /** Returns true when the app dealt with the crashed renderer (the app keeps running). */
    public boolean onRenderProcessGone(android.webkit.WebView view, RenderProcessGoneDetail detail) {
        return false;
    }
}
