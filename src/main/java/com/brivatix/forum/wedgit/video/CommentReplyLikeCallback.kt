/*
 * Handles the result of a comment-like request. On success it copies the server's like flag and
 * count into the adapter's entity, then has the adapter redraw that row's like state through the
 * given holder.
 */
package com.brivatix.forum.wedgit.video

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.pai.newpai.ReplyLike

import app.http2.EntityCallback

import retrofit2.Call

/**
 * Like result for the comeFrom 0 path (VideoCommentAdapter; ReplyLikeCallback serves VideoAllReplyAdapter). Failures and other return codes change nothing.
 */
class CommentReplyLikeCallback(private val adapter: VideoCommentAdapter, private val holder: VideoCommentAdapter.MainViewHolder) : EntityCallback<BaseEntity<ReplyLike>>() {
    override fun onSuc(response: BaseEntity<ReplyLike>) {
        val replyLike = response.data
        adapter.entity.is_liked = replyLike.is_liked
        adapter.entity.liked_num = replyLike.liked_num
        // Redraws only after both fields are set, so the flag and the count shown agree.
        adapter.updateLikeState(holder)
    }

    override fun onFail(call: Call<BaseEntity<ReplyLike>>, t: Throwable, httpCode: Int) {
    }

    override fun onOtherRet(response: BaseEntity<ReplyLike>, ret: Int) {
    }

    override fun onAfter() {
    }
}
