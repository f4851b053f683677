/*
 * Groups nullable image, title, content, url and direct strings with a WxParams value; serializing
 * succeeds only if any non-null WxParams is itself serializable.
 */
package com.brivatix.forum.entity.live

import com.cyrofen.base.entity.WxParams
import java.io.Serializable

data class shareBean(
    var image: String?,
    var title: String?,
    var content: String?,
    var url: String?,
    var direct: String?,
    var WxMiniProgram: WxParams?
): Serializable
