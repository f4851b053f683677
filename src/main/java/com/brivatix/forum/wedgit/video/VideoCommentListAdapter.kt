package com.brivatix.forum.wedgit.video

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyrofen.base.entity.common.CommonUserEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter

/**
 * The comment list of a video post: one VideoCommentAdapter (the comment with its first replies)
 * per comment of the answer (item type 122), then the paging footer. A new comment goes on top;
 * a deleted one is taken out with its replies.
 */
class VideoCommentListAdapter(
    context: Context?,
    private val sideId: Int,
    private val fragmentManager: FragmentManager?,
    recycledViewPool: RecyclerView.RecycledViewPool,
    layoutManager: VirtualLayoutManager?,
    private val authorUser: CommonUserEntity?
) : BaseQfDelegateAdapter(context, recycledViewPool, layoutManager) {

    override fun addExtraSingleData(adapters: MutableList<QfModuleAdapter<*, *>>, item: ModuleItemEntity) {
        if (item.type == TYPE_REPLY) {
            val entity = getInfoFlowEntity(item.data, PaiReplyEntity::class.java) ?: return
            adapters.add(VideoCommentAdapter(mContext, fragmentManager!!, entity, sideId, 0, authorUser))
        }
    }

    /** Puts a comment just posted at the top of the list. */
    fun addReply(reply: PaiReplyCallBackEntity.ReplyEntity?) {
        val entity = reply?.data ?: return
        adapters.add(0, VideoCommentAdapter(mContext, fragmentManager!!, entity, sideId, 0, authorUser))
        update()
    }

    /**
     * Takes out the comment with this id; answers how many replies went with it (its reply_num),
     * 0 when it is not in the list.
     */
    fun deleteReply(id: Int): Int {
        for (module in findAdaptersByType(VideoCommentAdapter::class.java)) {
            if (module.entity.id == id) {
                removeQfAdapter(module)
                return module.entity.reply_num?.toIntOrNull() ?: 0
            }
        }
        return 0
    }

    companion object {
        /** A reply (comment) in the server's module lists. */
        const val TYPE_REPLY = 122
    }
}
