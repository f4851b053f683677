/*
 * Forwards cookie reads, writes and flushes to the Android WebView CookieManager singleton, which
 * is fetched anew on each call.
 */
package com.brivatix.forum.js.system.cookie

import android.webkit.CookieManager

object SystemCookieManager : AbstractCookieManager() {
    override fun getCookie(url: String?): String? = CookieManager.getInstance().getCookie(url)
    override fun setCookie(url: String, value: String) = CookieManager.getInstance().setCookie(url, value)
    override fun flush() = CookieManager.getInstance().flush()
}
