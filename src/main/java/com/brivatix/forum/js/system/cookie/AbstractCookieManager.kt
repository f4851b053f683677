/*
 * Defines the cookie operations that each web engine's manager implements.
 */
package com.brivatix.forum.js.system.cookie

abstract class AbstractCookieManager {
    abstract fun getCookie(url: String?): String?
    abstract fun setCookie(url: String, value: String)
    abstract fun flush()
}
