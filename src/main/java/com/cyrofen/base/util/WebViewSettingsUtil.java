package com.cyrofen.base.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import config.AppConfig;

/**
 * The app's standard settings for its in-app web pages (site pages, maps, search, comment lists):
 * JavaScript and DOM storage on, wide viewport fitted to the screen, no zoom controls, mixed
 * content in compatibility mode, third-party cookies accepted, the text zoom of the app's font scale
 * ({@link FontScaleUtils}) and the app's User-Agent suffix ({@code AppConfig.userAgentSuffix})
 * appended once.
 */
public final class WebViewSettingsUtil {

    private WebViewSettingsUtil() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        CookieManager.getInstance().setAcceptCookie(true);
        applyFontScale(webView);
        String suffix = AppConfig.userAgentSuffix;
        String ua = settings.getUserAgentString();
        if (!TextUtils.isEmpty(suffix) && ua != null && !ua.contains(suffix)) {
            settings.setUserAgentString(ua + " " + suffix);
        }
    }

    /** Sets the page's text zoom to the app's font scale. */
    public static void applyFontScale(WebView webView) {
        if (webView == null) {
            return;
        }
        float scale = FontScaleUtils.getFontScale();
        webView.getSettings().setTextZoom(Math.round((scale > 0 ? scale : 1f) * 100));
    }
}
