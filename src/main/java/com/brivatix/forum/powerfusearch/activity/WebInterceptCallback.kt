/*
 * Watches WebView resource requests only to sync cookies. Each request-based load posts a BBS
 * cookie sync for its URL to the UI thread. Both overloads return null, so the WebView loads every
 * resource itself.
 */
package com.brivatix.forum.powerfusearch.activity

import com.brivatix.forum.js.system.SystemCookieUtil
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.wangjing.utilslibrary.LogUtils

import webclient.InterceptRequestHandler

internal class WebInterceptCallback(private val activity: PowerfulSearchActivity) :
    InterceptRequestHandler {
    override fun shouldInterceptRequest(
        webView: WebView?, request: WebResourceRequest
    ): WebResourceResponse? {
        // The sync is posted with runOnUiThread, so it may run after this method has already
        // returned null.
        activity.runOnUiThread { interceptRequestOnUi(request, activity) }
        return null
    }

    override fun shouldInterceptRequest(webview: WebView?, url: String?): WebResourceResponse? {
        // Nothing is done on the UI thread for plain URL requests
        activity.runOnUiThread { }
        return null
    }

    private fun interceptRequestOnUi(request: WebResourceRequest, activity: PowerfulSearchActivity) {
        LogUtils.e("shouldInterceptRequest2", "执行了shouldInterceptRequest2")
        // Concatenating with "" turns the request's Uri into its string form.
        val url = "" + request.url
        SystemCookieUtil.syncBBSCookie(activity, url)
    }
}
