/*
 * Wraps one WebView as the app's IWebview. setWebviewBuilderWithBuild copies a builder's settings
 * into the WebView, adds its JS interfaces and installs a WebViewClient and a WebChromeClient.
 * Each callback of these clients goes to the handler the builder resolved, or to a default when
 * that handler is null. The handlers are resolved once, when the builder is applied, but the
 * blockNetworkImage and enableConsoleLog flags are read each time a callback runs. After destroy()
 * the WebView field is null. The query methods with a null check then return defaults, and the
 * methods without one must not be called.
 */
package webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import listener.ScrollChangedListener;
import webclient.BaseWebViewClient;
import webclient.FileChooserHandler;
import webclient.InterceptRequestHandler;
import webclient.UrlOverrideHandler;
import webclient.WebChromeClientBase;

/**
 * Holds one WebView of a screen and is its IWebview: setWebviewBuilderWithBuild applies the
 * settings of a WebViewBuilder and routes the WebView's callbacks to the builder's handlers.
 * After destroy() getIWebview() is null and the screen makes a new one.
 */
public class WebViewHelper implements IWebview {

    /**
     * Log tag for page console messages.
     */
    private static final String TAG = "WebViewHelper";

    /**
     * Null once destroy() has run.
     */
    private WebView webView;

    public WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    /** This web view, or null once destroyed. */
    public IWebview getIWebview() {
        // Null after destroy(), which lets a caller tell whether the holder can still be used.
        return webView == null ? null : this;
    }

    public IWebview getWebview() {
        return getIWebview();
    }

