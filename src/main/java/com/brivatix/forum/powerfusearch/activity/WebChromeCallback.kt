/*
 * Chrome-client hooks for the search WebView. Geolocation prompts go through a whitelist
 * permission check, and page completion is forwarded to the activity. SSL errors are logged and
 * the load is cancelled, and JavaScript alerts become a dialog that cannot be cancelled.
 */
package com.brivatix.forum.powerfusearch.activity

import androidx.appcompat.app.AlertDialog

import com.brivatix.forum.webviewlibrary.HijackLogger
import com.brivatix.forum.webviewlibrary.WebViewPermissionHelper2
import com.brivatix.forum.webviewlibrary.X5GeolocationCallback
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler

import webclient.WebChromeClientBase

internal class WebChromeCallback(private val activity: PowerfulSearchActivity) :
    WebChromeClientBase() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissionsCallback?
    ) {
        // The X5 callback is wrapped in X5GeolocationCallback and passed to the whitelist check
        // together with a reason string for the location request.
        WebViewPermissionHelper2.checkWhiteListPermission(
            origin,
            X5GeolocationCallback(callback),
            "搜索功能获取附近的搜索结果"
        )
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        activity.onWebPageFinished()
    }

    override fun onReceivedSslError(
        handler: SslErrorHandler,
        error: SslError?,
    ) {
        // "null" is logged when there is no URL, and -1 when the error is missing.
        val loadingUrl = activity.webview.currentUrl ?: "null"
        HijackLogger.logSslError(loadingUrl, error?.url, error?.primaryError ?: -1)

        // Cancelling the handler stops the load instead of proceeding over the failed SSL
        // connection.
        handler.cancel()
    }

    override fun onJsAlert(url: String?, message: String?, result: JsResult) {
        AlertDialog.Builder(activity)
            .setTitle("提示").setMessage(message)
            .setNegativeButton("取消") { _, _ -> result.cancel() }
            .setPositiveButton("确定") { _, _ -> result.confirm() }
            .apply {
                // Because the dialog cannot be cancelled, the page's JsResult is settled only by
                // one of the two buttons.
                setCancelable(false)
                create()
                show()
            }
    }
}
