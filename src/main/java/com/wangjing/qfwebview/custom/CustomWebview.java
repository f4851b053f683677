/*
 * Makes the system WebView serve as an IWebview by sending each interface method to the matching
 * WebView or WebSettings call on the view itself. Both constructors run setup, so JavaScript, DOM
 * storage and database storage are on before any page loads. Applying a builder goes through a
 * WebViewHelper that is created on first use and kept for later calls.
 */
package com.wangjing.qfwebview.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

/**
 * The app's web view: the system WebView with JavaScript, DOM storage and database storage on,
 * as the app's H5 pages need, usable directly as an IWebview (a WebViewBuilder is applied the
 * way WebViewHelper applies it).
 */
public class CustomWebview extends WebView implements IWebview {

    /**
     * Null until the first setWebviewBuilderWithBuild call, then reused for every later builder.
     */
    private WebViewHelper helper;

    public CustomWebview(Context context) {
        super(context);
        setup();
    }

    /**
     * Android uses this two-argument form when the view is inflated from a layout, so setup runs
     * there as well.
     */
    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * The annotation only silences the lint warning that enabling JavaScript raises.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
    }

    @Override
    public View getIView() {
        // The view itself is both the IView and the WebView, so callers work on this same object.
        return this;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public void setWebviewBuilderWithBuild(WebViewBuilder builder) {
        // The helper is created lazily, here, and reused afterward.
        if (helper == null) {
            helper = new WebViewHelper(this);
        }
        helper.setWebviewBuilderWithBuild(builder);
    }

    @Override
    public String getCurrentUrl() {
        return getUrl();
    }

    @Override
    public String getCurrentTitle() {
        return getTitle();
    }

    @Override
    public int getCurrentScrollY() {
        return getScrollY();
    }

    @Override
    public HitTestResult getCurrentHitTestResult() {
        return getHitTestResult();
    }

    @Override
    public void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadHtml(String data, String mimeType, String encoding) {
        loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadJavascript(String script) {
        // With a null callback the script runs, but its result value is thrown away.
        evaluateJavascript(script, null);
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        // The shared CookieManager holds this setting per WebView, so only this view is affected.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, accept);
    }

    @Override
    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgent) {
        // The value goes into this view's own WebSettings and applies to the requests it makes
        // later.
        getSettings().setUserAgentString(userAgent);
    }
}
