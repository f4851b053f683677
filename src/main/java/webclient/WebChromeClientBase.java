package webclient;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * What a page reports while it loads and runs: start, progress, title, finish, alerts, SSL
 * errors, permission and location requests, full-screen views. Override the system-typed or the
 * X5-typed methods; the system callbacks are handed on to the X5 ones when those are not
 * overridden. Without an override an alert is confirmed, an SSL error cancels the load, and
 * permission and location requests are refused.
 */
public abstract class WebChromeClientBase {

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onJsAlert(String url, String message, android.webkit.JsResult result) {
        onJsAlert(url, message, X5Bridge.jsResult(result));
    }

    public void onJsAlert(String url, String message, JsResult result) {
        if (result != null) {
            result.confirm();
        }
    }

    public void onReceivedSslError(android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        onReceivedSslError(X5Bridge.sslHandler(handler), X5Bridge.sslError(error));
    }

    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        if (handler != null) {
            handler.cancel();
        }
    }

    public void onPermissionRequest(android.webkit.PermissionRequest request) {
        onPermissionRequest(X5Bridge.permission(request));
    }

    public void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
            request.deny();
        }
    }

    public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
        onGeolocationPermissionsShowPrompt(origin, X5Bridge.geolocation(callback));
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        if (callback != null) {
            callback.invoke(origin, false, false);
        }
    }

    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        onShowCustomView(view, X5Bridge.customView(callback));
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }
}
