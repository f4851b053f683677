/*
 * Pairs a nullable dating home header with nullable type and line values.
 */
package com.brivatix.forum.entity

import com.brivatix.forum.entity.home.DatingHomeHeaderEntity

data class DatingBlackListEntity(
    var data: DatingHomeHeaderEntity?,
    var type: Int?,
    var line: Int?
)
