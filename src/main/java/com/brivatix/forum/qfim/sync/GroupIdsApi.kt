/*
 * Retrofit GET call sending each id as a repeated huanxin_group_ids[] query parameter, returning a
 * wrapped GroupIdsEntity.
 */
package com.brivatix.forum.qfim.sync

import com.brivatix.forum.qfim.entity.GroupIdsEntity
import com.cyrofen.base.entity.BaseEntity
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface GroupIdsApi {
    @GET("chatgroup/im-group-ids")
    fun queryGroupIds(@Query("huanxin_group_ids[]") ids:Array<String>): Call<BaseEntity<GroupIdsEntity>>
}
