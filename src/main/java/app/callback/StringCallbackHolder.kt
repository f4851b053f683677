/*
 * Keeps a single optional String callback in a process-wide mutable singleton.
 */
package app.callback

object StringCallbackHolder {
    @JvmField
    var callback: ((String) -> Unit)? = null
}
