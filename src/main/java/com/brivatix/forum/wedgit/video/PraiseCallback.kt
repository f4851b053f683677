/*
 * Handles the result of the like request sent for a VideoCommentAdapter comment: on success it
 * flips the comment's liked flag, takes the server's count and redraws the like views, and it
 * ignores every other outcome.
 */
package com.brivatix.forum.wedgit.video

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.PraiseResult

import app.http2.EntityCallback

import retrofit2.Call

class PraiseCallback(
    private val adapter: VideoCommentAdapter,
    private val holder: VideoCommentAdapter.MainViewHolder
) : EntityCallback<BaseEntity<PraiseResult>>() {
    override fun onSuc(response: BaseEntity<PraiseResult>) {
        // Any is_liked value other than 1 becomes 1, so both 0 and 2 end up as 1.
        if (adapter.entity.is_liked == 1) {
            adapter.entity.is_liked = 0
        } else {
            adapter.entity.is_liked = 1
        }
        adapter.entity.liked_num = response.data.like_num
        adapter.updateLikeState(holder)
    }

    override fun onFail(call: Call<BaseEntity<PraiseResult>>, t: Throwable, httpCode: Int) {
    }

    override fun onOtherRet(response: BaseEntity<PraiseResult>, ret: Int) {
    }

    override fun onAfter() {
    }
}
