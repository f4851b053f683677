package com.brivatix.forum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;

/**
 * A payment page on the web (extras url and comeType, "aliPay"): loads the pay url; links to the
 * pay app (not http) are handed to the system, and back returns to the order screen, which asks
 * for the order's state.
 */
public class H5PayWebActivity extends BaseActivity {

    public WebView webView;
    public String url;
    public String comeType;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5_pay_web);
        Bundle extras = getIntent().getExtras();
        url = extras == null ? null : extras.getString("url");
        comeType = extras == null ? null : extras.getString("comeType");
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(Uri.parse(link));
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Links that are not web pages go to the app that handles them; true when taken over. */
    private boolean openOutside(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
