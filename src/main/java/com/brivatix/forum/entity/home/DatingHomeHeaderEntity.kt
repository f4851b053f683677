/*
 * Holds one dating home header record as flat nullable values: plain strings, Int fields, a
 * PhotoInfoEntity list and a tag bundle reused from CompanyHeadItemEntity.TagsBean. It has no
 * logic of its own.
 */
package com.brivatix.forum.entity.home

import com.brivatix.forum.entity.my.CompanyHeadItemEntity
import com.cyrofen.base.entity.my.PhotoInfoEntity

/**
 * Every property is a nullable var with no default, so callers must pass each one, even as null,
 * and can reassign any field later. The generated equals, hashCode and copy use all properties.
 */
data class DatingHomeHeaderEntity(
        var user_id: String?,
        var avatar: String?,
        var attaches: List<PhotoInfoEntity>?,
        var attach_num: Int?,
        var gender: Int?,
        var is_vip: Int?,
        var is_online: Int?,
        var online_reminder: Int?,
        var last_login: String?,
        var username: String?,
        var is_like: Int?,
        var habitation: String?,
        var age: String?,
        var education: String?,
        var constellation: String?,
        var hot_num: String?,
        var tags: CompanyHeadItemEntity.TagsBean?,
        var distance: String?,
        var distance_desc: String?,
        var title: String?,
        var sub_title: String?,
        var show_title: Int?,
        var height: String?,
        var desc_status: Int?,
        var desc_content: String?,
        var desc_direct: String?,
        var hot_tag: Int?,
        var job: String?
)
