/*
 * Forwards both URL-override overloads to the activity. Request-based calls go to
 * shouldOverrideRequest and string URLs go to afterShouldOverrideUrlLoading. The boolean each
 * returns decides whether the WebView skips the load.
 */
package com.brivatix.forum.powerfusearch.activity

import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

import webclient.UrlOverrideHandler

internal class WebViewUrlCallback(private val activity: PowerfulSearchActivity) :
    UrlOverrideHandler {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        activity.shouldOverrideRequest(request)

    override fun shouldOverrideUrlLoading(view: WebView?, thisurl: String): Boolean =
        activity.afterShouldOverrideUrlLoading(thisurl)
}
