package com.quadalio.qfim.core

import com.alibaba.fastjson.JSONArray

/**
 * The members mentioned in a group text: every "@name" (up to the next blank) in it.
 */
object GroupAtHelper {

    private val AT = Regex("@([^@\\s]+)")

    /** The names mentioned with "@" in text, in order, as a JSON array (empty for none). */
    @JvmStatic
    fun parseGroupAt(text: String?): JSONArray {
        val names = JSONArray()
        if (text == null) {
            return names
        }
        AT.findAll(text).forEach { names.add(it.groupValues[1]) }
        return names
    }
}
