/*
 * Routes emoji lookups to a DisplayRulesProxyListener that is installed with setListener and kept
 * in proxyListener. Each getter returns null while no listener is set, even where the listener's
 * own method returns a non-null type, so callers must handle null. Only one listener is held, and
 * a later setListener replaces it.
 */
package com.cyrofen.base.util

import com.cyrofen.base.entity.emoji.Emojicon

class DisplayRulesProxy {
    interface DisplayRulesProxyListener {
        fun getAllByType(type: Int): List<Emojicon>

        fun getEmojiFromName(name: String): Emojicon

        fun getMapAll(): Map<String, Int>

        fun getPicPathFromName(name: String): String
    }

    companion object DisplayRulesForwarder {
        var proxyListener: DisplayRulesProxyListener? = null

        @JvmStatic
        fun getEmojisByType(type: Int): List<Emojicon>? {
            return proxyListener?.getAllByType(type)
        }

        @JvmStatic
        fun getEmojiFromName(name: String): Emojicon? {
            return proxyListener?.getEmojiFromName(name)
        }

        @JvmStatic
        fun getMapAll(): Map<String, Int>? {
            return proxyListener?.getMapAll()
        }

        @JvmStatic
        fun getPicPathFromName(name: String): String? {
            return proxyListener?.getPicPathFromName(name)
        }

        @JvmStatic
        fun setListener(listener: DisplayRulesProxyListener) {
            proxyListener = listener
        }
    }
}
