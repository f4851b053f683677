/*
 * Connects X5 chrome-client events to SystemWebviewActivity. Progress, title and page-finished
 * events are forwarded to activity methods, while page starts, page finishes and SSL failures are
 * logged through HijackLogger. Geolocation and media permission requests are wrapped in adapters
 * and sent to WebViewPermissionHelper2, together with a scene looked up from the activity's url
 * and h5Auths. JavaScript alerts and SSL errors are shown as modal AlertDialogs.
 */
package com.brivatix.forum.webviewlibrary;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import com.wangjing.utilslibrary.LogUtils;

import webclient.WebChromeClientBase;

public class ChromeClientImpl extends WebChromeClientBase {
    /**
     * Activity that every callback below reads from or calls into.
     */
    public final SystemWebviewActivity activity;

    public ChromeClientImpl(SystemWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callbackX5) {
        // The X5 callback is wrapped in X5GeolocationCallback, so WebViewPermissionHelper2 can
        // answer through the shared GeolocationCallback interface.
        WebViewPermissionHelper2.checkWhiteListPermission(origin, new X5GeolocationCallback(callbackX5), WebViewPermissionHelper.Companion.findSceneByAuth(activity.url, activity.h5Auths, 0));
    }

    @Override
    public void onHideCustomView() {
        LogUtils.e("Debug", "onHideCustomViewX5");
    }

    @Override
    public void onJsAlert(String url, String alertMessage, final JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(alertMessage)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each button settles jsResult, with cancel here and confirm below, which
                        // lets the page's pending alert() return.
                        jsResult.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        jsResult.confirm();
                    }
                });
        // Not cancelable, so back press or an outside tap cannot close the dialog without one of
        // the two buttons settling jsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    @Override
    public void onPageFinished(String url) {
        // Base handling runs first, then the activity is told the page finished, then the load is
        // logged.
        super.onPageFinished(url);
        activity.onWebPageFinished();
        HijackLogger.logPageFinish(url);
    }

    @Override
    public void onPageStarted(String url, Bitmap bitmap) {
        super.onPageStarted(url, bitmap);
        HijackLogger.logPageStart(url);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest permissionRequest) {
        // The X5 request is wrapped in TbsPermissionRequest before it goes to the media permission
        // helper with the scene found for the activity's url.
        TbsPermissionRequest tbsPermissionRequest = new TbsPermissionRequest(permissionRequest);
        WebViewPermissionHelper2.handleMediaPermissions(activity, tbsPermissionRequest, WebViewPermissionHelper.Companion.findSceneByAuth(activity.url, activity.h5Auths, 3));
    }

    @Override
    public void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        activity.updateProgressBar(newProgress);
    }

    @Override
    public void onReceivedSslError(final SslErrorHandler sslErrorHandler, SslError sslError) {
        // Logs the URL the activity's web view is showing, the failing URL and the primary error
        // code before the user is asked anything.
        HijackLogger.logSslError(activity.getIWebview().getCurrentUrl(), sslError.getUrl(), sslError.getPrimaryError());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("SSL证书验证失败");
        // Both buttons call cancel(), so whichever the user picks, the request with the failed
        // certificate does not continue.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sslErrorHandler.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sslErrorHandler.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        activity.handleReceivedTitle(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Only logged; the supplied view and callback are not used.
        LogUtils.e("Debug", "onShowCustomViewX5");
    }
}
