/*
 * Connects X5 browser-engine callbacks to a WebViewPlayView. JavaScript alerts and SSL failures
 * appear as AlertDialogs, and media permission requests go to a shared helper. Fullscreen video
 * moves in and out of the activity's content area. Fullscreen state lives in the play view's
 * customView and x5CustomViewCallback fields: onShowCustomView fills them, and onHideCustomView
 * later undoes them through playView.hideCustomView.
 */
package com.brivatix.forum.wedgit.playvideo;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.brivatix.forum.webviewlibrary.HijackLogger;
import com.brivatix.forum.webviewlibrary.TbsPermissionRequest;
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;

import webclient.WebChromeClientBase;

public class ChromeClient extends WebChromeClientBase {
    /**
     * Owning view whose context, custom-view fields and hideCustomView the callbacks below read
     * and change.
     */
    private final WebViewPlayView playView;

    public ChromeClient(WebViewPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        LogUtils.log("Debug", "onHideCustomView");
        super.onHideCustomView();
        // With no custom view stored by onShowCustomView there is nothing to tear down, and
        // hideCustomView would call setVisibility on a null customView.
        if (WebViewPlayView.getCustomView(playView) == null)
            return;
        // Returns the top activity to portrait before removing the view, undoing the landscape
        // request made in onShowCustomView.
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playView.hideCustomView();
    }

    @Override
    public void onJsAlert(String url, String message, final JsResult result) {
        // The cancel button settles the page's JsResult with cancel() and the confirm button with
        // confirm(), so the result is settled only when one of them is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(playView.context).setTitle("提示").setMessage(message)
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
        // Not cancelable, so back or an outside tap cannot close the dialog without settling the
        // JsResult.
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
        // Wrapping the X5 request in TbsPermissionRequest lets the same helper serve both engines;
        // WebViewPlayView passes it NativePermissionRequest for the system engine.
        WebViewPermissionHelper2.handleMediaPermissions(playView.context, new TbsPermissionRequest(permissionRequest), "");
    }

    @Override
    public void onProgressChanged(int i) {
        super.onProgressChanged(i);
    }

    @Override
    public void onReceivedSslError(final SslErrorHandler com, SslError sslError) {
        // Records the page being shown, the URL whose certificate failed and the primary error
        // code before the user is asked.
        HijackLogger.logSslError(WebViewPlayView.getWebview(playView).getCurrentUrl(), sslError.getUrl(), sslError.getPrimaryError());
        AlertDialog.Builder builder = new AlertDialog.Builder(playView.context);
        builder.setMessage("SSL证书验证失败");
        // Both buttons call cancel() on the handler, so the failing load is abandoned whichever
        // one is tapped.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.cancel();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onReceivedTitle(String s) {
        super.onReceivedTitle(s);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        LogUtils.log("Debug", "onShowCustomViewX5");
        super.onShowCustomView(view, customViewCallback);
        // Landscape is requested before the check below, so the orientation changes whether or not
        // the new view is accepted.
        ActivityUtils.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only one fullscreen view is held at a time; a second one is refused by reporting it
        // hidden to the engine straight away.
        if (WebViewPlayView.getCustomView(playView) != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        // Stores the view and its callback on the play view so that hideCustomView can later
        // remove it and notify X5. The view is then attached to the activity's content root at
        // MATCH_PARENT, covering the whole activity rather than only the play view's frame.
        playView.customView = view;
        view.setVisibility(View.VISIBLE);
        playView.x5CustomViewCallback = customViewCallback;
        ((ViewGroup) ActivityUtils.tracker.getActivity().findViewById(android.R.id.content)).addView(playView.customView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
