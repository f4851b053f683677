package com.cyrofen.base.retrofit

/**
 * Hooks of the network layer that the app fills in at start (MyApplication.setupRetrofit):
 * the handler of answers whose ret is not 0, and the report of a request that failed on the wire.
 */
class RetrofitTemp {

    interface RetrofitTempListener {
        /** A server answer with a ret other than 0 ([type] names the caller kind). */
        fun netErrorHandler(ret: Int, message: String?, type: String)

        /** A request that failed before an answer came ([keyNode] is the request url). */
        fun handleFailure(type: String, keyNode: String)
    }

    companion object {
        @JvmStatic
        var retrofitTempListener: RetrofitTempListener? = null

        /** Reports a transport failure of [url] to the listener, if one is set. */
        @JvmStatic
        fun reportError(message: String, url: String) {
            retrofitTempListener?.handleFailure(message, url)
        }

        /** Passes an answer with a ret other than 0 to the listener, if one is set. */
        @JvmStatic
        fun handleRet(ret: Int, message: String?, type: String) {
            retrofitTempListener?.netErrorHandler(ret, message, type)
        }
    }
}
