package com.brivatix.forum.activity.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.entity.home.DataEntity
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity
import com.brivatix.forum.entity.home.ExtItemEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter

/**
 * The dating profile page: the header module (photos, name, declaration, voice) and below it the
 * info module (VIP, gifts, ranking, dating data), both made from the first item of the page's top
 * list (the profile header) and the page's ext block. type is kept as given; the page has one kind.
 */
class DatingHomeAdapter(
    context: Context,
    private val pool: RecyclerView.RecycledViewPool,
    layoutManager: VirtualLayoutManager,
    val type: Int
) : BaseQfDelegateAdapter(context, pool, layoutManager) {

    private var headerEntity: DatingHomeHeaderEntity? = null

    override fun addExtraSingleData(adapters: List<QfModuleAdapter<*, *>>?, entity: ModuleItemEntity) {
    }

    /** The profile header shown; null before the page has loaded. */
    fun getHeaderEntity(): DatingHomeHeaderEntity? = headerEntity

    /** Replaces the modules by those of this page; a page without a header shows none. */
    fun setData(data: DataEntity?) {
        val modules = getAdapters()
        modules.clear()
        val ext = data?.ext ?: ExtItemEntity()
        headerEntity = data?.top?.firstOrNull()?.data?.let {
            getInfoFlowEntity(it, DatingHomeHeaderEntity::class.java)
        }
        headerEntity?.let {
            modules.add(DatingHomeHeaderAdapter(mContext, it, ext, pool))
            modules.add(DatingHomeInfoAdapter(mContext, ext, it, pool))
        }
        setFooterState(FOOTER_HIDE)
        update()
    }
}
