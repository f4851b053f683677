/*
 * Forwards WebView page and chrome events to the fragment: progress and title updates, JS
 * injection once a page finishes, and logging of page start, finish and SSL errors. It checks
 * permission prompts against the fragment's currentUrl and h5AuthList, and shows native dialogs
 * for SSL errors and JS alerts. The page, progress, title and custom-view overrides call the base
 * class before doing their own work.
 */
package com.brivatix.forum.webviewlibrary;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import webclient.WebChromeClientBase;

/**
 * 监听传递给JS参数给APP进行显示的内容,重定向列表页标题
 */
public class WebChromeHandler extends WebChromeClientBase {
    public final SystemWebViewFragment fragment;

    public WebChromeHandler(SystemWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        fragment.updateProgress(newProgress);
    }

    @Override
    public void onHideCustomView(){
        super.onHideCustomView();

    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback x5CustomViewCallback) {
        super.onShowCustomView(view, x5CustomViewCallback);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        super.onPageStarted(url, favicon);
        HijackLogger.logPageStart(url);

    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Injection is requested after super, so the base handling of the finished page runs
        // first.
        fragment.injectJs();
        HijackLogger.logPageFinish(url);
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        fragment.updateTitle(title);
    }

    /** SSL证书验证失败时取消加载并提示用户 */
    @Override
    public void onReceivedSslError(com.tencent.smtt.export.external.interfaces.SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            // The failure is logged first with the current URL, the failing URL and the primary
            // error code. Either button cancels the load, so the page with the failing certificate
            // is not shown.
            HijackLogger.logSslError(fragment.getWebViewHolder().getCurrentUrl(), sslError.getUrl(), sslError.getPrimaryError());
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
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
            AlertDialog dialog = builder.create();
            dialog.show();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback geolocationPermissionsCallback) {
        // The SDK's callback is wrapped in X5GeolocationCallback for the helper. The scene comes
        // from matching currentUrl against h5AuthList with 0 here, while the media request below
        // passes 3.
        X5GeolocationCallback geolocationCallback = new X5GeolocationCallback(geolocationPermissionsCallback);
        WebViewPermissionHelper2.checkWhiteListPermission(origin, geolocationCallback, WebViewPermissionHelper.Companion.findSceneByAuth(
                fragment.currentUrl, fragment.h5AuthList, 0));
    }

    @Override
    public void onPermissionRequest(com.tencent.smtt.export.external.interfaces.PermissionRequest permissionRequest) {
        // Media permission requests are wrapped in TbsPermissionRequest and passed to the helper
        // together with the fragment's context.
        WebViewPermissionHelper2.handleMediaPermissions(fragment.context, new TbsPermissionRequest(permissionRequest), WebViewPermissionHelper.Companion.findSceneByAuth(
                fragment.currentUrl, fragment.h5AuthList, 3));
    }

    @Override
    public void onJsAlert(String url, String message, com.tencent.smtt.export.external.interfaces.JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                });
        // The alert cannot be dismissed by a back press or an outside touch, so the page's
        // JsResult gets confirm or cancel only through one of the two buttons.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }
}
