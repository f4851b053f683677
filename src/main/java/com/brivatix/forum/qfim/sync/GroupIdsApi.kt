package com.brivatix.forum.qfim.sync

import com.brivatix.forum.qfim.entity.GroupIdsEntity
import com.cyrofen.base.entity.BaseEntity
import eq.f_2
import eq.t_2
import retrofit2.Call

/**
 * Returns a Retrofit Call, so the caller picks execute or enqueue.
 */
interface GroupIdsApi {
    @f_2("chatgroup/im-group-ids")
    fun queryGroupIds(@t_2("huanxin_group_ids[]") ids:Array<String>): Call<BaseEntity<GroupIdsEntity>>
}
