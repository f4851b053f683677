/*
 * Hosts a web page in a CustomWebview inside an inflated layout with share and back buttons.
 * setData stores the URL and calls initWebView. That method builds the web view, syncs cookies,
 * registers JS bridges and installs system-engine clients for file choosing, URL routing, alerts,
 * SSL errors, permissions, fullscreen video and offline interception. Loading always passes
 * through checkSettingsAndLoad, which first fetches base settings if any are missing, then goes
 * through hideLoadingAndLoad to load url with a Referer header. The X5 client classes in this
 * package call back into the same public fields and methods.
 */
package com.brivatix.forum.wedgit.playvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.brivatix.forum.R;
import com.brivatix.forum.js.WapAppInterface;
import com.brivatix.forum.js.WebAppInterface;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.weboffonline.OfflineH5Manager;
import com.brivatix.forum.webviewlibrary.HijackLogger;
import com.brivatix.forum.webviewlibrary.NativePermissionRequest;
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity;
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2;
import com.brivatix.forum.wedgit.dialog.PhotoDialog;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.LoadingView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.ResUtils;

import webview.IWebview;
import webview.WebViewBuilder;
import webview.WebViewHelper;

import systemclient.SystemFileChooserHandler;
import systemclient.SystemInterceptRequestHandler;
import systemclient.SystemUrlOverrideHandler;
import systemclient.SystemWebChromeClientBase;

import listener.NoDoubleClickListener;

import java.util.HashMap;

import config.AppConfig;
import config.AppConfig2;

public class WebViewPlayView extends FrameLayout {
    /**
     * Page to load; set by setData, and below Android O replaced by handleRequest or
     * handleX5Request before an in-place reload.
     */
    public String url;
    public View rootView;
    public ImageView shareButton;
    public ImageView backButton;
    /**
     * Set in initViews from the constructor argument; used for dialogs, intents, resources and the
     * web view.
     */
    public Context context;
    public FrameLayout contentLayout;
    /**
     * Fullscreen view currently attached to the activity's content root, or null; while non-null,
     * any further onShowCustomView is refused.
     */
    public View customView;
    /**
     * Callback for the system engine's fullscreen view, notified by the anonymous chrome client's
     * onHideCustomView.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * X5 counterpart, stored by ChromeClient.onShowCustomView and notified in hideCustomView.
     */
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    /**
     * Cleared by showCustomView and set again by restoreNormalView.
     */
    public boolean isNormalScreen = true;
    public LoadingView loadingView;
    /**
     * Created on the first file-chooser request and reused for later ones.
     */
    public PhotoDialog photoDialog;
    public WapAppInterface wapAppInterface;
    /**
     * Millisecond timestamp string set in initWebView; the same value goes to WapAppInterface and
     * to the builder.
     */
    public String sessionId;

    /**
     * Every constructor only inflates the layout through initViews; the web view is created and
     * loaded later, when setData is called.
     */
    public WebViewPlayView(Context context) {
        super(context);
        initViews(context);
    }

    public WebViewPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebViewPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Stores the URL and then creates and loads the web view; contentLayout stays empty until this
     * call.
     */
    public void setData(String url) {
        this.url = url;
        initWebView();
    }

