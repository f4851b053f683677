/*
 * Mirrors SystemCookieManager, but forwards each cookie read, write and flush to the X5 SDK's
 * CookieManager singleton instead of the Android one.
 */
package com.brivatix.forum.js.system.cookie

object X5CookieManager : AbstractCookieManager() {
    override fun getCookie(url: String?): String? = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(url)
    override fun setCookie(url: String, value: String) = com.tencent.smtt.sdk.CookieManager.getInstance().setCookie(url, value)
    override fun flush() = com.tencent.smtt.sdk.CookieManager.getInstance().flush()
}
