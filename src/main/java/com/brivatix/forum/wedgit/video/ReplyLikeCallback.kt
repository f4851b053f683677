/*
 * Receives the server's answer to a reply like request and writes the new liked flag and count
 * into the adapter's single reply entity; failures and other return codes change nothing.
 */
package com.brivatix.forum.wedgit.video

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.pai.newpai.ReplyLike

import app.http2.EntityCallback

import retrofit2.Call

internal class ReplyLikeCallback(private val adapter: VideoAllReplyAdapter, private val holder: VideoAllReplyAdapter.MainViewHolder) : EntityCallback<BaseEntity<ReplyLike>>() {

    override fun onSuc(dataBeanBaseEntity: BaseEntity<ReplyLike>) {
        val replyLike = dataBeanBaseEntity.getData()
        adapter.entity.is_liked=(replyLike.is_liked)
        adapter.entity.liked_num=(replyLike.liked_num)
        // Redraws only the views of the given holder from the updated entity, through
        // refreshLikeState.
        adapter.refreshLikeState(holder)
    }

    override fun onFail(call: Call<BaseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {

    }

    override fun onAfter() {

    }

    override fun onOtherRet(response: BaseEntity<ReplyLike>, ret: Int) {

    }
}
