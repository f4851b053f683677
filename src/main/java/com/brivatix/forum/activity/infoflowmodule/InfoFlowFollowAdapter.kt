/*
 * Presents a follow-feed entity as a one-row module inside a multi-type list. It inflates one
 * layout and hands the entity, fragment manager, shared view pool and delegate adapter to
 * InfoFlowFollowViewHolder. The entity is mutable state: setEntity replaces it and updateLike
 * edits it in place. Blacklisting from the holder's dialog is forwarded to the delegate adapter.
 */
package com.brivatix.forum.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.quadalio.module.R
import com.cyrofen.base.entity.follow.InfoFollowEntity
import com.cyrofen.base.module.ProxyAdapterDelegate
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.base.wedgit.dialog.PaiItemManagerDialog
import com.wangjing.utilslibrary.IdCardUtils

class InfoFlowFollowAdapter(private val context: Context, private var entity: InfoFollowEntity?, private val fragmentManager: FragmentManager, private val recycledViewPool: RecyclerView.RecycledViewPool, private val delegateAdapter: ProxyAdapterDelegate) : QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {
    /**
     * The whole module is a single row, and the holder lays out everything inside it.
     */
    override fun getItemCount(): Int = 1
    /**
     * Every position reports the same view type, so the one row always uses the layout inflated
     * below.
     */
    override fun getItemViewType(position: Int): Int = 120
    override fun getData(): Any? = entity
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
    override fun getModuleData(): InfoFollowEntity? = entity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoFlowFollowViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_follow, parent, false)
        return InfoFlowFollowViewHolder(view)
    }
    override fun bind(holder: InfoFlowFollowViewHolder, position: Int, offsetTotal: Int) {

        holder.bindView(context, entity, fragmentManager, this, delegateAdapter, recycledViewPool, object : PaiItemManagerDialog.OnUpdateListListener {

            override fun onAddBlackList(uid: Int) {
                  // The delegate adapter removes the rows that belong to the blacklisted uid.
                  delegateAdapter.deleteUserWithId(uid)
            }

            override fun onDelete(id: Int) {

            }

        })
    }

    fun setEntity(entity: InfoFollowEntity?) {
        this.entity = entity
    }
    fun getEntity():InfoFollowEntity?{
        return entity
    }
    /**
     * Sets the like flag, then adjusts the like count, which is stored as a string. An empty or
     * non-numeric count reads as 0. For example, "5" becomes "6" on a like and "4" on an unlike.
     * With a null entity nothing changes.
     */
    fun updateLike(isLike:Int) {
        entity?.set_like(isLike)
        //0未点过...1点过
        var like_num = 0
        if (!entity?.getLike_num().isNullOrEmpty() && IdCardUtils.isNumeric(entity?.getLike_num())) {
            like_num = entity?.getLike_num()!!.toInt()
        }
        if (isLike == 1) {
            entity?.setLike_num("" + (like_num + 1))
        } else {
            // An unlike on a zero count leaves it unchanged, so the count never drops below zero.
            if (like_num > 0) {
                entity?.setLike_num("" + (like_num - 1))
            }
        }
    }


}
