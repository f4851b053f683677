package com.cyrofen.base.util

import com.cyrofen.base.qq.IQQProvider

/**
 * Share-side SDK glue of the base library. The QQ SDK is started through an [IQQProvider] the app
 * registers with [setQQProvider]; without one the app's default (app.qq.QQInitializer) is used.
 */
class ShareHelper private constructor() {

    private var qqProvider: IQQProvider? = null

    /** Whether [initQQ] has run. */
    var isQQInitialized: Boolean = false
        private set

    fun setQQProvider(provider: IQQProvider?) {
        qqProvider = provider
    }

    /** Starts the QQ SDK once (the caller checks that QQ keys are configured). */
    fun initQQ() {
        if (isQQInitialized) return
        val provider = qqProvider ?: app.qq.QQInitializer().also { qqProvider = it }
        provider.initQQ()
        isQQInitialized = true
    }

    companion object {
        private val INSTANCE by lazy { ShareHelper() }

        @JvmStatic
        fun getInstance(): ShareHelper = INSTANCE
    }
}