    /**
     * Shows the share icon and routes its taps to listener.getData with a null argument.
     */
    public void setShareIconVisiable(final GetDataListener listener) {
        shareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                listener.getData(null);
            }
        });
    }

    /**
     * Wrapper around the CustomWebview, created on demand by getWebviewStrategy.
     */
    public WebViewHelper webviewStrategy;

    private WebViewHelper getWebviewStrategy() {
        // Loads web view settings, then rebuilds both the web view and the helper when either is
        // missing; otherwise it returns the helper it already holds.
        if (webviewStrategy == null || webviewStrategy.getIWebview() == null) {
            BaseSettingUtils.getInstance().loadWebviewSetting();
            CustomWebview webView = new CustomWebview(context);
            webviewStrategy = new WebViewHelper(webView);
        }
        return webviewStrategy;
    }

    private IWebview getIWebview() {
        return getWebviewStrategy().getIWebview();
    }

    /**
     * Static accessors that ChromeClient uses to read this view's custom view and web view.
     */
    public static View getCustomView(WebViewPlayView view) {
        return view.customView;
    }

    /**
     * Goes through getIWebview, so a call here may create the web view if none exists yet.
     */
    public static IWebview getWebview(WebViewPlayView view) {
        return view.getIWebview();
    }

    private int getCacheMode() {
        // WebSettings.LOAD_DEFAULT
        return -1;
    }

    /**
     * The layout is inflated without being attached and then added to this frame at MATCH_PARENT,
     * which is the position restoreNormalView puts rootView back into.
     */
    public final void initViews(final Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.webview_play_view, this, false);
        contentLayout = rootView.findViewById(R.id.web_layout);
        loadingView = rootView.findViewById(R.id.loadingView);
        shareButton = rootView.findViewById(R.id.iv_share);
        backButton = rootView.findViewById(R.id.iv_back);
        // Back goes to the top activity's onBackPressed, not to the web view's history.
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ActivityUtils.getTopActivity().onBackPressed();
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParams);
    }

    public final void initWebView() {
        // The session id is the current time in milliseconds as text; for example, 1234567 ms
        // gives "1234567".
        sessionId = System.currentTimeMillis() + "";
        // The first getIWebview call creates the web view here; it is added to contentLayout at
        // full size before any settings are applied.
        contentLayout.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setVisibility(VISIBLE);
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot makes the synced forum cookies cover subdomains too; for example, a
        // site_domain of "example.com" becomes ".example.com".
        SystemCookieUtil.syncBBSCookie(context, "." + ResUtils.getString(R.string.site_domain));
        // The user agent is the engine's default string followed by "; " and
        // AppConfig.userAgentSuffix.
        String userAgent = getIWebview().getUserAgentString() + "; " + AppConfig.userAgentSuffix;
        // Created before the builder so that the same instance can be registered below as
        // QFNewPost.
        wapAppInterface = new WapAppInterface(ActivityUtils.tracker.getActivity(), getIWebview(), sessionId);
        BaseSettingUtils.getInstance().loadWebviewSetting();
        WebViewBuilder webviewBuilder = new WebViewBuilder();
        webviewBuilder.channel = AppConfig2.getChannel();
        webviewBuilder.userAgent = userAgent;
        webviewBuilder.timeout = 100;
        webviewBuilder.sessionId = sessionId;
        webviewBuilder.cacheMode = getCacheMode();
        webviewBuilder.enableJs = true;
        webviewBuilder.enableCache = true;
        webviewBuilder.enableZoom = true;
        // Two separate WebAppInterface instances with identical arguments are exposed as QFNew and
        // QFH5; the cast requires the tracked activity to be a BaseActivity.
        webviewBuilder.addJsInterface(new WebAppInterface((BaseActivity) ActivityUtils.tracker.getActivity(), getIWebview(), true, 0, DensityUtils.dp2px(context, 50.0F)), "QFNew");
        webviewBuilder.addJsInterface(new WebAppInterface((BaseActivity) ActivityUtils.tracker.getActivity(), getIWebview(), true, 0, DensityUtils.dp2px(context, 50.0F)), "QFH5");
        webviewBuilder.addJsInterface(wapAppInterface, "QFNewPost");
        webviewBuilder.scrollListener = new ScrollListener(this);
        // System-engine file chooser: hands the callback to showFileChooser and returns true
        // unconditionally.
        webviewBuilder.fileChooserHandler = new SystemFileChooserHandler() {
            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                showFileChooser(filePathCallback, fileChooserParams);
                return true;
            }
        };
        // The URL-string variant routes through handleUrl and claims every URL; the request
        // variant returns whatever handleRequest decides for the SDK level.
        webviewBuilder.urlOverrideHandler = new SystemUrlOverrideHandler() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                handleUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return handleRequest(webResourceRequest);
            }
        };
        webviewBuilder.webChromeClient = new SystemWebChromeClientBase() {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                LogUtils.log("Debug", "onHideCustomView");
                super.onHideCustomView();
                if (WebViewPlayView.this.customView == null) {
                    return;
                }
                ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                WebViewPlayView.this.customView.setVisibility(GONE);
                ((ViewGroup) ActivityUtils.tracker.getActivity().findViewById(android.R.id.content)).removeView(WebViewPlayView.this.customView);
                WebViewPlayView.this.customView = null;
                WebViewPlayView.this.customViewCallback.onCustomViewHidden();
            }

            @Override
            public void onJsAlert(String url, String message, final JsResult result) {
                // Same dialog as ChromeClient.onJsAlert, but it settles a system JsResult.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewPlayView.this.context).setTitle("提示").setMessage(message)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create();
                builder.show();
            }

            @Override
            public void onPageFinished(String s) {
                super.onPageFinished(s);
            }

            @Override
            public void onPageStarted(String s, Bitmap bitmap) {
                super.onPageStarted(s, bitmap);
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // NativePermissionRequest adapts the system request for the helper that
                // ChromeClient also uses.
                WebViewPermissionHelper2.handleMediaPermissions(WebViewPlayView.this.context, new NativePermissionRequest(permissionRequest), "");
            }

            @Override
            public void onProgressChanged(int i) {
                super.onProgressChanged(i);
            }

            @Override
            public void onReceivedSslError(final SslErrorHandler handler, SslError sslError) {
                // Logs the failure, then shows a dialog whose two buttons both cancel the handler,
                // as in ChromeClient.
                HijackLogger.logSslError(getIWebview().getCurrentUrl(), sslError.getUrl(), sslError.getPrimaryError());
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewPlayView.this.context);
                builder.setMessage("SSL证书验证失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtils.log("Debug", "onShowCustomViewX5");
                super.onShowCustomView(view, callback);
                // Landscape is requested before the duplicate check, so it applies even when the
                // new view is refused.
                ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Refuses a second fullscreen view while one is attached, by reporting it hidden
                // at once.
                if (WebViewPlayView.this.customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                view.setVisibility(VISIBLE);
                WebViewPlayView.this.customView = view;
                view.setVisibility(VISIBLE);
                WebViewPlayView.this.customViewCallback = callback;
                // Attaching to the activity's content root at MATCH_PARENT lets the video cover
                // the whole activity instead of only this frame.
                ViewGroup group = (ViewGroup) ActivityUtils.tracker.getActivity().findViewById(android.R.id.content);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                group.addView(WebViewPlayView.this.customView, params);
            }
        };
        // The string variant never intercepts; the request variant asks OfflineH5Manager for a
        // local response, and null means the engine loads normally.
        webviewBuilder.interceptRequestHandler = new SystemInterceptRequestHandler() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return OfflineH5Manager.INSTANCE.shouldInterceptRequest(webResourceRequest);
            }
        };
        // Applies every builder field and client in one call, so all fields must be set above this
        // line and before any load.
        getIWebview().setWebviewBuilderWithBuild(webviewBuilder);
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // The first load starts only after the base-settings check.
        checkSettingsAndLoad();
    }

    /**
     * Creates the PhotoDialog on first use, gives it the system callback and parameters, and shows
     * it; returning true tells the engine the dialog will answer the callback.
     */
    public final boolean showFileChooser(final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.log("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            createPhotoDialog();
        }
        photoDialog.onShowFileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * X5 twin of showFileChooser; it feeds the same shared dialog through onShowTbsFileChooser.
     */
    public final boolean showX5FileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, final com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.log("onShowFileChooser==>", "执行了");
        if (photoDialog == null) {
            createPhotoDialog();
        }
        photoDialog.onShowTbsFileChooser(filePathCallback, fileChooserParams);
        photoDialog.show();
        return true;
    }

    /**
     * shouldOverrideUrlLoading 的 web 请求处理
     */
    public final boolean handleRequest(WebResourceRequest request) {
        // Routes by prefix. tel: opens the dialer, and URLs starting with app_name_pinyin go to
        // UrlRouter; both return true. http(s) links reload in place only below Android O. Any
        // other scheme opens an external app if one resolves. After the http and other-scheme
        // branches the result is true below O, meaning the load was handled here, and false from O
        // on, so the web view loads the link itself.
        LogUtils.log("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
            return true;
        } else if (url.startsWith(context.getString(R.string.app_name_pinyin))) {
            UrlRouter.route(context, url, false);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // Below O the URL is stored and loaded through checkSettingsAndLoad, so the settings
            // check and the Referer header apply. From O on nothing runs here, and the false
            // return lets the engine navigate.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 8.0 版本 特殊处理
                this.url = url;
                checkSettingsAndLoad();
            }
        } else {
            // An empty URL starts nothing. Other schemes launch only if an app resolves the
            // intent, and any exception from parsing or starting is swallowed.
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * shouldOverrideUrlLoading 的 web 请求处理（X5）
     */
    public final boolean handleX5Request(com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        // Same routing and version-dependent return as handleRequest, but for the X5 request type
        // that OverrideUrlClient passes in.
        LogUtils.log("aaaa", "" + request.getUrl().toString());
        String url = "" + request.getUrl().toString();
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
            return true;
        } else if (url.startsWith(context.getString(R.string.app_name_pinyin))) {
            UrlRouter.route(context, url, false);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 8.0 版本 特殊处理
                this.url = url;
                checkSettingsAndLoad();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * 处理url请求
     */
    public final boolean handleUrl(String url) {
        // Unlike handleRequest, http(s) links open in a new SystemWebviewActivity instead of
        // reloading here, and every URL returns true, so the calling web view does not navigate
        // itself.
        LogUtils.log("bbbbb", "" + url);
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } else if (url.startsWith(context.getString(R.string.app_name_pinyin))) {
            UrlRouter.route(context, url, false);
            //针对新窗口展开链接情况处理
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Intent intent = new Intent(context, SystemWebviewActivity.class);
            intent.putExtra("url", url);
            // Lets startActivity succeed even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Adds the given view over the top activity's content at full size and clears isNormalScreen;
     * customView is left unchanged.
     */
    public void showCustomView(View view) {
        ((ViewGroup) ActivityUtils.getTopActivity().findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isNormalScreen = false;
    }

    /**
     * ChromeClient calls this only after checking that customView is non-null. It removes the
     * view, clears the field and notifies X5 through the callback ChromeClient stored in
     * onShowCustomView.
     */
    public final void hideCustomView() {
        customView.setVisibility(GONE);
        ((ViewGroup) ActivityUtils.getTopActivity().findViewById(android.R.id.content)).removeView(customView);
        customView = null;

        x5CustomViewCallback.onCustomViewHidden();

    }

    /**
     * Removes rootView from the top activity's content root, puts it back into this frame at
     * MATCH_PARENT and sets isNormalScreen.
     */
    public void restoreNormalView(View view) {
        ((ViewGroup) ActivityUtils.getTopActivity().findViewById(android.R.id.content)).removeView(rootView);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParams);
        isNormalScreen = true;

    }

    public final void createPhotoDialog() {
        photoDialog = new PhotoDialog(context);
    }

    /**
     * Loads at once when both setting strings are present and the allowed-domain list is not
     * empty. Otherwise it requests base settings and loads only if the response reports a change.
     * With no change, the loading view shows its failed state with code 9999, and tapping it runs
     * this check again.
     */
    public final void checkSettingsAndLoad() {
        if (TextUtils.isEmpty(BaseSettingUtils.getInstance().getPrimarySetting()) || TextUtils.isEmpty(BaseSettingUtils.getInstance().getSecondarySetting()) || SystemCookieUtil.getAllowdomainsIsEmpty()) {
            BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean hasSettingChange) {
                    if (hasSettingChange) {
                        // Any exception while hiding the loader or loading inside the callback is
                        // swallowed.
                        try {
                            hideLoadingAndLoad();
                        } catch (Exception e) {
                        }
                    } else {
                        if (loadingView != null) {
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(9999);
                            loadingView.setOnFailedClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkSettingsAndLoad();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            hideLoadingAndLoad();
        }
    }

    /**
     * Hides the loading indicator and then starts the load.
     */
    public final void hideLoadingAndLoad() {
        loadingView.setVisibility(GONE);
        loadUrlWithReferer();
    }

    public final void loadUrlWithReferer() {
        // The Referer is the web view's current URL; because of the "" prefix, a null current URL
        // is sent as the text "null". In-place reloads from handleRequest therefore send the
        // previous page as the Referer. Likewise, url + "" loads "null" if url was never set.
        HashMap<String, String> additionalHttpHeaders = new HashMap<>();
        //设置http请求头Referer
        additionalHttpHeaders.put("Referer", "" + getIWebview().getCurrentUrl());
        //自定义url加载
        getIWebview().loadUrl(url + "", additionalHttpHeaders);
    }
}
