/*
 * Holds nullable id, title, cover, price_format and url values; Serializable, so an instance can
 * be serialized whole.
 */
package com.brivatix.forum.entity.live

import java.io.Serializable

data class goodDataBean(
    var id: Int?,
    var title: String?,
    var cover: String?,
    var price_format: String?,
    var url: String?
): Serializable