    @Override
    public View getIView() {
        // The WebView itself is the view a screen adds to its layout.
        return webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void setWebviewBuilderWithBuild(final WebViewBuilder builder) {
        // Most flags below are only switched on: a false or unset value leaves the WebView's
        // current setting as it is. Cache mode, zoom, multiple windows and image blocking are
        // always written, so their false values switch them off. A second call adds more JS
        // interfaces and replaces both clients and the scroll listener.
        final WebSettings settings = webView.getSettings();
        if (builder.javaScript()) {
            settings.setJavaScriptEnabled(true);
        }
        if (builder.domStorageEnabled) {
            settings.setDomStorageEnabled(true);
        }
        if (builder.userAgent != null && !builder.userAgent.isEmpty()) {
            settings.setUserAgentString(builder.userAgent);
        }
        settings.setCacheMode(builder.cacheMode);
        // A textZoom above 0 takes precedence over fontScale. A fontScale of 1.25, for example,
        // becomes Math.round(125.0) = 125 percent, and 1.333 becomes 133. When both are 0 or less,
        // the text size is left alone.
        if (builder.textZoom > 0) {
            settings.setTextZoom(builder.textZoom);
        } else if (builder.fontScale > 0) {
            settings.setTextZoom(Math.round(builder.fontScale * 100));
        }
        // zoom() is true only if supportZoom or enableZoom is set and disableZoom is not. Built-in
        // controls allow pinch zoom, while setDisplayZoomControls(false) hides the on-screen
        // buttons.
        settings.setSupportZoom(builder.zoom());
        settings.setBuiltInZoomControls(builder.zoom());
        settings.setDisplayZoomControls(false);
        if (builder.allowFileAccess) {
            settings.setAllowFileAccess(true);
        }
        settings.setSupportMultipleWindows(builder.supportMultipleWindows);
        settings.setBlockNetworkImage(builder.blockNetworkImage);
        // This is a static setting for all WebViews in the process, and it is never turned back
        // off here.
        if (builder.debugging()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Interfaces are added in the order they were put into the builder. A WebAppInterface gets
        // the page tag (tag, else sessionTag, else webviewTag) before it is exposed, and only when
        // such a tag exists.
        for (Map.Entry<String, Object> entry : builder.jsInterfaces.entrySet()) {
            if (entry.getValue() instanceof com.brivatix.forum.js.WebAppInterface && builder.pageTag() != null) {
                ((com.brivatix.forum.js.WebAppInterface) entry.getValue()).setTag(builder.pageTag());
            }
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        final ScrollChangedListener scrollListener = builder.scroll();
        if (scrollListener != null) {
            // Forwards the four scroll positions in the same order they arrive; this replaces any
            // scroll listener set before.
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            });
        }
        // Resolved once here, so changing the builder's handler fields after this call has no
        // effect on the clients below.
        final UrlOverrideHandler urlHandler = builder.urlHandler();
        final InterceptRequestHandler requestHandler = builder.requestHandler();
        final FileChooserHandler fileHandler = builder.fileHandler();
        final WebChromeClientBase chrome = builder.chrome();
        final BaseWebViewClient errorClient = builder.errorClient();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no handler the result is false, so the WebView loads the url itself.
                return urlHandler != null && urlHandler.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return urlHandler != null && urlHandler.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // With no handler the result is null, so the WebView fetches the resource itself.
                return requestHandler == null ? null : requestHandler.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return requestHandler == null ? null : requestHandler.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (chrome != null) {
                    chrome.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Images blocked while loading are released once the page finishes. The setting is
                // not blocked again, so later pages in this WebView load their images right away
                // unless the builder is applied again.
                if (builder.blockNetworkImage) {
                    view.getSettings().setBlockNetworkImage(false);
                }
                if (chrome != null) {
                    chrome.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Resource and HTTP errors reach only the error client. Without one they are
                // ignored, and the page start and finish callbacks still go to chrome.
                if (errorClient != null) {
                    errorClient.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (errorClient != null) {
                    errorClient.onReceivedHttpError(view, request, errorResponse);
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // With no error client this returns false, which leaves the render crash to the
                // system and so ends the app process.
                return errorClient != null && errorClient.onRenderProcessGone(view, detail);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
                // Without a chrome handler the load is cancelled. WebChromeClientBase also cancels
                // by default, so the load can continue only if an override calls proceed.
                if (chrome != null) {
                    chrome.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chrome != null) {
                    chrome.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) {
                    chrome.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning false lets the WebView show its own dialog. Returning true means the
                // chrome handler now owns the result; its default confirms it, and an override
                // must confirm or cancel it, or the page's script keeps waiting.
                if (chrome == null) {
                    return false;
                }
                chrome.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (chrome != null) {
                    chrome.onPermissionRequest(request);
                } else {
                    // Without a chrome handler, every permission the page asks for is refused.
                    request.deny();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                if (chrome != null) {
                    chrome.onGeolocationPermissionsShowPrompt(origin, callback);
                } else {
                    // The prompt is refused (false), and retain is false, so the refusal is not
                    // remembered and the page may ask again.
                    callback.invoke(origin, false, false);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (chrome != null) {
                    chrome.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chrome != null) {
                    chrome.onHideCustomView();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // False lets the WebView cancel the chooser. True means the handler has taken the
                // request and must answer filePathCallback, which first goes through the handler's
                // system-typed default method.
                return fileHandler != null && fileHandler.onShowFileChooser(filePathCallback, fileChooserParams);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Logged as message, then source and line in brackets, for example "x is not
                // defined (app.js:12)". The flag is read on every message, and the default
                // handling still runs afterwards.
                if (builder.enableConsoleLog) {
                    Log.d(TAG, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    public String getCurrentUrl() {
        // Null once destroyed, like the title below; the scroll offset then reads 0.
        return webView == null ? null : webView.getUrl();
    }

    @Override
    public String getCurrentTitle() {
        return webView == null ? null : webView.getTitle();
    }

    @Override
    public int getCurrentScrollY() {
        return webView == null ? 0 : webView.getScrollY();
    }

    @Override
    public WebView.HitTestResult getCurrentHitTestResult() {
        // Unlike the getters above, this one and the loaders below call the WebView directly, so
        // they need a holder that has not been destroyed.
        return webView.getHitTestResult();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        // Same call as the two-argument loadUrl.
        webView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadHtml(String data, String mimeType, String encoding) {
        // Same call as loadData; the data goes to the WebView as given, with the mime type and
        // encoding passed along.
        webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Same call as loadDataWithBaseURL, under the other spelling the interface keeps.
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadJavascript(String script) {
        // The script's result is dropped because no callback is passed.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // Applies to this WebView only, through the process-wide cookie manager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }

    @Override
    public String getUserAgentString() {
        return webView.getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    public boolean canGoBack() {
        // False after destroy(), so a back-button check needs no separate null test.
        return webView != null && webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    /** Stops and frees the WebView; this holder is empty after. */
    @Override
    public void destroy() {
        // A second call does nothing.
        if (webView == null) {
            return;
        }
        // Loading is stopped and the chrome client is removed before destroying. A plain
        // WebViewClient replaces the builder's client, so no handler gets callbacks while the view
        // tears down.
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        webView.destroy();
        // From here on getIWebview() returns null.
        webView = null;
    }
}
