package com.brivatix.forum.wedgit.video

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter

/**
 * All replies to one comment of a video post: one VideoAllReplyAdapter per reply of the answer
 * (item type 122), then the paging footer. A reply just posted goes on top; a deleted one is taken
 * out.
 */
class VideoAllReplyListAdapter(
    context: Context,
    private val pid: Int,
    private val fragmentManager: FragmentManager?,
    recycledViewPool: RecyclerView.RecycledViewPool,
    layoutManager: VirtualLayoutManager?,
    private val comeFrom: Int,
    private val isPubAuthor: Boolean
) : BaseQfDelegateAdapter(context, recycledViewPool, layoutManager) {

    override fun addExtraSingleData(adapters: MutableList<QfModuleAdapter<*, *>>, item: ModuleItemEntity) {
        if (item.type == VideoCommentListAdapter.TYPE_REPLY) {
            val entity = getInfoFlowEntity(item.data, PaiReplyEntity::class.java) ?: return
            adapters.add(VideoAllReplyAdapter(mContext, entity, pid, comeFrom, isPubAuthor))
        }
    }

    /** Puts a reply just posted at the top of the list. */
    fun addReply(reply: PaiReplyCallBackEntity.ReplyEntity?) {
        val entity = reply?.data ?: return
        adapters.add(0, VideoAllReplyAdapter(mContext, entity, pid, comeFrom, isPubAuthor))
        update()
    }

    /** Takes out the reply with this id. */
    fun removeReply(id: Int) {
        for (module in findAdaptersByType(VideoAllReplyAdapter::class.java)) {
            if (module.entity.id == id) {
                removeQfAdapter(module)
                return
            }
        }
    }
}
