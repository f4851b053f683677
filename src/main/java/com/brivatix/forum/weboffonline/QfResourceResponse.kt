/*
 * Holds a resolved MIME type and an open stream to the offline file.
 */
package com.brivatix.forum.weboffonline

import java.io.FileInputStream

data class QfResourceResponse(
    val mineType: String?,
    val inputStream: FileInputStream
)
