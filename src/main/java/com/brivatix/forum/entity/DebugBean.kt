/*
 * Debug row; the non-null constructor copy flag becomes a nullable property.
 */
package com.brivatix.forum.entity

class DebugBean(var typeName: String?, var typeValue: String?, isHasCopy: Boolean = false, var codeImg: String? = null) {
    var isHasCopy: Boolean? = isHasCopy
}
